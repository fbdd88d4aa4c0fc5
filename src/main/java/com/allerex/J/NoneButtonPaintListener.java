/*
 * Paints the popup's none button from the combo's hovered and pressed flags: a pale fill on hover,
 * a stronger fill while pressed, then the label centred on top. Because hover is skipped while
 * pressed, at most one fill is drawn per paint.
 */
package com.allerex.J;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

final class NoneButtonPaintListener implements PaintListener {

    private ImageComboBox combo;
    private final Composite noneButton;
    
    NoneButtonPaintListener(ImageComboBox combo, Composite noneButton) {
        this.combo = combo;
        this.noneButton = noneButton;
    }

    @Override
    public final void paintControl(final PaintEvent event) {
        
        // Hover highlights while not pressed; pressed shows whether or not the pointer is over it.
        if(this.combo.hovered && !this.combo.pressed) {//"#f8e5cd"
            
            // Each fill color is created for this paint only and disposed right after filling.
            Color c = new Color(Display.getCurrent(), 248, 229, 205);
            event.gc.setBackground(c);
            event.gc.fillRectangle(0, 0, this.noneButton.getBounds().width, this.noneButton.getBounds().height);
            c.dispose();
        }

        if(this.combo.pressed) {//"#ffbd69"
            
            Color c = new Color(Display.getCurrent(), 255, 189, 105);
            event.gc.setBackground(c);
            event.gc.fillRectangle(0, 0, this.noneButton.getBounds().width, this.noneButton.getBounds().height);
            c.dispose();
        }

        // The text is centred by taking half the button size minus half the text extent. For
        // example, a 90 x 28 button and a 50 x 14 text extent put the text at (20, 7).
        Point p = event.gc.stringExtent("Ninguno");
        event.gc.drawText("Ninguno", this.noneButton.getBounds().width / 2 - p.x / 2, this.noneButton.getBounds().height / 2 - p.y / 2);
    }
}
