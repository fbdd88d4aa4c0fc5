/*
 * Transparent, double-buffered canvas that holds only the alpha and stripe loop position that
 * LoadingBarPainter reads on each paint; an alpha of 0 paints nothing. The setters do not redraw,
 * so callers must trigger a repaint.
 */
package com.allerex.J;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public final class LoadingBar extends Canvas {

    float loadingBarLoopPosition;
    int loadingBarAlpha = 0;

    public LoadingBar(final Composite parent) {
        super(parent, SWT.NO_BACKGROUND | SWT.DOUBLE_BUFFERED | SWT.TRANSPARENT);

        addPaintListener(new LoadingBarPainter(this));
    }

    public final void setLoadingBarAlpha(final int loadingBarAlpha) {
        this.loadingBarAlpha = loadingBarAlpha;
    }

    public final void setLoadingBarLoopPosition(final float loadingBarLoopPosition) {
        this.loadingBarLoopPosition = loadingBarLoopPosition;
    }
}
