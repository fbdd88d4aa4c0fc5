// Stand-in for the PFComponents navigation bar library (not served by any registry), written from its callers.
package com.pfcomponents.navigationbar;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/** Paints the item headers of a NavigationBar. */
public abstract class NavigationBarRenderer {

	protected NavigationBar navigationBar;

	public void initialize(NavigationBar bar) {
		navigationBar = bar;
	}

	/** Paints the header of item (image and text) in bounds. */
	public abstract void paintItem(GC gc, NavigationBarItem item, Rectangle bounds, boolean selected);
}
