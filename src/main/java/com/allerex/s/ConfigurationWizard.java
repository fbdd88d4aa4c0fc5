package com.allerex.s;

import dominio.Constants;

import org.eclipse.jface.wizard.Wizard;

/**
 * Configuration wizard, for a database with no issuer or no certificate: the issuer's data and
 * its CSD; finishing stores both.
 */
public final class ConfigurationWizard
  extends Wizard {

  final PaginaEmisor emisor = new PaginaEmisor();
  final PaginaCertificado certificado = new PaginaCertificado();

  public ConfigurationWizard() {
    setWindowTitle( "Configuración de " + Constants.APP_TITLE );
  }

  @Override
  public final void addPages() {
    addPage( this.emisor );
    addPage( this.certificado );
  }

  @Override
  public final boolean performFinish() {
    com.allerex.i.b.guardar( com.allerex.i.IssuerRepository.guardar( this.emisor.emisor() ), this.certificado.der );
    return true;
  }

}
