/*
 * Takes a JUnique lock under a test id, tries to take it again to act as a second launch, and then
 * sends messages to the first holder's handler.
 */
package com.allerex.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zenvetec.e2500.TestSupport;

import it.sauronsoftware.junique.AlreadyLockedException;
import it.sauronsoftware.junique.JUnique;

import org.junit.Test;

public class SingleInstanceHandlerTest {

  /** A second launch finds the lock taken and reaches the first one's handler. */
  @Test
  public void segundaInstanciaHablaConLaPrimera() throws Exception {
    final String id = "com.allerex.v.prueba";
    TestSupport.init();
    JUnique.acquireLock( id, new SingleInstanceHandler() );
    try
    {
      JUnique.acquireLock( id, new SingleInstanceHandler() );
      fail( "the lock is taken" );
    }
    catch( final AlreadyLockedException e )
    {
      assertEquals( "pong", JUnique.sendMessage( id, "ping" ) );
      assertEquals( "Done", JUnique.sendMessage( id, "bringToFront" ) );
    }
    // The spin lets any work the handler queued on the display run before the test ends.
    TestSupport.spin( 50 );
  }
}
