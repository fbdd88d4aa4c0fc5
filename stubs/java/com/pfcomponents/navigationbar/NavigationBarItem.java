// Stand-in for the PFComponents navigation bar library (not served by any registry), written from its callers.
package com.pfcomponents.navigationbar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;

/** A section of a NavigationBar: a header (image, text) and a content pane shown while selected. */
public class NavigationBarItem extends Item {

	final Composite contentPane;
	Rectangle bounds = new Rectangle(0, 0, 0, 0);

	public NavigationBarItem(NavigationBar parent, String text) {
		super(parent, SWT.NONE);
		setText(text);
		contentPane = new Composite(parent, SWT.NONE);
		contentPane.setLayout(new FillLayout());
		contentPane.setVisible(false);
		parent.items.add(this);
	}

	@Override
	protected void checkSubclass() {
	}

	public Composite getContentPane() {
		return contentPane;
	}
}
