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
    final Ribbons.Facturas facturas = Ribbons.instance.invoiceButtons;
    for( final SafeButtonEx boton : new SafeButtonEx[] { facturas.enviarCorreo, facturas.exportar,
        facturas.verDocumento, facturas.informacion, Ribbons.instance.clientButtons.editar } )
    {
      assertFalse( boton.getEnabled() );
    }
  }
}
