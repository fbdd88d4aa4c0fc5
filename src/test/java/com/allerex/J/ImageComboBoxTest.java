/*
 * Drives ImageComboBox with synthetic SWT events rather than real input. Mouse moves and releases
 * on the grid check hover tracking and what reaches the selection listener. A release on the
 * popup's second child checks the no-image choice. Header clicks, dropDown and setEnabled check
 * when the popup closes. Each test builds its own shell from TestSupport.init and disposes it in
 * finally, so no widget outlives its test.
 */
package com.allerex.J;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvetec.e2500.TestSupport;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class ImageComboBoxTest {

    /** A click on a grid cell and on "Ninguno" reach the selection listener with their image. */
    @Test
    public void clicEnRejillaYNinguno() throws Exception {
        Shell shell = new Shell(TestSupport.init());
        try {
            ImageComboBox combo = new ImageComboBox(shell);
            Image[] chosen = new Image[1];
            combo.addSelectionListener(new ImageComboListener(image -> chosen[0] = image));
            // The grid needs a size before a point can map to a cell; with these bounds the point
            // (45, 61) lands on the cell the assertions expect at index 17.
            combo.grid.setBounds(0, 0, 100, 104);
            Event event = new Event();
            event.x = 45;
            event.y = 61;
            combo.grid.notifyListeners(SWT.MouseMove, event);
            assertSame(combo.items[17], combo.lastItem);
            combo.grid.notifyListeners(SWT.MouseUp, event);
            assertSame(CategoryIcons.getInstance().getImages()[17], chosen[0]);
            assertSame(chosen[0], combo.getSelectedItem().image);
            // Dragging out of the grid leaves no cell hovered.
            event.x = -30;
            combo.grid.notifyListeners(SWT.MouseMove, event);
            assertNull(combo.lastItem);
            // Child 1 of the popup is the "Ninguno" choice, as the getNone assertion shows; a bare
            // event is enough because only the release is handled.
            combo.popup.getChildren()[1].notifyListeners(SWT.MouseUp, new Event());
            assertSame(CategoryIcons.getInstance().getNone(), chosen[0]);
            assertNull(combo.getSelectedItem());
        } finally {
            shell.dispose();
        }
    }

    /**
     * The open popup closes on a click on the header, though that click first deactivates it, and
     * when the combo is disabled.
     */
    @Test
    public void cierreDelPopup() throws Exception {
        Shell shell = new Shell(TestSupport.init());
        try {
            ImageComboBox combo = new ImageComboBox(shell);
            combo.setBounds(10, 10, 100, 22);
            shell.setBounds(100, 100, 200, 100);
            shell.open();
            combo.dropDown(true);
            // Spinning lets pending events run so the popup is really open before activation is
            // taken from it.
            TestSupport.spin(300);
            combo.getDisplay().setCursorLocation(combo.toDisplay(5, 5));
            // The cursor is placed over the header before the popup deactivates, which reproduces
            // a click on the header that first deactivates the popup.
            combo.popup.notifyListeners(SWT.Deactivate, new Event());
            TestSupport.spin(300);
            combo.header.notifyListeners(SWT.MouseDown, new Event());
            assertFalse(combo.isDropped());
            combo.dropDown(true);
            assertTrue(combo.isDropped());
            combo.setEnabled(false);
            assertFalse(combo.isDropped());
        } finally {
            shell.dispose();
        }
    }
}
