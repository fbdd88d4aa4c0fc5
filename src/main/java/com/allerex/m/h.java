package com.allerex.m;

/**
 * Callback with one argument: EventBus handlers, page changes and the like.
 */
public interface h {

  void run( Object data );

}
