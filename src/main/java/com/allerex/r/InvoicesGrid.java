package com.allerex.r;

import org.eclipse.swt.widgets.Composite;

/**
 * Grid of the "Comprobantes" section of the navigation bar.
 */
public final class InvoicesGrid
  extends com.allerex.p.NavigationGrid {

  public InvoicesGrid( final Composite parent ) {
    super( parent );
  }
}
