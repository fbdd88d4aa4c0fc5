package com.allerex.I;

import com.allerex.x.SafeButtonEx;
import com.allerex.x.SelectableButton;
import com.allerex.y.ImageRenderer;
import com.zenvetec.e2500.ui.Activator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;

/**
 * Ribbon at the top of the window: a selected tab with its title over a row of large buttons.
 * It spans the parent's FormLayout at the top, 90 px high.
 */
public class Ribbon
  extends Composite {

  private final Composite buttons;

  public Ribbon( final Composite parent, final String title ) {
    super( parent, SWT.NONE );
    setBackgroundMode( SWT.INHERIT_FORCE );
    setBackground( Activator.getDefault().getColorRegistry().get( "background" ) );
    final GridLayout layout = new GridLayout();
    layout.marginHeight = 2;
    layout.verticalSpacing = 2;
    setLayout( layout );
    final SelectableButton tab = new SelectableButton( this );
    tab.setText( title );
    tab.setSelected( true );
    buttons = new Composite( this, SWT.NONE );
    buttons.setLayout( new RowLayout() );
    final FormData data = new FormData();
    data.top = new FormAttachment( 0 );
    data.left = new FormAttachment( 0 );
    data.right = new FormAttachment( 100 );
    data.height = 90;
    setLayoutData( data );
  }

  /**
   * Adds a large button, icon over text, disabled until a selection enables it.
   */
  public final SafeButtonEx addButton( final String text, final String icon, final Listener onClick ) {
    final SafeButtonEx button = new SafeButtonEx( buttons, SWT.NONE );
    // The text goes first: ImageRenderer measures it when it is set.
    button.setText( text );
    button.setRenderer( new ImageRenderer( Activator.getDefault().getImageRegistry().get( icon ) ) );
    button.setLayoutData( new RowData( 140, 56 ) );
    button.setEnabled( false );
    button.addListener( SWT.Selection, onClick );
    return button;
  }

  /**
   * Repaints the buttons too, so a change in their enabled state shows.
   */
  @Override
  public void redraw() {
    redraw( 0, 0, getSize().x, getSize().y, true );
  }

  /** Called when the ribbon is shown. */
  public final void show() {
    layout( true, true );
    redraw();
  }
}
