/*
 * Handles clicks on the popup's none button. A press sets the combo's shared pressed flag and
 * repaints the button. A release clears the flag, removes the current selection, closes the popup
 * and notifies each selection listener.
 */
package com.allerex.J;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;

final class NoneButtonMouseListener implements MouseListener {

    private ImageComboBox combo;
    private final Composite noneButton;
    
    NoneButtonMouseListener(ImageComboBox combo, Composite noneButton) {
        this.combo = combo;
        this.noneButton = noneButton;
    }

    public final void mouseDoubleClick(final MouseEvent event) {}

    @Override
    public final void mouseDown(final MouseEvent event) {
        
        this.combo.pressed = true;
        this.noneButton.redraw();
    }

    /**
     * After select(-1) selectedItem is null, so every listener receives the fallback image from
     * CategoryIcons.getInstance().getNone().
     */
    @Override
    public final void mouseUp(final MouseEvent event) {
        
        this.combo.pressed = false;
        this.noneButton.redraw();
        
        /* Deselect the current choosen icon */
        this.combo.select(-1);
        
        // The popup is closed before listeners are called, so they run with it already hidden.
        this.combo.dropDown(false);

        for (ImageComboListener listener : this.combo.selectionListeners) {

            ImageComboItem item = this.combo.selectedItem;

            if (item != null) {

                listener.listener.imageSelected(item.image);
            } else {

                /* Sin icono seleccionado... */
                listener.listener.imageSelected(CategoryIcons.getInstance().getNone());
            }
        }
    }
}
