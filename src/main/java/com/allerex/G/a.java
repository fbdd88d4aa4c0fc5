package com.allerex.G;

/**
 * The callback behind an ImageComboBox selection listener: its field a is already the
 * com.allerex.e.b, so it is given back as it is.
 */
public final class a {

  public static Object a( final Object listener ) {
    return listener;
  }

}
