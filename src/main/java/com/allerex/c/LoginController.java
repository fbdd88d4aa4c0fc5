package com.allerex.c;

import dominio.UsuarioSingleton;

/**
 * Login controller: create() builds the view, run() runs it until the user logs in or cancels;
 * only a right user and password leave a user in UsuarioSingleton.
 */
public final class LoginController {

  private final com.allerex.F.LoginDialog view;

  public LoginController( final com.allerex.F.LoginDialog view ) {
    this.view = view;
  }

  public final void create() {
    this.view.controlador = this;
    this.view.create();
  }

  public final void run() {
    this.view.open();
  }

  /** Called by the view on Aceptar: true when the password is the user's. */
  public final boolean login( final String nombre, final String password ) {
    UsuarioSingleton.INSTANCE.setUsuario(
        com.allerex.i.UserRepository.authenticate( nombre, password ) );
    return UsuarioSingleton.INSTANCE.getUsuario() != null;
  }

}
