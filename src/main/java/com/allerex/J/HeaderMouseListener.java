/*
 * Toggles the popup on every mouse press in the header, opening it when hidden and closing it when
 * shown. While the combo is disabled, dropDown ignores the press.
 */
package com.allerex.J;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

final class HeaderMouseListener implements MouseListener {

    private ImageComboBox combo;

    HeaderMouseListener(final ImageComboBox combo) {

        this.combo = combo;
    }

    @Override
    public final void mouseDoubleClick(final MouseEvent event) {}

    @Override
    public final void mouseDown(final MouseEvent event) {

        this.combo.dropDown(!this.combo.isDropped());
    }

    @Override
    public final void mouseUp(final MouseEvent event) {}
}
