package com.allerex.p;

import com.pfcomponents.grid.TreeListView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Grid of a navigation-bar section; its odd rows may be tinted.
 */
public class NavigationGrid
  extends TreeListView {

  public NavigationGrid( final Composite parent ) {
    super( parent, SWT.NONE );
  }

  public final void setAlternateBackcolor( final boolean alternate ) {
    this.alternateBackcolor = alternate;
    this.redraw();
  }
}
