/*
 * Holds one REST call for RestClient: resource path, format, HTTP method, the call object, and
 * query parameters. The parameters start empty and, being package-private, can be filled only from
 * this package.
 */
package com.allerex.z;

import java.util.HashMap;

public final class RestRequest {

  // Members (data)
  final String          resource;
  final RestFormat      format;
  final String          method;
  final RestCall        call;
  final HashMap<String,String> params;

  public RestRequest( final String resource, 
                      final RestFormat format,
                      final String method,
                      final RestCall call ) {
    super();
    this.resource = resource;
    this.format = format;
    this.method = method;
    this.call = call;
    this.params = new HashMap<String, String>(); 
  }


}
