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
    // The shell stays: the tables reach the ribbons through g.a_5.
    g.b( new Shell( TestSupport.init() ) );
    assertTrue( g.a_5.b.getVisible() );
    assertFalse( g.a_5.a_4.getVisible() );
    for( final SafeButtonEx boton : new SafeButtonEx[] { g.a_5.a_3.b, g.a_5.a_3.c, g.a_5.a_3.d,
        g.a_5.a_3.e, g.a_5.a.a } )
    {
      assertFalse( boton.getEnabled() );
    }
  }
}
