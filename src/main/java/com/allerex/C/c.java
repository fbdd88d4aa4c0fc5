package com.allerex.C;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Reads a CSD certificate.
 */
public final class c {

  private c() {
  }

  /** Parses the DER (or PEM) bytes; anything else is a com.allerex.C.d. */
  public static X509Certificate a( final byte[] der ) throws d {
    try
    {
      return ( X509Certificate ) CertificateFactory.getInstance( "X.509" )
          .generateCertificate( new ByteArrayInputStream( der ) );
    }
    catch( final CertificateException e )
    {
      throw new d( e );
    }
  }

}
