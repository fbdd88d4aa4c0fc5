/*
 * Paints each item of ImageComboBox's grid centred in its cell, filling the cell first when it is
 * selected or hovered, with the selection colour winning. Cells run row by row from index 0 and
 * use the same sizes as the mouse listener.
 */
package com.allerex.J;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Paints the 5 x 5 icons in the cells GridMouseListener uses, the selected cell filled orange and
 * the hovered one light orange, like the "Ninguno" cell.
 */
final class GridPaintListener implements PaintListener {

    private final ImageComboBox combo;

    GridPaintListener(final ImageComboBox combo) {
        this.combo = combo;
    }

    @Override
    public final void paintControl(final PaintEvent event) {
        Rectangle bounds = combo.grid.getBounds();
        // A 100x104 grid gives 20x20 cells; 4 px of height are left out, as in the mouse listener.
        int cellWidth = bounds.width / 5, cellHeight = (bounds.height - 4) / 5;
        for (int i = 0; i < combo.items.length; i++) {
            ImageComboItem item = combo.items[i];
            // Index 7, for example, is column 2, row 1: x = 2 * cellWidth, y = cellHeight.
            int x = i % 5 * cellWidth, y = i / 5 * cellHeight;
            if (item == combo.selectedItem || item == combo.lastItem) {
                Color c = item == combo.selectedItem ? new Color(event.display, 255, 189, 105)
                        : new Color(event.display, 248, 229, 205);
                event.gc.setBackground(c);
                event.gc.fillRectangle(x, y, cellWidth, cellHeight);
                // The Color is made for each filled cell and disposed right after, since it holds
                // a system resource.
                c.dispose();
            }
            // Integer division rounds the centring offset down when the spare space is odd.
            event.gc.drawImage(item.image, x + (cellWidth - ImageComboBox.IMAGE_SIZE) / 2,
                    y + (cellHeight - ImageComboBox.IMAGE_SIZE) / 2);
        }
    }
}
