/*
 * Checks data access against the database that TestSupport.init prepares before each test: issuer
 * selection with its certificate, stored settings, invoice categories and login. Tests that change
 * shared state undo it, restoring the global issuer in finally and deleting or clearing the
 * settings row and the invoice category they wrote.
 */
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
    final List<Issuer> issuers = IssuerRepository.findAll();
    final Issuer before = IssuerSingleton.INSTANCE.getIssuer();
    try
    {
      // select makes the issuer with that id the global one, which is read back through
      // IssuerSingleton.
      IssuerRepository.INSTANCE.select( issuers.get( 0 ).getId() );
      assertEquals( "AAA010101AAA", IssuerSingleton.INSTANCE.getIssuer().getRfc() );
      // checkValidity throws for a certificate outside its validity dates, so getting past it
      // means issuer 1's certificate is current.
      com.allerex.C.c.a( b.INSTANCE.a().getCertificado() ).checkValidity();
      IssuerRepository.INSTANCE.select( issuers.get( 1 ).getId() );
      assertEquals( "BBB020202BBB", IssuerSingleton.INSTANCE.getIssuer().getRfc() );
      // Only CertificateExpiredException is caught; any other exception from issuer 2's
      // certificate propagates and fails the test.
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
      // The row is deleted directly so the key is missing again on the next run, where the first
      // assertion expects "".
      try( PreparedStatement ps = f.prepare( "DELETE FROM configuracion WHERE clave = ?", key ) )
      {
        ps.executeUpdate();
      }
    }
  }

  /** TableView's category menu: a category is stored and cleared (invoice 2 has none). */
  @Test
  public void categoria() throws Exception {
    assertNull( CategoryRepository.INSTANCE.find( 5 ).getColor() );
    final Invoice invoice = new Invoice();
    invoice.setId( 2 );
    invoice.setCategory( CategoryRepository.INSTANCE.find( 4 ) );
    // Category 4 has colour 24 while category 5 has none, so both the null and the set colour are
    // covered.
    assertEquals( Integer.valueOf( 24 ), invoice.getCategory().getColor() );
    try
    {
      InvoiceCategoryRepository.save( invoice );
      assertEquals( Integer.valueOf( 4 ), categoria( 2 ) );
    }
    finally
    {
      InvoiceCategoryRepository.clear( invoice );
    }
    assertNull( categoria( 2 ) );
  }

  private static Integer categoria( final int factura ) throws Exception {
    try( PreparedStatement ps = f.prepare( "SELECT categoria_id FROM factura WHERE id = ?", factura );
        ResultSet rs = ps.executeQuery() )
    {
      rs.next();
      // getObject with Integer.class returns a NULL column as null, where getInt would give 0;
      // this is what lets the final assertNull see the cleared category.
      return rs.getObject( 1, Integer.class );
    }
  }

  /** Login: the right password gives the user with its profile; otherwise null. */
  @Test
  public void login() {
    // Only the matching pair authenticates; a wrong password or an unknown user both give null
    // rather than an exception.
    assertEquals( "Administrador", UserRepository.authenticate( "admin", "admin" ).getPerfil() );
    assertNull( UserRepository.authenticate( "admin", "consulta" ) );
    assertNull( UserRepository.authenticate( "nadie", "admin" ) );
  }

}
