/*
 * Wizard page that lets the user pick a certificate file. It keeps the file's bytes in der only
 * when com.allerex.C.c.a returns normally for them, and ConfigurationWizard.performFinish reads
 * der. The page is complete exactly while der holds accepted bytes, and that is what allows
 * Finish.
 */
package com.allerex.s;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The issuer's CSD: a .cer file, refused unless it holds an X.509 certificate.
 */
final class PaginaCertificado
  extends WizardPage {

  /** DER bytes of the accepted certificate, or null. */
  byte[] der;

  /**
   * Read-only, and set only by cargar, so it shows the chosen path whether the file was accepted
   * or not.
   */
  private Text archivo;

  PaginaCertificado() {
    super( "certificado", "Certificado de Sello Digital", null );
    setDescription( "Elija el archivo .cer del Certificado de Sello Digital (CSD) del emisor." );
    // Starts incomplete, so the wizard cannot finish until a file has been accepted.
    setPageComplete( false );
  }

  @Override
  public final void createControl( final Composite parent ) {
    final Composite area = new Composite( parent, SWT.NONE );
    area.setLayout( new GridLayout( 3, false ) );
    new Label( area, SWT.NONE ).setText( "Archivo:" );
    archivo = new Text( area, SWT.BORDER | SWT.READ_ONLY );
    archivo.setLayoutData( new GridData( 300, SWT.DEFAULT ) );
    final Button examinar = new Button( area, SWT.PUSH );
    examinar.setText( "Examinar..." );
    examinar.addListener( SWT.Selection, e -> {
      final FileDialog dialogo = new FileDialog( getShell(), SWT.OPEN );
      // Lists .cer files first and all files as the second choice. open returns null on cancel,
      // which leaves the current choice as it was.
      dialogo.setFilterExtensions( new String[] { "*.cer", "*.*" } );
      final String ruta = dialogo.open();
      if( ruta != null )
      {
        cargar( ruta );
      }
    } );
    setControl( area );
  }

  final void cargar( final String ruta ) {
    archivo.setText( ruta );
    try
    {
      // der is assigned only after the check returns normally. An IOException or com.allerex.C.d
      // clears it, so a file rejected after an accepted one also drops the earlier bytes.
      final byte[] leido = Files.readAllBytes( Paths.get( ruta ) );
      com.allerex.C.c.a( leido );
      der = leido;
      setErrorMessage( null );
    }
    catch( final IOException | com.allerex.C.d e )
    {
      der = null;
      setErrorMessage( "El archivo no es un certificado válido." );
    }
    setPageComplete( der != null );
  }

}
