package com.allerex.r;

import org.eclipse.swt.widgets.Composite;

/**
 * Grid of the "Comprobantes" section of the navigation bar.
 */
public final class b
  extends com.allerex.p.f {

  public b( final Composite parent ) {
    super( parent );
  }
}
