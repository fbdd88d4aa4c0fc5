package com.allerex.q;

import org.eclipse.swt.widgets.Composite;

/**
 * Grid of the "Clientes" section of the navigation bar.
 */
public final class a
  extends com.allerex.p.f {

  public a( final Composite parent ) {
    super( parent );
  }
}
