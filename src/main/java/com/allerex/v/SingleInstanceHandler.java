/*
 * Answers text commands sent from another launch of the application. The message is split on
 * single spaces and the first word picks the action; the reply goes back to the sender, or null
 * for an unknown command. For bringToFront, the work is queued to BringToFrontTask on the UI
 * thread and the reply is sent at once, without waiting for it.
 */
package com.allerex.v;

import it.sauronsoftware.junique.MessageHandler;

import org.eclipse.swt.widgets.Display;

public final class SingleInstanceHandler
  implements MessageHandler {
  
  @Override
  public final String handle( final String message ) {
    String retorno;
    String[] args;
    String cmd;
    String[] params;
    retorno = null;
    // A message of only spaces splits into an empty array, so this check keeps args[0] from
    // failing; for example, "ping" yields args ["ping"] and the reply "pong".
    if( ( args = message.split( " " ) ).length > 0 )
    { // hay argumentos
      cmd = args[ 0 ];
      params = new String[ args.length - 1 ];
      for( int i = 1; i < args.length; i++ ) params[ i - 1 ] = args[ i ];
      if( cmd.equals( "ping" ) )
      {
        retorno = "pong";
      }
      else if( cmd.equals( "bringToFront" ) )
      {
        final Display display;
        display = Display.getDefault(); 
        display.asyncExec( new BringToFrontTask( display ) );
        retorno = "Done";
      }
      else if( cmd.equals( "setAdditionalInfo" ) )
      {
        retorno = "PARAM_ERROR";
      }
      else if( cmd.equals( "setLogo" ) )
      {
        retorno = "PARAM_ERROR";
      }
      else if( cmd.equals( "setLogoB64" ) )
      {
        retorno = "PARAM_ERROR";
      }
      else if( cmd.equals( "setPlantilla" ) )
      {
        retorno = "PARAM_ERROR";
      }
    }
    return retorno;
  }

}
