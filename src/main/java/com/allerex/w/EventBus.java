package com.allerex.w;

import com.allerex.m.Callback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handlers are keyed by name and run synchronously, in registration order, on the posting thread.
 */
public enum EventBus {

  INSTANCE;
  
  private HashMap<String, ArrayList<Callback>> listeners;

  private EventBus() {
    this.listeners = new HashMap<String, ArrayList<Callback>>();
  }
  
  public final void register(
      final String respuesta, 
      final Callback dml ) {
    ArrayList<Callback> handlers;
    if( ( handlers = this.listeners.get( respuesta ) ) == null )
    { // no hay arrayList, lo creamos y lo ponemos
      this.listeners.put( respuesta, ( handlers = new ArrayList<Callback>() ) );
    }
    // Duplicates are kept, so a handler registered twice runs twice.
    handlers.add( dml );
  }
  
  public final void unregister(
      final String respuesta, 
      final Callback dml ) {
    final ArrayList<Callback> handlers;
    if( ( handlers = this.listeners.get( respuesta ) ) != null )
    {
      // Removes one occurrence. The list is kept even when it becomes empty.
      handlers.remove( dml );
    }
  }
  
  public final void post(
      final String respuesta,
      final Object params ) {
    final ArrayList<Callback> handlers;
    // Posting a name that has no handlers does nothing.
    if( ( handlers = this.listeners.get( respuesta ) ) != null )
    {
      for( Callback dml : handlers )
      {
        dml.run( params );
      }
    }
  }

}
