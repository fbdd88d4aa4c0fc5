package com.allerex.C;

import org.junit.Test;

public class CertificadoTest {

  /** Bytes that are no certificate give the checked d, which Application catches. */
  @Test( expected = d.class )
  public void bytesInvalidos() throws d {
    c.a( "no es un certificado".getBytes() );
  }

}
