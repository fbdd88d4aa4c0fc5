package com.allerex.h;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * The database connection, opened from the settings file e3000.properties: the one in the working
 * directory if there is one, else the one inside the plug-in.
 */
public final class Database {

  public static final String SETTINGS_FILE = "e3000.properties";

  private static Connection connection;

  private static Properties settings;

  private Database() {
  }

  /** A value of the settings file, or null. */
  public static synchronized String setting( final String key ) {
    if( settings == null )
    {
      final Properties loaded = new Properties();
      final Path local = Paths.get( System.getProperty( "e3000.settings", SETTINGS_FILE ) );
      try( InputStream in = Files.exists( local ) ? new FileInputStream( local.toFile() )
          : Database.class.getClassLoader().getResourceAsStream( SETTINGS_FILE ) )
      {
        if( in != null )
        {
          loaded.load( in );
        }
      }
      catch( final IOException e )
      {
        throw new DatabaseException( e );
      }
      settings = loaded;
    }
    return settings.getProperty( key );
  }

  /**
   * Opens the connection on the first call and hands the same one out afterwards; a failure is
   * thrown as com.allerex.h.DatabaseException.
   */
  public static synchronized Connection getConnection() {
    try
    {
      if( connection == null || connection.isClosed() )
      {
        final String url = setting( "db.url" );
        if( url != null && url.startsWith( "jdbc:h2:" ) )
        {
          Class.forName( "org.h2.Driver" );
        }
        connection = DriverManager.getConnection( url, setting( "db.usuario" ),
            setting( "db.password" ) );
      }
      return connection;
    }
    catch( final SQLException | ClassNotFoundException e )
    {
      throw new DatabaseException( e );
    }
  }

}
