package com.allerex.m;

import com.allerex.x.SafeButtonEx;
import com.zenvetec.e2500.ui.Activator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Pagination: previous and next buttons around "Página N de M". A button hands the page it asks
 * for to the callback; the owner answers with setPages once that page is loaded.
 */
public class Pagination
  extends Composite {

  private final SafeButtonEx previous;
  private final Label label;
  private final SafeButtonEx next;
  private int page;

  public Pagination( final Composite parent, final Callback onPage ) {
    super( parent, SWT.NONE );
    final RowLayout layout = new RowLayout();
    layout.center = true;
    layout.marginTop = layout.marginBottom = 0;
    setLayout( layout );
    setBackgroundMode( SWT.INHERIT_FORCE );
    setBackground( parent.getBackground() );
    previous = button( "<", onPage, -1 );
    label = new Label( this, SWT.NONE );
    label.setFont( Activator.getDefault().getFontRegistry().get( "defaultFont" ) );
    next = button( ">", onPage, 1 );
    setPages( 1, 1 );
  }

  private SafeButtonEx button( final String text, final Callback onPage, final int step ) {
    final SafeButtonEx button = new SafeButtonEx( this, SWT.NONE );
    button.setText( text );
    button.setLayoutData( new RowData( 24, 20 ) );
    button.addListener( SWT.Selection, e -> onPage.run( page + step ) );
    return button;
  }

  public final void setPages( final int page, final int pages ) {
    this.page = page;
    label.setText( "Página " + page + " de " + pages );
    previous.setEnabled( page > 1 );
    next.setEnabled( page < pages );
    // The owner sizes this control from its packed width, which grows with the text.
    getParent().layout( true, true );
  }
}
