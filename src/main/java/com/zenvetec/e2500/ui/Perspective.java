package com.zenvetec.e2500.ui;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The factory for the initial perspective; the editor area is hidden
 */
public class Perspective implements IPerspectiveFactory {

	/**
	 * The editor area is hidden, so this perspective shows views only.
	 */
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
	}

}
