/*
 * Wraps the platform's default X509 trust manager, looked up once per instance, and forwards every
 * trust check and issuer query to it. When the delegate rejects a chain, the CertificateException
 * is rethrown as an unchecked SecurityException, so callers see a runtime exception instead.
 */
package com.allerex.u;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {

  private final X509TrustManager delegate = defaultTrustManager();

  /**
   * Initialising the factory with a null KeyStore makes it use the platform's default trust
   * material, and the first X509 manager it yields is returned. A setup failure, or a factory with
   * no X509 manager, surfaces as IllegalStateException during construction.
   */
  private static X509TrustManager defaultTrustManager() {
    try
    {
      final TrustManagerFactory factory;
      factory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
      factory.init( ( KeyStore ) null );
      for( final TrustManager manager : factory.getTrustManagers() )
      {
        if( manager instanceof X509TrustManager )
        {
          return ( X509TrustManager ) manager;
        }
      }
    }
    catch( final GeneralSecurityException e )
    {
      throw new IllegalStateException( e );
    }
    throw new IllegalStateException( "No X509TrustManager available" );
  }
  
  @Override
  public final X509Certificate[] getAcceptedIssuers() {
    return this.delegate.getAcceptedIssuers();
  }

  @Override
  public final void checkClientTrusted( final X509Certificate[] certificates, final String authType ) {
    try
    {
      this.delegate.checkClientTrusted( certificates, authType );
    }
    catch( final CertificateException e )
    {
      throw new SecurityException( e );
    }
  }

  @Override
  public final void checkServerTrusted( final X509Certificate[] certificates, final String authType ) {
    try
    {
      this.delegate.checkServerTrusted( certificates, authType );
    }
    catch( final CertificateException e )
    {
      throw new SecurityException( e );
    }
  }

}
