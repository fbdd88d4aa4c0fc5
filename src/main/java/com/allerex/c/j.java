package com.allerex.c;

import dominio.UsuarioSingleton;

/**
 * Login controller: b() builds the view, c() runs it until the user logs in or cancels; only a
 * right user and password leave a user in UsuarioSingleton.
 */
public final class j {

  private final com.allerex.F.s view;

  public j( final com.allerex.F.s view ) {
    this.view = view;
  }

  public final void b() {
    this.view.controlador = this;
    this.view.create();
  }

  public final void c() {
    this.view.open();
  }

  /** Called by the view on Aceptar: true when the password is the user's. */
  public final boolean a( final String nombre, final String password ) {
    UsuarioSingleton.INSTANCE.setUsuario( com.allerex.i.c.a( nombre, password ) );
    return UsuarioSingleton.INSTANCE.getUsuario() != null;
  }

}
