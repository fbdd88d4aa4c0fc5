package com.allerex.b;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenvetec.e2500.TestSupport;

import java.io.File;

import org.junit.Test;

import servidor.ServidorLicencias;

public class LicenciasTest {

  /** The licence server refuses: asking for the licence throws, no licence is valid. */
  @Test
  public void servidorRechaza() throws Exception {
    TestSupport.init();
    try( AutoCloseable servidor = ServidorLicencias.start( TestSupport.LICENCIAS_PORT ) )
    {
      try
      {
        c.a( "AAA010101AAA" );
        fail();
      }
      catch( final Exception esperada )
      {
      }
      assertFalse( c.a( "LICENCIA", "AAA010101AAA" ) );
    }
  }

  /** The -clean marker asks for one relaunch only. */
  @Test
  public void relanzaUnaVez() throws Exception {
    assertFalse( c.a_5() );
    new File( c.MARCA_CLEAN ).createNewFile();
    assertTrue( c.a_5() );
    assertFalse( c.a_5() );
  }

}
