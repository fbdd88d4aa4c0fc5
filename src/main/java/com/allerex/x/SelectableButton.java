/*
 * Fixed 100x22 button that paints with a SelectedButtonRenderer while selected and with its normal
 * renderer otherwise. setSelected only stores the flag and requests a repaint; the renderer swap
 * happens in onPaint just before painting, so the look always follows the current flag.
 */
package com.allerex.x;

import com.zenvetec.e2500.ui.Activator;
import com.allerex.y.TextRenderer;
import com.pfcomponents.common.widgets.ButtonExRendererOffice;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

public class SelectableButton
  extends SafeButtonEx {
  
  // Members (data)
  private boolean selected;

  // Members (UI)
  private ButtonExRendererOffice selectedRenderer;
  private ButtonExRendererOffice normalRenderer;
  
  public SelectableButton( final Composite parent ) {
    super( parent, SWT.NONE );
    
    // SafeButtonEx's constructor has already called this class's setRenderer, so these assignments
    // overwrite what it stored; the setRenderer call at the end leaves normalRenderer as a fresh
    // TextRenderer.
    this.selected = false;
    this.selectedRenderer = null;
    this.normalRenderer = null;
    this.setFont( Activator.getDefault().getFontRegistry().get( "defaultFont" ) );
    this.selectedRenderer = new SelectedButtonRenderer();
    this.normalRenderer = this.getRenderer();
    this.setRenderer( new TextRenderer() );
  }
  
  @Override
  public void setRenderer( final ButtonExRendererOffice renderer ) {
    // Any renderer set from outside becomes the one used while the button is not selected.
    this.normalRenderer = renderer;
    super.setRenderer( this.normalRenderer );
  }

  
  @Override
  public Point computeSize(final int wHint, final int hHint, final boolean changed) {
    return new Point( 100, 22 );
  }
  
  @Override
  protected void onPaint( final PaintEvent event ) {
    if( this.selected )
    {
      if( this.getRenderer() != this.selectedRenderer )
      {
        // super.setRenderer is used so the selected renderer is not recorded as normalRenderer;
        // otherwise the button would keep looking selected after deselection.
        super.setRenderer( this.selectedRenderer );
      }
    }
    else
    {
      if( this.getRenderer() != this.normalRenderer )
      {
        super.setRenderer( this.normalRenderer );
      }
    }
    super.onPaint( event );
  }
  
  public final void setSelected( final boolean selected ) {
    this.selected = selected;
    this.redraw();
  }
      
}
