/*
 * Switches the active workbench window to the perspective whose id is stored as the data of the
 * navigation bar's selected item, when a mouse button is released over the bar; presses and double
 * clicks do nothing.
 */
package com.zenvetec.e2500.ui;

import com.pfcomponents.navigationbar.NavigationBar;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

final class NavigationBarMouseListener implements MouseListener {

	private final NavigationBar navigationBar;

	NavigationBarMouseListener(NavigationBar navigationBar) {
		this.navigationBar = navigationBar;
	}

	public final void mouseDoubleClick(MouseEvent e) {
	}

	@Override
	public final void mouseDown(MouseEvent e) {
	}

	public final void mouseUp(MouseEvent e) {
		String id = (String) this.navigationBar.getSelectedItem().getData();
		// An item with no data yields a null id, so the perspective stays as it is.
		if (id != null) {
			try {
				PlatformUI.getWorkbench().showPerspective(id,
						PlatformUI.getWorkbench().getActiveWorkbenchWindow());
			} catch (WorkbenchException e1) {
				e1.printStackTrace();
			}
		}
	}
}
