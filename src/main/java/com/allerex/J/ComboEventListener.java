/*
 * Routes every event registered with this listener on the combo, its arrow, its popup shell and
 * its parent shell to the matching ImageComboBox handler. It finds the source by comparing
 * event.widget against each of them in turn. Popup and arrow events are dropped while the combo is
 * disabled; the combo's own events are not, so Dispose and Resize still run. The parent shell only
 * registers Deactivate, which is handled as losing focus.
 */
package com.allerex.J;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * The combo event listener
 */
final class ComboEventListener implements Listener {

    private ImageComboBox combo;

    ComboEventListener(final ImageComboBox combo) {

        this.combo = combo;
    }

    @Override
    public final void handleEvent(final Event event) {

        /* Popup listener */
        if (this.combo.popup == event.widget) {

            if (!this.combo.enabled) {

                return;
            }

            this.combo.popupEvent(event);

            return;
        }

        /* Arrow listener */
        if (this.combo.arrow == event.widget) {

            if (!this.combo.enabled) {

                return;
            }

            this.combo.arrowEvent(event);

            return;
        }

        /* ImageComboBox listener */
        if (this.combo == event.widget) {

            this.combo.comboEvent(event);

            return;
        }

        /* Shell listener */
        if (this.combo.getShell() == event.widget) {

            this.combo.handleFocus(SWT.FocusOut);
        }
    }
}
