/*
 * Wizard page with one upper-cased text field per ETIQUETAS entry. It is complete while the RFC
 * and name fields are non-empty. emisor() copies the fields by position into a new Issuer, which
 * ConfigurationWizard.performFinish uses.
 */
package com.allerex.s;

import dominio.Issuer;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The issuer's fiscal data, in capitals; RFC and name are required.
 */
final class PaginaEmisor
  extends WizardPage {

  /**
   * The order fixes the indexes that emisor() reads: 0 is the RFC, 1 the name and 9 the country.
   */
  private static final String[] ETIQUETAS = { "RFC:", "Nombre o Razón Social:", "Calle:", "No. exterior:",
      "No. interior:", "Colonia:", "Código postal:", "Municipio:", "Estado:", "País:" };

  final Text[] campos = new Text[ ETIQUETAS.length ];

  PaginaEmisor() {
    super( "emisor", "Datos del emisor", null );
    setDescription( "Escriba los datos fiscales del contribuyente que emite los comprobantes." );
    setPageComplete( false );
  }

  @Override
  public final void createControl( final Composite parent ) {
    final Composite area = com.allerex.F.LoginDialog.rejilla( parent );
    for( int n = 0; n < ETIQUETAS.length; n++ )
    {
      campos[ n ] = com.allerex.F.LoginDialog.campo( area, ETIQUETAS[ n ], SWT.NONE );
      campos[ n ].addVerifyListener( com.allerex.t.UpperCaseVerifyListener.INSTANCE );
      // Every field re-checks only fields 0 and 1, so the other eight are optional; a field
      // holding only spaces counts as filled.
      campos[ n ].addModifyListener(
          e -> setPageComplete( !campos[ 0 ].getText().isEmpty() && !campos[ 1 ].getText().isEmpty() ) );
    }
    // Caps only the RFC; the other fields have no length limit.
    campos[ 0 ].setTextLimit( 13 );
    setControl( area );
  }

  final Issuer emisor() {
    // Builds a new Issuer on each call and leaves its id unset. The texts are copied as typed,
    // without trimming, and empty fields give empty strings rather than null.
    final Issuer emisor = new Issuer();
    emisor.setRfc( campos[ 0 ].getText() );
    emisor.setName( campos[ 1 ].getText() );
    emisor.setStreet( campos[ 2 ].getText() );
    emisor.setExtNumber( campos[ 3 ].getText() );
    emisor.setIntNumber( campos[ 4 ].getText() );
    emisor.setSuburb( campos[ 5 ].getText() );
    emisor.setPostal_code( campos[ 6 ].getText() );
    emisor.setMunicipality( campos[ 7 ].getText() );
    emisor.setState( campos[ 8 ].getText() );
    emisor.setCountry( campos[ 9 ].getText() );
    return emisor;
  }

}
