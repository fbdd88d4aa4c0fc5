/*
 * Custom SWT combo that shows the chosen icon in a header and lets the user pick another from a
 * popup shell. The popup holds a 5 x 5 icon grid and a none button. The constructor builds the
 * header, the arrow and one item per CategoryIcons image, then the popup. One shared
 * ComboEventListener and one FocusFilter feed events back into the package-private handlers here.
 * Selection, hover, pressed and enabled state live in package fields that the separate listener
 * classes read and write. Focus tracking adds a shell Deactivate listener and a display FocusIn
 * filter on gaining focus, and removes them on FocusOut or Dispose.
 */
package com.allerex.J;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public final class ImageComboBox extends Composite {

    static int IMAGE_SIZE = 16;

    Composite header;
    Shell popup;
    Button arrow;
    /**
     * Guards handleFocus so the shell listener and the display filter are added once per focus
     * gain and removed once per loss.
     */
    private boolean hasFocus;
    /**
     * These two flags describe only the popup's none button: its track and mouse listeners set
     * them, and its paint listener reads them.
     */
    boolean hovered = false;
    boolean pressed = false;

    /**
     * The same listener and filter objects are used at every registration, so the removeListener
     * and removeFilter calls in handleFocus and Dispose match what was added.
     */
    private Listener listener, filter;
    Composite grid;
    private int style;

    /**
     * One item per CategoryIcons image, in the array's order; grid cell index n maps to items[n].
     */
    ImageComboItem[] items;
    /**
     * Null means no icon is chosen. The header then paints the none image, and listeners receive
     * it.
     */
    ImageComboItem selectedItem;
    ImageComboItem lastItem;
    ArrayList<ImageComboListener> selectionListeners;
    boolean enabled = true;

    /**
     * The enabled flag also blocks dropDown and popup/arrow events, and the header paints no icon
     * while it is false, so an open popup is closed before the flag is cleared. The system color
     * is not disposed because the display owns it; only the locally created white is.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        if (!enabled) {
            dropDown(false);
        }
        this.enabled = enabled;
        arrow.setEnabled(enabled);
        if (enabled) {
            Color c = new Color(Display.getCurrent(), 255, 255, 255);
            header.setBackground(c);
            c.dispose();
        } else {
            Color c = Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
            header.setBackground(c);
        }
        redraw();
    }

    public ImageComboBox(final Composite parent) {
        super(parent, SWT.BORDER);

        /* initialize the default style */
        style = SWT.BORDER;
        style |= 0x100;

        /* Initialize the selection listeners */
        selectionListeners = new ArrayList<ImageComboListener>();

        /* Create the header */
        header = new Composite(this, SWT.NONE);

        // The same white that setEnabled(true) restores.
        Color c = new Color(Display.getCurrent(), 255, 255, 255);
        header.setBackground(c);
        c.dispose();

        // A press anywhere in the header toggles the popup, and the paint listener draws the
        // selected icon at (5, 1).
        header.addMouseListener(new HeaderMouseListener(this));
        header.setCursor(getDisplay().getSystemCursor(SWT.CURSOR_ARROW));
        header.addPaintListener(new HeaderPaintListener(this));

        /* Create the arrow... */
        arrow = new Button(this, SWT.ARROW | SWT.DOWN);

        /* Create the combo listener */
        listener = new ComboEventListener(this);

        /* Create the event filter */
        filter = new FocusFilter(this);

        /* Create the default listeners */
        final int[] events = new int[] {
                SWT.Dispose, SWT.Move, SWT.Resize, SWT.MouseUp
        };

        for (int i = 0; i < events.length; i++) {
            addListener(events[i], listener);
        }
        final int[] arrowEvents = new int[] {
                SWT.Selection, SWT.FocusIn
        };

        // Selection on the arrow toggles the popup, and FocusIn on it starts focus tracking.
        for (int i = 0; i < arrowEvents.length; i++) {
            arrow.addListener(arrowEvents[i], listener);
        }
        /* Load all the available icons */
        final Image[] images = CategoryIcons.getInstance().getImages();

        items = new ImageComboItem[images.length];
        int index = 0;
        for (final Image image : images) {

            // Items start unselected; only select and the grid and none-button listeners change
            // their flags.
            items[index] = new ImageComboItem();
            items[index].image = image;
            index++;
        }

        // Runs last because createPopup registers the shared listener, which must already exist.
        createPopup();
    }

    public final void addSelectionListener(final ImageComboListener listener) {

        selectionListeners.add(listener);
    }

    public final ImageComboItem getSelectedItem() {

        return selectedItem;
    }

    /**
     * Indices 0..24 pick that slot of the 5 x 5 grid, and any other value, e.g. -1 from the none
     * cell, clears the selection. The header redraws only when the selection actually changes.
     * Only the selected item keeps its selected flag; selection listeners are not notified.
     */
    public final void select(final int i) {

        // checkWidget throws SWTException if the combo is disposed or if it is called from a
        // thread other than the UI thread.
        checkWidget();

        if (selectedItem != null) {

            selectedItem.selected = false;
        }

        if ((i >= 0) && (i < 25)) {

            ImageComboItem newItem = items[i];
            newItem.selected = true;

            if (selectedItem != newItem) {

                selectedItem = newItem;
                header.redraw();
            }
        } else {

            if (selectedItem != null) {

                selectedItem = null;
                header.redraw();
            }
        }
    }

    /**
     * Reports FocusIn and FocusOut to the combo's own listeners once per change. On gain it
     * watches the parent shell for Deactivate and the display for any FocusIn; both come back here
     * as FocusOut. Removing before adding keeps each registered only once. A FocusOut is ignored
     * while the new focus control is the arrow or the header, because both belong to the combo.
     */
    final void handleFocus(final int type) {

        // getShell and getDisplay throw on a disposed widget, so late filter or shell events are
        // dropped here.
        if (isDisposed()) {

            return;
        }

        switch (type) {

            case SWT.FocusIn:
                if (hasFocus) {

                    return;
                }

                hasFocus = true;
                Shell shell = getShell();
                shell.removeListener(SWT.Deactivate, listener);
                shell.addListener(SWT.Deactivate, listener);
                Display display = getDisplay();
                display.removeFilter(SWT.FocusIn, filter);
                display.addFilter(SWT.FocusIn, filter);

                // An empty Event is enough because notifyListeners fills in its type and widget.
                notifyListeners(SWT.FocusIn, new Event());

                break;

            case SWT.FocusOut:
                if (!hasFocus) {

                    return;
                }

                Control focusControl = getDisplay().getFocusControl();
                if (focusControl == arrow || focusControl == header) {
                    return;
                }

                hasFocus = false;

                shell = getShell();
                shell.removeListener(SWT.Deactivate, listener);
                display = getDisplay();
                display.removeFilter(SWT.FocusIn, filter);

                notifyListeners(SWT.FocusOut, new Event());

                break;
        }
    }

    /**
     * Builds the popup as a child of the current shell: a 24-pixel gradient strip on the left, a
     * 28-pixel none button at the top and the icon grid below it, all placed with FormLayout. It
     * is called from the constructor and again from dropDown when the combo's shell has changed.
     */
    private void createPopup() {

        // NO_TRIM | ON_TOP gives a borderless floating window; the Paint case of popupEvent draws
        // its border.
        popup = new Shell(getShell(), SWT.NO_TRIM | SWT.ON_TOP);
        int[] popupEvents = new int[] {
                SWT.Close, SWT.Paint, SWT.Deactivate
        };

        for (int i = 0; i < popupEvents.length; i++) {
            popup.addListener(popupEvents[i], listener);
        }

        Composite gradient = new Composite(popup, SWT.NONE);

        FormLayout lay = new FormLayout();
        popup.setLayout(lay);

        FormData fd = new FormData();
        // FormAttachment(1) means 1% of the popup's size, not one pixel; for example, 1% of 125 is
        // about 1. The bottom at 100% minus one pixel leaves room for the border.
        fd.left = new FormAttachment(1);
        fd.top = new FormAttachment(1);
        fd.bottom = new FormAttachment(100, -1);
        fd.width = 24;
        gradient.setLayoutData(fd);

        Color fromClr = new Color(Display.getCurrent(), 233, 238, 238);
        Color toClr = new Color(Display.getCurrent(), 246, 246, 246);
        popup.setBackground(toClr);

        Composite noneButton = new Composite(popup, SWT.NONE);

        FormData noneFD = new FormData();
        // Sits 3 pixels right of the gradient and 3 pixels from the right edge. Its bottom is
        // attached once the grid exists.
        noneFD.left = new FormAttachment(gradient, 3);
        noneFD.right = new FormAttachment(100, -3);
        noneFD.top = new FormAttachment(2);
        noneFD.height = 28;
        noneButton.setLayoutData(noneFD);

        noneButton.setBackground(toClr);
        noneButton.setLayout(new FormLayout());

        noneButton.addPaintListener(new NoneButtonPaintListener(this, noneButton));
        noneButton.addMouseListener(new NoneButtonMouseListener(this, noneButton));
        noneButton.addMouseTrackListener(new NoneButtonTrackListener(this, noneButton));

        gradient.setBackground(fromClr);

        /* Create the grid */
        grid = new Composite(popup, SWT.DOUBLE_BUFFERED);

        FormData gridFD;

        // Set here because the attachment refers to the grid, which did not exist earlier.
        noneFD.bottom = new FormAttachment(grid, -3);

        gridFD = new FormData();
        gridFD.left = new FormAttachment(gradient);
        gridFD.right = new FormAttachment(100, -1);
        gridFD.top = new FormAttachment(noneButton);
        gridFD.bottom = new FormAttachment(100, -1);
        grid.setLayoutData(gridFD);

        grid.setBackground(toClr);
        grid.addPaintListener(new GridPaintListener(this));
        grid.addMouseMoveListener(new GridMouseMoveListener(this));
        grid.addMouseListener(new GridMouseListener(this));

        toClr.dispose();
        fromClr.dispose();
    }

    final boolean isDropped() {

        return popup.getVisible();
    }

    /**
     * Shows or hides the popup. A request that matches the current state, or that comes while the
     * combo is disabled, does nothing. On closing, focus held by the arrow moves to the header so
     * it stays inside the combo.
     */
    final void dropDown(final boolean doit) {

        if (!enabled) {

            return;
        }

        if (doit == popup.getVisible()) {

            return;
        }

        if (!doit) {

            popup.setVisible(false);

            if (!isDisposed()) {
                if (arrow.isFocusControl()) {
                    header.setFocus();
                }
            }

            return;
        }

        /* Reparenting check */
        if (getShell() != popup.getParent()) {

            popup.dispose();
            popup = null;
            createPopup();
        }

        // The combo's bounds are in its parent's coordinates and are mapped to display
        // coordinates; the popup is a fixed 125 x 130 pixels, aligned with the combo's left edge
        // and placed just below it.
        Rectangle rect = getBounds(), parentRect = getDisplay().map(getParent(), null, rect);
        Point comboSize = getSize(), popupSize = new Point(125, 130);
        Rectangle displayRect = getMonitor().getClientArea();

        int x = parentRect.x, y = parentRect.y + comboSize.y;

        // If the popup would run past the bottom of the monitor's client area, it opens above the
        // combo instead. For example, a combo at y = 900, 20 pixels high, gives 920 + 130 = 1050 >
        // 1040 on a 1040-pixel area, so y becomes 900 - 130 = 770.
        if (y + popupSize.y > displayRect.y + displayRect.height) {

            y = parentRect.y - popupSize.y;
        }

        popup.setBounds(x, y, popupSize.x, popupSize.y);
        popup.setVisible(true);
        // Activating the popup means a later click elsewhere sends it Deactivate, which popupEvent
        // turns into a close.
        popup.setActive();
    }

    final void arrowEvent(final Event event) {

        switch (event.type) {

            case SWT.Selection:
                dropDown(!popup.getVisible());

                break;

            case SWT.FocusIn:
                handleFocus(SWT.FocusIn);

                return;
        }
    }

    final void comboEvent(final Event event) {

        switch (event.type) {

            case SWT.Dispose:
                // The shell listener and display filter are removed even if focus tracking never
                // started; removing an absent listener does nothing in SWT.
                if (popup != null && !popup.isDisposed()) {
                    popup.dispose();
                }

                Shell shell = getShell();
                shell.removeListener(SWT.Deactivate, listener);
                Display display = getDisplay();
                display.removeFilter(SWT.FocusIn, filter);
                popup = null;
                header = null;
                arrow = null;

                break;

            case SWT.Resize:
                // The popup's position was computed from the old bounds, so any resize closes it.
                if (popup.getVisible()) {

                    dropDown(false);
                }

                /* Lay out the header and the arrow */
                Rectangle rect = getClientArea();
                int w = rect.width;

                // The arrow keeps its preferred width at 18 pixels high and sits at the right, and
                // the header takes the rest. For example, a 150-pixel client width and a 17-pixel
                // arrow give a 133-pixel header.
                Point point = arrow.computeSize(-1, 18, false);
                header.setBounds(0, 0, w - point.x, 18);

                arrow.setBounds(w - point.x, 0, point.x, point.y);

                break;

            case SWT.Move:
                // An open popup would otherwise stay at the combo's old screen position.
                dropDown(false);

                break;

            case SWT.Selection:
                dropDown(!popup.getVisible());

                break;
        }
    }

    final void popupEvent(final Event event) {

        switch (event.type) {

            // Close falls through to Deactivate, so closing only hides the popup and keeps it for
            // reuse. A click on the header or the arrow toggles the popup itself, so the
            // Deactivate that click causes leaves it open; else the click would open it again.
            case SWT.Close:
                event.doit = false;

            case SWT.Deactivate:
                if (event.type == SWT.Deactivate
                        && getClientArea().contains(toControl(getDisplay().getCursorLocation()))) {
                    break;
                }
                dropDown(false);

                break;

            case SWT.Paint:
                // drawRectangle covers width + 1 pixels, so subtracting one keeps the one-pixel
                // border inside the popup's bounds.
                Rectangle rect = popup.getBounds();
                Color c = new Color(Display.getCurrent(), 139, 175, 193);
                event.gc.setForeground(c);
                event.gc.drawRectangle(0, 0, rect.width - 1, rect.height - 1);
                c.dispose();

                break;
        }
    }

    @Override
    public final void setFont(final Font font) {

        // Passes the font on to the arrow, the header and the grid inside the popup shell.
        super.setFont(font);
        /* Set the fonts */
        arrow.setFont(font);
        grid.setFont(font);
        header.setFont(font);
    }
}
