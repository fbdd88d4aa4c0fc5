package com.allerex.e;

import com.allerex.b.c;
import com.allerex.i.f;

import dominio.IssuerSingleton;

/**
 * Activation controller: b() runs the view; d is true only when the licence server gave a
 * licence for the issuer's RFC that it also validates, and that licence is stored.
 */
public final class k {

  public boolean d;

  private final com.allerex.G.w view;

  public k( final com.allerex.G.w view ) {
    this.view = view;
  }

  public final void b() {
    this.view.controlador = this;
    this.view.open();
  }

  /** Called by the view on Activar. */
  public final boolean a() {
    final String rfc = IssuerSingleton.INSTANCE.getIssuer().getRfc();
    try
    {
      final String lp = c.a( rfc );
      if( c.a( lp, rfc ) )
      {
        f.b( f.p, lp, "Licencia para la activación" );
        this.d = true;
      }
    }
    catch( final Exception e )
    {
      e.printStackTrace();
    }
    return this.d;
  }

}
