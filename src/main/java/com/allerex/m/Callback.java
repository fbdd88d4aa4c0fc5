package com.allerex.m;

/**
 * Callback with one argument: EventBus handlers, page changes and the like.
 */
public interface Callback {

  void run( Object data );

}
