/*
 * Sends one REST request per execute call over HttpURLConnection and maps the JSON reply with
 * Gson. The URL is built as base/resource.format, followed by the client key and each request
 * parameter as query pairs. POST and PUT also send the call object as the JSON body, and the
 * response is parsed into the call's result type. A URL or I/O failure is printed and yields null.
 */
package com.allerex.z;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public final class RestClient {
  
  // Members (data)
  private String url;
  private String key;
  
  public RestClient( final String url, 
                     final String key ) {
    super();
    this.url = url;
    this.key = key;
  }
  
  public final Object execute( final RestRequest request ) {
    final StringBuilder sbUrl;
    boolean one;
    if( request.format == RestFormat.XML )
    {
      throw new UnsupportedOperationException( "XML not supported" );
    }
    // one records whether the query string has started, so the first pair gets ? and the rest get
    // &; base B, resource items, key K and params {id=5} give B/items.json?key=K&id=5.
    one = false;
    sbUrl = new StringBuilder();
    sbUrl.append( this.url );
    sbUrl.append( "/" );
    sbUrl.append( request.resource );
    sbUrl.append( "." );
    sbUrl.append( request.format.toString() );
    if( this.key != null )
    {
      one = true;
      sbUrl.append( "?key=" );
      sbUrl.append( this.key );
    }
    for( final Map.Entry<String, String> entry : request.params.entrySet() )
    {
      if( one )
      {
        sbUrl.append( "&" );
      }
      else
      {
        one = true;
        sbUrl.append( "?" );
      }
      sbUrl.append( entry.getKey() );
      sbUrl.append( "=" );
      sbUrl.append( entry.getValue() );
    }
    try
    {
      final URL url;
      final HttpURLConnection conn;
      final OutputStream os;
      final Gson gson;
      final JsonWriter writer;
      final InputStream in;
      final Object result;
      url = new URL( sbUrl.toString() );
      conn = ( HttpURLConnection ) url.openConnection();
      // Redirects are not followed, so a redirect status is not chased to another location.
      conn.setInstanceFollowRedirects( false );
      conn.setRequestMethod( request.method );
      gson = new Gson();
      // Only POST and PUT carry a body: opening the output stream would turn a GET into a POST.
      if( request.method.equals( "POST" ) || request.method.equals( "PUT" ) )
      {
        conn.setDoOutput( true );
        conn.setRequestProperty( "Content-Type", "application/" + request.format.toString() );
        os = conn.getOutputStream();
        writer = new JsonWriter( new OutputStreamWriter( os ) );
        gson.toJson( gson.toJsonTree( request.call ), writer );
        writer.close();
      }
      in = conn.getInputStream();
      result = gson.fromJson( new InputStreamReader( in ), request.call.getResultType() );
      conn.getResponseCode();
      conn.disconnect();
      return result;
    }
    catch( final MalformedURLException e )
    {
      e.printStackTrace();
    }
    catch( final IOException e )
    {
      e.printStackTrace();
    }
    return null;
  }
}
