/*
 * Button that ignores redraw and mouse callbacks once disposed, and returns the default Display
 * instead of failing when disposed. It also keeps an ImageRenderer's measured caption in step with
 * the button's text. New buttons start with a TextRenderer, and whenever the text or renderer
 * changes, the current text is pushed to the renderer if it is an ImageRenderer.
 */
package com.allerex.x;

import com.allerex.y.ImageRenderer;
import com.allerex.y.TextRenderer;
import com.pfcomponents.common.widgets.ButtonEx;
import com.pfcomponents.common.widgets.ButtonExRendererOffice;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class SafeButtonEx extends ButtonEx {

  public SafeButtonEx( final Composite parent, final int style ) {
    super( parent, style );
    this.setRenderer( new TextRenderer() );
  }
  
  @Override
  public void redraw() {
    if( !this.isDisposed() )
    {
      super.redraw();
    }
  }
  
  @Override
  protected void onMouseDown( final MouseEvent event ) {
    if( !this.isDisposed() )
    {
      super.onMouseDown( event );
    }
  }
  
  @Override
  protected void onMouseEnter() {
    if( !this.isDisposed() )
    {
      super.onMouseEnter();
    }
  }
  
  @Override
  protected void onMouseExit( final MouseEvent e ) {
    if( !this.isDisposed() )
    {
      super.onMouseExit( e );
    }
  }
  
  @Override
  protected void onMouseUp( final MouseEvent event ) {
    if( !this.isDisposed() )
    {
      super.onMouseUp( event );
    }
  }
  
  @Override
  public Display getDisplay() {
    Display display;
    if( this.isDisposed() )
    {
      display = Display.getDefault();
    }
    else
    {
      display = super.getDisplay();
    }
    return display;
  }
  
  private final void updateRendererText( final String text ) {
    if( this.getRenderer() instanceof ImageRenderer )
    {
      ( ( ImageRenderer ) this.getRenderer() ).setText( text );
    }
  }
  
  @Override
  public void setText( final String text ) {
    super.setText( text );
    this.updateRendererText( text );
  }
  
  @Override
  public void setRenderer( final ButtonExRendererOffice renderer ) {
    // The renderer is installed first so the text measured next reaches the new renderer; an
    // ImageRenderer set after the text has been set still learns its size here.
    super.setRenderer( renderer );
    this.updateRendererText( this.getText() );
  }
}
