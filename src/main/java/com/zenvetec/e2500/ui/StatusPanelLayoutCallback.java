package com.zenvetec.e2500.ui;

import org.eclipse.swt.widgets.Display;
import org.pushingpixels.trident.Timeline.TimelineState;
import org.pushingpixels.trident.callback.TimelineCallbackAdapter;

/**
 * Lays the status panel out again on every step of its timeline, so the new width shows. The
 * timeline's target is no widget, so Trident calls this off the UI thread.
 */
final class StatusPanelLayoutCallback extends TimelineCallbackAdapter {

	private final StatusPanel panel;

	private final Display display;

	StatusPanelLayoutCallback(final StatusPanel panel) {
		this.panel = panel;
		this.display = panel.getDisplay();
	}

	@Override
	public void onTimelineStateChanged(final TimelineState oldState, final TimelineState newState,
			final float durationFraction, final float timelinePosition) {
		onTimelinePulse(durationFraction, timelinePosition);
	}

	@Override
	public void onTimelinePulse(final float durationFraction, final float timelinePosition) {
		display.asyncExec(() -> {
			if (!panel.isDisposed()) {
				panel.layout();
			}
		});
	}
}
