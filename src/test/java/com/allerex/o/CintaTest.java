package com.allerex.o;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allerex.x.SafeButtonEx;
import com.zenvetec.e2500.TestSupport;

import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class CintaTest {

  /** The invoices ribbon shows first; no button works before a row is selected. */
  @Test
  public void cintasIniciales() throws Exception {
    // The shell stays: the tables reach the ribbons through Ribbons.instance.
    Ribbons.create( new Shell( TestSupport.init() ) );
    assertTrue( Ribbons.instance.invoices.getVisible() );
    assertFalse( Ribbons.instance.clients.getVisible() );
    for( final SafeButtonEx boton : new SafeButtonEx[] { Ribbons.instance.invoiceButtons.enviarCorreo, Ribbons.instance.invoiceButtons.exportar, Ribbons.instance.invoiceButtons.verDocumento,
        Ribbons.instance.invoiceButtons.informacion, Ribbons.instance.clientButtons.editar } )
    {
      assertFalse( boton.getEnabled() );
    }
  }
}
