/*
 * Keeps the combo's hovered flag in step with the pointer entering and leaving the none button. It
 * repaints the button on each change so NoneButtonPaintListener adds or removes the hover fill.
 */
package com.allerex.J;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.widgets.Composite;

final class NoneButtonTrackListener implements MouseTrackListener {

    private ImageComboBox combo;
    private final Composite noneButton;
    
    NoneButtonTrackListener(ImageComboBox combo, Composite noneButton) {
        this.combo = combo;
        this.noneButton = noneButton;
    }

    public final void mouseEnter(final MouseEvent event) {
        
        this.combo.hovered = true;
        this.noneButton.redraw();
    }

    public final void mouseExit(final MouseEvent event) {
        
        this.combo.hovered = false;
        this.noneButton.redraw();    
    }

    public final void mouseHover(final MouseEvent event) {}
}
