package com.allerex.N;

/** A token of the XML text: its kind and its range in characters. */
public final class b {

  public final c a;

  public final int start;

  public final int length;

  b( final c a, final int start, final int length ) {
    this.a = a;
    this.start = start;
    this.length = length;
  }

}
