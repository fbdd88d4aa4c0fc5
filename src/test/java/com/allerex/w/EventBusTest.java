/*
 * Registers a list-appending callback on the shared bus under one topic, posts, unregisters and
 * posts again, so only the value sent before unregistering may reach the list.
 */
package com.allerex.w;

import static org.junit.Assert.assertEquals;

import com.allerex.m.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventBusTest {

  @Test
  public void registerPostUnregister() {
    final List<Object> recibidos = new ArrayList<Object>();
    final Callback handler = recibidos::add;
    EventBus.INSTANCE.register( "prueba_bus", handler );
    EventBus.INSTANCE.post( "prueba_bus", 1 );
    EventBus.INSTANCE.unregister( "prueba_bus", handler );
    EventBus.INSTANCE.post( "prueba_bus", 2 );
    assertEquals( Arrays.asList( 1 ), recibidos );
  }
}
