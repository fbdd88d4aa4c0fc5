package com.zenvetec.e2500.ui;

import org.eclipse.swt.layout.FormData;

/**
 * Target of StatusPanel's timeline: Trident sets "width" through the public setter, on its own
 * thread; StatusPanelLayoutCallback lays the panel out again.
 */
public final class LoadingIndicatorWidth {

	private final FormData data;

	LoadingIndicatorWidth(final FormData data) {
		this.data = data;
	}

	public void setWidth(final int width) {
		data.width = width;
	}
}
