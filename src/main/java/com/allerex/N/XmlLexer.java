package com.allerex.N;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

/**
 * Splits XML text into the tokens XmlPreview colours, in order and without overlap: tag names,
 * attribute names and quoted attribute values. Text, comments and CDATA give no tokens.
 */
public final class XmlLexer {

  private final String text;

  private int pos;

  /** Inside a tag, after its name. */
  private boolean tag;

  public XmlLexer( final Reader reader ) throws IOException {
    final StringWriter all = new StringWriter();
    reader.transferTo( all );
    this.text = all.toString();
  }

  /** The next token, or null at the end of the text. */
  public final XmlToken next() {
    final int n = this.text.length();
    while( this.pos < n )
    {
      final char ch = this.text.charAt( this.pos );
      if( !this.tag )
      {
        if( this.text.startsWith( "<!", this.pos ) )
        {
          final String end = this.text.startsWith( "<!--", this.pos ) ? "-->"
              : this.text.startsWith( "<![CDATA[", this.pos ) ? "]]>" : ">";
          final int i = this.text.indexOf( end, this.pos );
          this.pos = i < 0 ? n : i + end.length();
        }
        else if( ch == '<' )
        {
          // "</name" and "<?xml" colour only the name.
          do
          {
            this.pos++;
          }
          while( this.pos < n && "/?".indexOf( this.text.charAt( this.pos ) ) >= 0 );
          this.tag = true;
          return name( XmlTokenKind.TYPE );
        }
        else
        {
          this.pos++;
        }
      }
      else if( ch == '"' || ch == '\'' )
      {
        final int start = this.pos;
        final int i = this.text.indexOf( ch, start + 1 );
        this.pos = i < 0 ? n : i + 1;
        return new XmlToken( XmlTokenKind.STRING, start, this.pos - start );
      }
      else if( ch == '>' )
      {
        this.tag = false;
        this.pos++;
      }
      else if( Character.isWhitespace( ch ) || "=/?".indexOf( ch ) >= 0 )
      {
        this.pos++;
      }
      else
      {
        return name( XmlTokenKind.IDENTIFIER );
      }
    }
    return null;
  }

  private XmlToken name( final XmlTokenKind kind ) {
    final int start = this.pos;
    while( this.pos < this.text.length() && !Character.isWhitespace( this.text.charAt( this.pos ) )
        && "=/?>\"'".indexOf( this.text.charAt( this.pos ) ) < 0 )
    {
      this.pos++;
    }
    return new XmlToken( kind, start, this.pos - start );
  }

}
