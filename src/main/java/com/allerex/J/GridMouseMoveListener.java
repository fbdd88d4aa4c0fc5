package com.allerex.J;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Rectangle;

/** Keeps the grid cell under the pointer in lastItem, for GridPaintListener to highlight. */
final class GridMouseMoveListener implements MouseMoveListener {

    private final ImageComboBox combo;

    GridMouseMoveListener(final ImageComboBox combo) {
        this.combo = combo;
    }

    @Override
    public final void mouseMove(final MouseEvent event) {
        Rectangle bounds = combo.grid.getBounds();
        int col = event.x / (bounds.width / 5), row = event.y / ((bounds.height - 4) / 5);
        // Dragging out of the grid gives points outside it.
        ImageComboItem item = event.x >= 0 && event.y >= 0 && col < 5 && row < 5 ? combo.items[row * 5 + col] : null;
        if (item != combo.lastItem) {
            combo.lastItem = item;
            combo.grid.redraw();
        }
    }
}
