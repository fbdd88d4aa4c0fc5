/*
 * Button renderer that draws an image and its caption centred as one block, with the image on top
 * and the text directly below. setText must run before anything appears: it measures the caption
 * once, and until then drawBackground and drawText return without drawing. drawBackground paints
 * the inherited background plus the image, and drawText paints the caption under it.
 */
package com.allerex.y;

import com.pfcomponents.common.utils.GraphicUtil;
import com.pfcomponents.common.widgets.ButtonExRendererOffice;
import com.pfcomponents.common.widgets.EnButtonState;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public final class ImageRenderer
  extends ButtonExRendererOffice {
    
    // Members
    private Image image;
    private Point textSize;
    
    public ImageRenderer( final Image image ) {
        super();
        // The image is kept by reference and never disposed here, so its owner must keep it alive
        // while this renderer paints.
        this.image = image;
    }
    
    public final void setText( final String text ) {
      final GC gc;
      // Display.getCurrent() is non-null only on the UI thread, so this must be called there; the
      // size is measured with a fresh GC's default font, not the button's font.
      gc = new GC( Display.getCurrent() );
      this.textSize = gc.textExtent( text );
      gc.dispose();
    }
    
    @Override
    public final void drawText( final GC gc, 
                          final Rectangle rect,
                          final String text,
                          final EnButtonState state,
                          final double progress,
                          final int radius ) {

		final Color textSourceColor0; 		
		final Color textDestinationColor0;
		final Point textSize;
		int textTop;
		final int leftX; 
        // Like drawBackground, nothing is painted until setText has measured the text.
        if( this.textSize == null )
        {
          return;
        }

        textSourceColor0 = new Color( gc.getDevice(), 50, 50, 50 );
        textDestinationColor0 = GraphicUtil.interpolateColor( gc.getDevice(), 
                                                              textSourceColor0, 
                                                              0, 0, 0, 
                                                              progress );
        gc.setForeground( textDestinationColor0 );
        // text goes right below the image; image and text are centered as a block
        textTop = 
          rect.height / 2 - 
          ( this.image.getBounds().height + this.textSize.y ) / 2 +
          this.image.getBounds().height;
        // The vertical position uses the height measured in setText, but horizontal centring uses
        // this width, measured with the painting GC's font; a 40-wide caption in a 100-wide button
        // with radius 4 starts at 50-20-2=28.
        textSize = gc.textExtent( text );
        leftX = rect.width / 2 - textSize.x / 2 - radius / 2;
        gc.drawText( text, 
                     leftX,
                     textTop, 
                     true );         
        
        textSourceColor0.dispose();
        textDestinationColor0.dispose();

    }
    
    @Override
    public final void drawBackground( 
        final GC gc,
        final Rectangle rect,
        final EnButtonState state,
        final int radius, 
        final double progress ) {
      final int leftX;
      final int topY;
      if( this.textSize != null )
      {
        super.drawBackground( gc, rect, state, radius, progress );
        leftX = rect.width / 2 - this.image.getBounds().width / 2;
        // With the image and caption stacked, a 60-high button, a 32-high image and a 14-high
        // caption give an image top of 30-23=7 and a caption top of 7+32=39.
        topY = rect.height / 2 - ( this.image.getBounds().height + this.textSize.y ) / 2;
        gc.drawImage( this.image, leftX, topY );
      }
    }

}
