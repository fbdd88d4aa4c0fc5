package com.allerex.c;

import org.eclipse.jface.window.Window;

/**
 * Issuer chooser controller: create() builds the view with every issuer, run() runs it and
 * selects the chosen issuer.
 */
public final class IssuerChooserController {

  private final com.allerex.F.IssuerChooserDialog view;

  public IssuerChooserController( final com.allerex.F.IssuerChooserDialog view ) {
    this.view = view;
  }

  public final void create() {
    this.view.emisores = com.allerex.i.IssuerRepository.findAll();
    this.view.create();
  }

  public final void run() {
    if( this.view.open() == Window.OK )
    {
      com.allerex.i.IssuerRepository.INSTANCE.select( this.view.elegido.getId().intValue() );
    }
  }

}
