/*
 * Paints one navigation-bar section header per paintItem call: a vertical gradient, a one-pixel
 * line along the bottom, then the optional image and the title, each centred vertically in the
 * item's rectangle. The three colours are created on each call and disposed at the end, because
 * SWT colours hold system resources.
 */
package com.allerex.n;

import com.pfcomponents.navigationbar.NavigationBarItem;
import com.pfcomponents.navigationbar.NavigationBarRenderer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Section headers of the navigation bar: a blue-grey gradient, amber for the selected section,
 * with the image on the left and the title beside it.
 */
public final class NavigationBarSectionRenderer
  extends NavigationBarRenderer {

  @Override
  public final void paintItem( final GC gc,
                               final NavigationBarItem item,
                               final Rectangle r,
                               final boolean selected ) {
    final Color top;
    final Color bottom;
    final Color border;
    final Image image;
    int x;
    top = selected ? new Color( gc.getDevice(), 255, 245, 199 ) : new Color( gc.getDevice(), 248, 250, 253 );
    bottom = selected ? new Color( gc.getDevice(), 255, 216, 106 ) : new Color( gc.getDevice(), 216, 226, 240 );
    border = new Color( gc.getDevice(), 160, 178, 204 );
    gc.setForeground( top );
    gc.setBackground( bottom );
    // With true, the gradient runs top to bottom, from the foreground colour to the background
    // colour.
    gc.fillGradientRectangle( r.x, r.y, r.width, r.height, true );
    gc.setForeground( border );
    // r.y + r.height - 1 is the last pixel row inside the rectangle.
    gc.drawLine( r.x, r.y + r.height - 1, r.x + r.width, r.y + r.height - 1 );
    x = r.x + 8;
    if( ( image = item.getImage() ) != null )
    {
      // Centres the image: in a 24-pixel-high row, a 16-pixel image is drawn at r.y + 4.
      gc.drawImage( image, x, r.y + ( r.height - image.getBounds().height ) / 2 );
      // The title starts 6 pixels after the image, or 8 pixels from the left edge when there is no
      // image.
      x += image.getBounds().width + 6;
    }
    gc.setFont( this.navigationBar.getFont() );
    gc.setForeground( this.navigationBar.getDisplay().getSystemColor( SWT.COLOR_BLACK ) );
    // The true flag draws the text with a transparent background, so the gradient shows behind it.
    gc.drawText( item.getText(), x, r.y + ( r.height - gc.textExtent( item.getText() ).y ) / 2, true );
    // These colours belong to this call alone, so they are freed once painting ends.
    top.dispose();
    bottom.dispose();
    border.dispose();
  }
}
