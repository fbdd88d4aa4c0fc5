package com.allerex.q;

import org.eclipse.swt.widgets.Composite;

/**
 * Grid of the "Clientes" section of the navigation bar.
 */
public final class ClientsGrid
  extends com.allerex.p.NavigationGrid {

  public ClientsGrid( final Composite parent ) {
    super( parent );
  }
}
