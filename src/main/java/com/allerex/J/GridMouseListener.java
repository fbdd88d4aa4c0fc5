/*
 * Turns a mouse release on the popup grid into a selection. It maps the pointer to one of the 5 x
 * 5 cells and moves the selected flag to that item. It then closes the popup and reports the
 * chosen image to each registered selection listener.
 */
package com.allerex.J;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

final class GridMouseListener implements MouseListener {

    private ImageComboBox combo;

    GridMouseListener(final ImageComboBox combo) {

        this.combo = combo;
    }

    @Override
    public final void mouseDoubleClick(final MouseEvent event) {}

    @Override
    public final void mouseDown(final MouseEvent event) {}

    @Override
    public final void mouseUp(final MouseEvent event) {

        /* The grid holds 5 x 5 cells */
        int cellHeight, cellWidth;
        // Four pixels are taken off the height before it is split into five rows. For example, a
        // 104-pixel-high grid gives (104 - 4) / 5 = 20-pixel rows, so a release at y = 45 lands in
        // row 2.
        cellHeight = (this.combo.grid.getBounds().height - 4) / 5;
        cellWidth = this.combo.grid.getBounds().width / 5;

        int col = event.x / cellWidth;
        int row = event.y / cellHeight;

        // Leftover pixels past the fifth row or column give an index of 5 or more and are ignored.
        if ((col > 4) || (row > 4)) {

            return;
        }

        // Row-major order: row 2, column 3 gives 2 * 5 + 3 = 13.
        int index = row * 5 + col;
        ImageComboItem newItem = this.combo.items[index];

        if (this.combo.selectedItem != null) {

            this.combo.selectedItem.selected = false;
        }

        newItem.selected = true;
        this.combo.selectedItem = newItem;

        this.combo.header.redraw();
        this.combo.dropDown(false);

        // Unlike ImageComboBox.select, this path notifies listeners, and selectedItem was just set
        // to the clicked item.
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
