/*
 * Default button renderer that draws only the caption, centred, in the registry's "defaultFont".
 * The caption colour starts at (55,55,55) and is blended toward black by the progress value passed
 * in, and both colours are created and disposed on every call.
 */
package com.allerex.y;

import com.zenvetec.e2500.ui.Activator;
import com.pfcomponents.common.utils.GraphicUtil;
import com.pfcomponents.common.widgets.ButtonExRendererOffice;
import com.pfcomponents.common.widgets.EnButtonState;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

public class TextRenderer extends ButtonExRendererOffice {
    
    public TextRenderer() {
    }

    public void drawText( final GC gc, 
                          final Rectangle rect,
                          final String text,
                          final EnButtonState state,
                          final double progress,
                          final int radius ) {

		final Color textSourceColor0; 		
		final Color textDestinationColor0;

        textSourceColor0 = new Color( gc.getDevice(), 55, 55, 55 );
        // The font is set before measuring so that textExtent reflects the font that is actually
        // drawn.
        gc.setFont( Activator.getDefault().getFontRegistry().get( "defaultFont" ) );
        textDestinationColor0 = GraphicUtil.interpolateColor( gc.getDevice(), 
                                                              textSourceColor0, 
                                                              0, 0, 0, 
                                                              progress );
        gc.setForeground( textDestinationColor0 );
        // With a 100x22 button, a 40x14 caption and radius 4, the text lands at x=50-20-2=28,
        // y=11-7=4.
        final Point textSize = gc.textExtent( text );
        // text centered in the button, shifted left by half the radius
        gc.drawText( text, 
                     rect.width / 2 - textSize.x / 2 - radius / 2,
                     rect.height / 2 - textSize.y / 2 , true ); 
        textSourceColor0.dispose();
        textDestinationColor0.dispose();

    }
    
}
