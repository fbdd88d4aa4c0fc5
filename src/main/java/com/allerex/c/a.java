package com.allerex.c;

import org.eclipse.jface.window.Window;

/**
 * Issuer chooser controller: b() builds the view with every issuer, c() runs it and selects the
 * chosen issuer.
 */
public final class a {

  private final com.allerex.F.a view;

  public a( final com.allerex.F.a view ) {
    this.view = view;
  }

  public final void b() {
    this.view.emisores = com.allerex.i.e.a();
    this.view.create();
  }

  public final void c() {
    if( this.view.open() == Window.OK )
    {
      com.allerex.i.e.INSTANCE.a( this.view.elegido.getId().intValue() );
    }
  }

}
