package com.allerex.J;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;

/**
 * Draws the chosen icon in the header.
 */
final class HeaderPaintListener implements PaintListener {

    private ImageComboBox combo;

    /**
     * Constructor
     */
    HeaderPaintListener(final ImageComboBox combo) {

        this.combo = combo;
    }

    @Override
    public final void paintControl(final PaintEvent event) {

        // A disabled combo paints no icon, leaving only the gray background set by setEnabled.
        if (!this.combo.enabled) {

            return;
        }

        if (this.combo.selectedItem == null) {
            /* Paint the 'empty' icon */
            event.gc.drawImage(CategoryIcons.getInstance().getNone(), 5, 1);
        } else {

            /* Paint the chosen icon */
            event.gc.drawImage(this.combo.selectedItem.image, 5, 1);
        }
    }
}
