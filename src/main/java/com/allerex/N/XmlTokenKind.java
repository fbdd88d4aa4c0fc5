package com.allerex.N;

/** Kinds of XML token: tag names, attribute names and quoted attribute values. */
public enum XmlTokenKind {

  TYPE, IDENTIFIER, STRING

}
