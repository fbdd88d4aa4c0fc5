/*
 * Process-wide publish/subscribe registry keyed by event name. Callbacks are registered under a
 * name, and post runs each one registered under that name on the calling thread, in registration
 * order, passing it the given object.
 */
package com.allerex.w;

import com.allerex.m.Callback;

import java.util.ArrayList;
import java.util.HashMap;

public enum EventBus {

  INSTANCE;
  
  private HashMap<String, ArrayList<Callback>> listeners;

  private EventBus() {
    this.listeners = new HashMap<String, ArrayList<Callback>>();
  }
  
  public final void register(
      final String evento, 
      final Callback listener ) {
    ArrayList<Callback> handlers;
    if( ( handlers = this.listeners.get( evento ) ) == null )
    { // no hay arrayList, lo creamos y lo ponemos
      this.listeners.put( evento, ( handlers = new ArrayList<Callback>() ) );
    }
    // Duplicates are kept, so a callback registered twice runs twice per post, and each unregister
    // call removes one occurrence.
    handlers.add( listener );
  }
  
  public final void unregister(
      final String evento, 
      final Callback listener ) {
    final ArrayList<Callback> handlers;
    if( ( handlers = this.listeners.get( evento ) ) != null )
    {
      handlers.remove( listener );
    }
  }
  
  public final void post(
      final String evento,
      final Object params ) {
    final ArrayList<Callback> handlers;
    if( ( handlers = this.listeners.get( evento ) ) != null )
    {
      // Callbacks must not register or unregister under the name being posted, because changing
      // the list during this loop makes its iterator throw ConcurrentModificationException.
      for( Callback listener : handlers )
      {
        listener.run( params );
      }
    }
  }

}
