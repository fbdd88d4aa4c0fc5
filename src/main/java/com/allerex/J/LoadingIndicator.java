package com.allerex.J;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.pushingpixels.trident.Timeline;
import org.pushingpixels.trident.Timeline.RepeatBehavior;
import org.pushingpixels.trident.callback.UIThreadTimelineCallbackAdapter;

/**
 * Loading indicator: a LoadingBar whose stripes loop while loading. It fades in when loading
 * starts and out when it ends; LoadingBarTimelineCallback then stops the loop and hides the bar.
 */
public final class LoadingIndicator extends Composite {

    LoadingBar loadingBar;

    Timeline loadingBarLoopTimeline;

    private final Timeline fadeTimeline;

    public LoadingIndicator(final Composite parent) {
        super(parent, SWT.NONE);
        setLayout(new FillLayout());
        setBackground(parent.getBackground());
        loadingBar = new LoadingBar(this);
        loadingBar.setVisible(false);

        // The bar stores the values without painting, so every step repaints it. The bar is the
        // timelines' target, so Trident sets the values and calls this on the UI thread.
        final UIThreadTimelineCallbackAdapter repaint = new UIThreadTimelineCallbackAdapter() {
            @Override
            public void onTimelinePulse(final float durationFraction, final float timelinePosition) {
                if (!loadingBar.isDisposed()) {
                    loadingBar.redraw();
                }
            }
        };

        loadingBarLoopTimeline = new Timeline(loadingBar);
        loadingBarLoopTimeline.addPropertyToInterpolate("loadingBarLoopPosition", 0f, 1f);
        loadingBarLoopTimeline.setDuration(1000);
        loadingBarLoopTimeline.addCallback(repaint);

        fadeTimeline = new Timeline(loadingBar);
        fadeTimeline.addPropertyToInterpolate("loadingBarAlpha", 0, 255);
        fadeTimeline.setDuration(500);
        fadeTimeline.addCallback(repaint);
        fadeTimeline.addCallback(new LoadingBarTimelineCallback(this));
    }

    public final void setLoading(final boolean loading) {
        if (loading) {
            loadingBar.setVisible(true);
            fadeTimeline.play();
            loadingBarLoopTimeline.playLoop(RepeatBehavior.LOOP);
        } else {
            fadeTimeline.playReverse();
        }
    }
}
