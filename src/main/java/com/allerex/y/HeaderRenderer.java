/*
 * Paints tree-list column headers as a vertical gradient with a one-pixel border line along the
 * bottom, replacing the inherited header background.
 */
package com.allerex.y;

import com.pfcomponents.grid.TreeListColumn;
import com.pfcomponents.grid.render.VistaTreeListRenderer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class HeaderRenderer
  extends VistaTreeListRenderer {
  @Override
  public void paintColumnHeaderBackground( 
      final GC gc,
      final TreeListColumn column,
      final Rectangle r ) {
    final Display display;
    final Color gradientStartColor;
    final Color gradientEndColor;
    final Color border;
    display = this.treeListView.getDisplay();
    gradientStartColor = new Color( gc.getDevice(), 0xF1, 0xF2, 0xF4 );
    gradientEndColor = display.getSystemColor( SWT.COLOR_WHITE );
    border = new Color( gc.getDevice(), 0xD5, 0xD5, 0xD5 );
    gc.setForeground( gradientEndColor );
    gc.setBackground( gradientStartColor );
    // With vertical set to true, SWT blends from the foreground colour at the top to the
    // background colour at the bottom, so white is on top. The height minus one leaves the last
    // row for the border: r=(0,0,80,24) fills rows 0 to 22 and the line goes at y=23.
    gc.fillGradientRectangle( r.x, r.y, r.width, r.height - 1, true );
    
    int x1;
    int y1;
    int x2;
    int y2;
    x1 = r.x;
    y1 = r.y + r.height - 1;
    x2 = r.x + r.width;
    y2 = y1;
    gc.setForeground( border );

    // Line at bottom
    gc.drawLine( x1, y1, x2, y2 );
    // Only the two colours created here are disposed, because the white is a system colour owned
    // by the Display.
    border.dispose();
    gradientStartColor.dispose();
  }

  
  
}
