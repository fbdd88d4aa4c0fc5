/*
 * Base for request payloads. Being transient, request and resultType are left out of the JSON that
 * Gson writes.
 */
package com.allerex.z;

public abstract class RestCall {

  protected transient RestRequest request;
  protected transient Class resultType;
  
  public final RestRequest getRequest() {
    return this.request;
  }
  
  public final Class getResultType() {
    return this.resultType;
  }
  
}
