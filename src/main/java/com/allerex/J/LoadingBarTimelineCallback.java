package com.allerex.J;

import org.pushingpixels.trident.Timeline.TimelineState;
import org.pushingpixels.trident.callback.UIThreadTimelineCallbackAdapter;

final class LoadingBarTimelineCallback extends UIThreadTimelineCallbackAdapter {

    private LoadingIndicator owner;

    LoadingBarTimelineCallback(final LoadingIndicator owner) {

        this.owner = owner;
    }

    /**
     * Only the end of a reverse run stops the loop timeline and hides owner.loadingBar; a forward
     * DONE changes nothing. The disposed check covers a widget gone before the run ended.
     */
    @Override
    public final void onTimelineStateChanged(final TimelineState oldState,
            final TimelineState newState, final float durationFraction, final float timelinePosition) {

        /* Stop the loop and hide the bar once the fade-out has finished */
        if (oldState == TimelineState.PLAYING_REVERSE && newState == TimelineState.DONE) {

            this.owner.loadingBarLoopTimeline.cancel();

            if (!this.owner.loadingBar.isDisposed()) {

                this.owner.loadingBar.setVisible(false);
            }
        }
    }
}
