package com.allerex.N;

/** A token of the XML text: its kind and its range in characters. */
public final class XmlToken {

  public final XmlTokenKind kind;

  public final int start;

  public final int length;

  XmlToken( final XmlTokenKind a, final int start, final int length ) {
    this.kind = a;
    this.start = start;
    this.length = length;
  }

}
