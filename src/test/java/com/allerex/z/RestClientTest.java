/*
 * Runs the REST client against an HTTP server in the same process, on the loopback address. The
 * server stores each request's URI, body and method in a shared array and answers every request
 * with the same JSON object. Eco names itself as the result type and builds its own request, so
 * the reply is parsed back into an Eco. One client sends a POST with key k and one query
 * parameter; a second client, built with a null key, sends a GET.
 */
package com.allerex.z;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class RestClientTest {

  static final class Eco
    extends RestCall {

    String nombre;

    Eco( final String nombre ) {
      this.nombre = nombre;
      // The client parses the response body into this class, which is why the result can be cast
      // to Eco and its nombre read.
      this.resultType = Eco.class;
      this.request = new RestRequest( "eco", RestFormat.JSON, "POST", this );
    }
  }

  /**
   * One JSON call: URL with key and params, the call as body, the answer parsed into its type. A
   * GET goes out as a GET, without a body.
   */
  @Test
  public void llamadaJson() throws Exception {
    // Port 0 lets the system pick a free port, which is read back from getAddress to build each
    // client's base URL.
    final HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
    // Slot 0 holds the URI, slot 1 the body and slot 2 the method; each request overwrites them,
    // so the asserts always see the latest call.
    final String[] recibido = new String[ 3 ];
    server.createContext( "/", x -> {
      recibido[ 0 ] = x.getRequestURI().toString();
      recibido[ 1 ] = new String( x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8 );
      recibido[ 2 ] = x.getRequestMethod();
      final byte[] body = "{\"nombre\":\"respuesta\"}".getBytes( StandardCharsets.UTF_8 );
      x.sendResponseHeaders( 200, body.length );
      x.getResponseBody().write( body );
      x.close();
    } );
    server.start();
    try
    {
      final Eco eco = new Eco( "pregunta" );
      eco.request.params.put( "a", "1" );
      final Object result = new RestClient( "http://127.0.0.1:" + server.getAddress().getPort() + "/api", "k" )
          .execute( eco.getRequest() );
      assertEquals( "respuesta", ( ( Eco ) result ).nombre );
      assertEquals( "/api/eco.json?key=k&a=1", recibido[ 0 ] );
      assertEquals( "{\"nombre\":\"pregunta\"}", recibido[ 1 ] );
      eco.request = new RestRequest( "eco", RestFormat.JSON, "GET", eco );
      final RestClient cliente = new RestClient( "http://127.0.0.1:" + server.getAddress().getPort() + "/api", null );
      assertEquals( "respuesta", ( ( Eco ) cliente.execute( eco.getRequest() ) ).nombre );
      assertEquals( "GET", recibido[ 2 ] );
      assertEquals( "", recibido[ 1 ] );
    }
    finally
    {
      server.stop( 0 );
    }
  }

}
