package com.zenvetec.e2500.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Base of StatusPanel: a composite with a FormLayout on the registry's "background" colour.
 */
abstract class BackgroundComposite extends Composite {

	BackgroundComposite(final Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new FormLayout());
		setBackground(Activator.getDefault().getColorRegistry().get("background"));
	}
}
