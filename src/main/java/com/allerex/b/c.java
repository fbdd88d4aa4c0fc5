package com.allerex.b;

import com.allerex.z.RestCall;
import com.allerex.z.RestClient;
import com.allerex.z.RestFormat;
import com.allerex.z.RestRequest;

import java.io.File;

/**
 * Licence server client (settings key licencias.url), through RestClient.
 */
public final class c {

  /** Left in the working directory when the next start must relaunch with -clean. */
  static final String MARCA_CLEAN = "e3000.clean";

  private c() {
  }

  /** True once after the marker was left: reading it deletes it. */
  public static boolean a_5() {
    return new File( MARCA_CLEAN ).delete();
  }

  /** The issuer's licence from the server; no answer or a refusal throws. */
  public static String a( final String rfc ) throws Exception {
    final Licencia respuesta = llamar( new Licencia( "licencia", rfc, null ) );
    if( respuesta == null || respuesta.licencia == null || respuesta.licencia.isEmpty() )
    {
      throw new Exception( "El servidor de licencias no entregó la licencia de " + rfc );
    }
    return respuesta.licencia;
  }

  /** Whether the server says licencia is valid for rfc; false on refusal or failure. */
  public static boolean a( final String licencia, final String rfc ) {
    if( licencia == null || licencia.isEmpty() )
    {
      return false;
    }
    final Licencia respuesta = llamar( new Licencia( "validar", rfc, licencia ) );
    return respuesta != null && respuesta.valida;
  }

  private static Licencia llamar( final Licencia llamada ) {
    try
    {
      return ( Licencia ) new RestClient( com.allerex.h.Database.setting( "licencias.url" ), null )
          .execute( llamada.getRequest() );
    }
    catch( final RuntimeException e )
    {
      // An answer that is not the expected JSON counts as no answer.
      e.printStackTrace();
      return null;
    }
  }

  /** Body of a call (rfc, licencia) and, parsed into the same type, the server's answer. */
  static final class Licencia
    extends RestCall {

    String rfc;
    String licencia;
    boolean valida;

    private Licencia() {
    }

    Licencia( final String recurso, final String rfc, final String licencia ) {
      this.rfc = rfc;
      this.licencia = licencia;
      this.resultType = Licencia.class;
      this.request = new RestRequest( recurso, RestFormat.JSON, "POST", this );
    }

  }

}
