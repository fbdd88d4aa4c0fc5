/*
 * Display-wide FocusIn filter that ImageComboBox.handleFocus installs while the combo has focus.
 * When focus lands on any control in the combo's shell it asks the combo to handle a FocusOut.
 * handleFocus ignores that request if the new focus is the arrow or the header.
 */
package com.allerex.J;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Display filter that reports focus changes inside the combo's shell.
 */
final class FocusFilter implements Listener {

    private ImageComboBox combo;

    FocusFilter(final ImageComboBox combo) {

        this.combo = combo;
    }

    @Override
    public final void handleEvent(final Event event) {

        Control control = (Control) event.widget;

        if (control.getShell() == this.combo.getShell()) {

            this.combo.handleFocus(SWT.FocusOut);
        }
    }
}
