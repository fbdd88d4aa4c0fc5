/*
 * Paints LoadingBar as a rounded bar made of two vertical blue gradients with diagonal stripes,
 * all at the bar's alpha, followed by a gray rounded outline. The stripe offset follows the bar's
 * loop position. The fill is clipped to a rounded rectangle, and the previous clip is restored
 * before the outline is drawn. Every color, pattern, region and path created here is disposed
 * within the same call.
 */
package com.allerex.J;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.LineAttributes;
import org.eclipse.swt.graphics.Path;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Region;
import org.pushingpixels.granite.GraniteUtils;

/**
 * Responsible of painting the loading bar.
 */
final class LoadingBarPainter implements PaintListener {

    private LoadingBar loadingBar;

    /**
     * Constructor
     *
     * @param loadingBar
     *            The loading-bar owner
     */
    LoadingBarPainter(final LoadingBar loadingBar) {

        this.loadingBar = loadingBar;
    }

    /**
     * Paints the loading bar
     *
     */
    public final void paintControl(final PaintEvent event) {

        if (this.loadingBar.loadingBarAlpha > 0) {

            // Only width and height of the bounds are used, so drawing happens in the canvas's own
            // coordinates from (0, 0).
            Rectangle rect = this.loadingBar.getBounds();
            int w = rect.width, h = rect.height;

            GC gc = event.gc;
            gc.setAntialias(SWT.ON);
            gc.setAlpha(this.loadingBar.loadingBarAlpha);

            /* Save the old clipping and... */
            Region clip = new Region(event.display);
            // Copies the current clip into the region so it can be put back after the rounded
            // clip.
            gc.getClipping(clip);

            /*... set the clipping area */
            Path rounded = new GraniteUtils.RoundRectangle(event.display, 0, 0, w, h, 8f);
            gc.setClipping(rounded);

            Color fromClr = new Color(event.display, 156, 208, 221);
            Color toClr = new Color(event.display, 101, 183, 243);

            // The top half uses one gradient from y = 0 to h / 2 and the bottom half a second one
            // from h / 2 to h. For example, h = 20 fills rows 0 to 9 and then rows 10 to 19.
            Pattern pt = new Pattern(event.display, 0, 0, 0, h / 2f, fromClr,
                    this.loadingBar.loadingBarAlpha, toClr, this.loadingBar.loadingBarAlpha);

            gc.setBackgroundPattern(pt);
            gc.fillRectangle(0, 0, w, h / 2);

            fromClr.dispose();
            toClr.dispose();
            pt.dispose();

            fromClr = new Color(event.display, 67, 169, 241);
            toClr = new Color(event.display, 138, 201, 247);

            pt = new Pattern(event.display, 0, h / 2f, 0, h, fromClr, this.loadingBar.loadingBarAlpha, toClr,
                    this.loadingBar.loadingBarAlpha);

            gc.setBackgroundPattern(pt);
            gc.fillRectangle(0, h / 2, w, h / 2);

            fromClr.dispose();
            toClr.dispose();
            pt.dispose();

            Color stripeTopFrom = new Color(event.display, 36, 155, 239);
            Color stripeTopTo = new Color(event.display, 17, 145, 238);
            // Stripe patterns span the same two halves as the fill, so each stripe is shaded to
            // match the band it crosses.
            pt = new Pattern(event.display, 0, 0, 0, h / 2f, stripeTopFrom, this.loadingBar.loadingBarAlpha,
                    stripeTopTo, this.loadingBar.loadingBarAlpha);

            Color stripeBottomFrom = new Color(event.display, 15, 56, 200);
            Color stripeBottomTo = new Color(event.display, 3, 133, 219);
            Pattern pt2 = new Pattern(event.display, 0, h / 2f, 0, h, stripeBottomFrom,
                    this.loadingBar.loadingBarAlpha, stripeBottomTo, this.loadingBar.loadingBarAlpha);

            gc.setLineAttributes(new LineAttributes(9f));

            // Stripes repeat every 25 pixels and start at the loop position times 25. For example,
            // a position of 0.4 starts them at x = 10, so moving the position from 0 to 1 shifts
            // the stripes by exactly one period.
            int width = 25;

            for (int i = (int) (this.loadingBar.loadingBarLoopPosition * width); i < w + h; i += width) {

                gc.setBackgroundPattern(pt);
                // Each stripe is 10 pixels wide. The upper polygon runs from i at the top to i -
                // 12 at mid-height, and the lower one continues to i - 25 at the bottom, so each
                // stripe leans 25 pixels left over the full height.
                gc.fillPolygon(new int[] {
                        i - 5, 0, i + 5, 0, i - 12 + 5, h / 2, i - 12 - 5, h / 2
                });
                gc.setBackgroundPattern(pt2);
                gc.fillPolygon(new int[] {
                        i - 12 - 5, h / 2, i - 12 + 5, h / 2, i - 25 + 5, h, i - 25 - 5, h
                });
            }

            stripeTopFrom.dispose();
            stripeTopTo.dispose();
            stripeBottomFrom.dispose();
            stripeBottomTo.dispose();
            pt.dispose();
            pt2.dispose();

            /* Set the saved clipping area */
            gc.setClipping(clip);
            clip.dispose();
            rounded.dispose();
            // The outline is drawn after the clip is restored so the rounded clip does not cut it.
            // For example, w = 200 gives a path 200 - 1 - 1.6 + 2 = 199.4 pixels wide with a
            // 1.6-pixel line.
            gc.setForeground(event.display.getSystemColor(SWT.COLOR_GRAY));
            gc.setLineAttributes(new LineAttributes(1.6f));
            Path p = new GraniteUtils.RoundRectangle(event.display, -0.19999999f, -0.19999999f, w - 1 -
                    1.6f + 2f, h - 1 - 1.6f + 2f, 7.2f);
            gc.drawPath(p);
            p.dispose();
        }
    }
}
