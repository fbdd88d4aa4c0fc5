package com.allerex.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zenvetec.e2500.TestSupport;

import dominio.Issuer;
import dominio.IssuerSingleton;
import dominio.Invoice;

import java.security.cert.CertificateExpiredException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class DatosTest {

  @Before
  public void init() throws Exception {
    TestSupport.init();
  }

  /** Application's issuer and certificate steps: issuer 1's CSD is valid, issuer 2's expired. */
  @Test
  public void emisorYCertificado() throws Exception {
    final List<Issuer> issuers = e.a();
    final Issuer before = IssuerSingleton.INSTANCE.getIssuer();
    try
    {
      e.INSTANCE.a( issuers.get( 0 ).getId() );
      assertEquals( "AAA010101AAA", IssuerSingleton.INSTANCE.getIssuer().getRfc() );
      com.allerex.C.c.a( b.INSTANCE.a().getCertificado() ).checkValidity();
      e.INSTANCE.a( issuers.get( 1 ).getId() );
      assertEquals( "BBB020202BBB", IssuerSingleton.INSTANCE.getIssuer().getRfc() );
      try
      {
        com.allerex.C.c.a( b.INSTANCE.a().getCertificado() ).checkValidity();
        fail();
      }
      catch( final CertificateExpiredException expected )
      {
      }
    }
    finally
    {
      IssuerSingleton.INSTANCE.setIssuer( before );
    }
  }

  /** Stored settings: "" when missing, inserted, then updated (a null value reads as ""). */
  @Test
  public void configuracion() throws Exception {
    final String key = "prueba.datos";
    assertEquals( "", f.b( key ) );
    try
    {
      f.b( key, "uno", "Prueba" );
      assertEquals( "uno", f.b( key ) );
      f.b( key, null, "Prueba" );
      assertEquals( "", f.b( key ) );
    }
    finally
    {
      try( PreparedStatement ps = f.s( "DELETE FROM configuracion WHERE clave = ?", key ) )
      {
        ps.executeUpdate();
      }
    }
  }

  /** TableView's category menu: a category is stored and cleared (invoice 2 has none). */
  @Test
  public void categoria() throws Exception {
    assertNull( a.INSTANCE.a( 5 ).getColor() );
    final Invoice invoice = new Invoice();
    invoice.setId( 2 );
    invoice.setCategory( a.INSTANCE.a( 4 ) );
    assertEquals( Integer.valueOf( 24 ), invoice.getCategory().getColor() );
    try
    {
      d.b( invoice );
      assertEquals( Integer.valueOf( 4 ), categoria( 2 ) );
    }
    finally
    {
      d.a( invoice );
    }
    assertNull( categoria( 2 ) );
  }

  private static Integer categoria( final int factura ) throws Exception {
    try( PreparedStatement ps = f.s( "SELECT categoria_id FROM factura WHERE id = ?", factura );
        ResultSet rs = ps.executeQuery() )
    {
      rs.next();
      return rs.getObject( 1, Integer.class );
    }
  }

  /** Login: the right password gives the user with its profile; otherwise null. */
  @Test
  public void login() {
    assertEquals( "Administrador", c.a( "admin", "admin" ).getPerfil() );
    assertNull( c.a( "admin", "consulta" ) );
    assertNull( c.a( "nadie", "admin" ) );
  }

}
