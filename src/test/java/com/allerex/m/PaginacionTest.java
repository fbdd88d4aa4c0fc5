/*
 * Builds a Pagination whose callback records each requested page, sets it to the last page and
 * clicks its first child.
 */
package com.allerex.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetec.e2500.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class PaginacionTest {

  /** On the last page only "previous" works, and it asks for the page before. */
  @Test
  public void ultimaPagina() throws Exception {
    final Shell shell = new Shell( TestSupport.init() );
    final List<Object> pedidas = new ArrayList<Object>();
    final Control[] controles = new Pagination( shell, pedidas::add ).getChildren();
    ( ( Pagination ) controles[0].getParent() ).setPages( 5, 5 );
    assertTrue( controles[0].getEnabled() );
    assertFalse( controles[2].getEnabled() );
    controles[0].notifyListeners( SWT.Selection, new Event() );
    // Page 4 is one before the current page 5.
    assertEquals( 4, pedidas.get( 0 ) );
    shell.dispose();
  }
}
