// Stand-in for the PFComponents common library (not served by any registry), written from its callers.
package com.pfcomponents.common.widgets;

import com.pfcomponents.common.utils.GraphicUtil;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Path;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.pushingpixels.granite.GraniteUtils;

/**
 * Office look for ButtonEx: a rounded body with a lighter upper half, blending by progress (0 at
 * rest, 1 under the mouse or pressed) from grey-blue to amber.
 */
public class ButtonExRendererOffice {

	public void drawBackground(GC gc, Rectangle rect, EnButtonState state, int radius, double progress) {
		boolean down = state == EnButtonState.Pressed;
		Color[] c = { mix(gc, 221, 228, 238, down ? 248 : 255, down ? 181 : 216, 106, progress),
				mix(gc, 221, 228, 238, down ? 251 : 255, down ? 140 : 216, down ? 60 : 106, progress),
				mix(gc, 250, 251, 253, down ? 252 : 255, down ? 215 : 245, down ? 160 : 199, progress),
				mix(gc, 235, 239, 245, down ? 250 : 255, down ? 195 : 230, down ? 120 : 158, progress) };
		fillPart(gc, c[0], c[1], rect, true, radius);
		fillPart(gc, c[2], c[3], rect, false, radius);
		for (Color color : c)
			color.dispose();
	}

	public void drawBorder(GC gc, Path path, EnButtonState state, double progress) {
		Color color = mix(gc, 141, 160, 188, 194, 161, 93, progress);
		gc.setForeground(color);
		gc.setLineWidth(1);
		gc.drawPath(path);
		color.dispose();
	}

	public void drawText(GC gc, Rectangle rect, String text, EnButtonState state, double progress, int radius) {
		Point size = gc.textExtent(text);
		gc.setForeground(gc.getDevice().getSystemColor(org.eclipse.swt.SWT.COLOR_BLACK));
		gc.drawText(text, rect.x + (rect.width - size.x) / 2, rect.y + (rect.height - size.y) / 2, true);
	}

	/**
	 * Fills the rounded body (whole = true) or only its upper half with a vertical gradient from
	 * top to bottom; the part drawn later lies over the earlier one.
	 */
	protected void fillPart(GC gc, Color top, Color bottom, Rectangle rect, boolean whole, int radius) {
		Path body = new GraniteUtils.RoundRectangle(gc.getDevice(), rect.x, rect.y, rect.width - 1, rect.height - 1, radius);
		int height = whole ? rect.height : rect.height / 2;
		gc.setClipping(body);
		gc.setForeground(top);
		gc.setBackground(bottom);
		gc.fillGradientRectangle(rect.x, rect.y, rect.width, height, true);
		gc.setClipping((Rectangle) null);
		body.dispose();
	}

	private static Color mix(GC gc, int r, int g, int b, int r2, int g2, int b2, double progress) {
		Color from = new Color(gc.getDevice(), r, g, b);
		Color color = GraphicUtil.interpolateColor(gc.getDevice(), from, r2, g2, b2, progress);
		from.dispose();
		return color;
	}
}
