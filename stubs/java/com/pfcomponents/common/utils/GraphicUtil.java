// Stand-in for the PFComponents common library (not served by any registry), written from its callers.
package com.pfcomponents.common.utils;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;

public final class GraphicUtil {

	private GraphicUtil() {
	}

	/** A new colour (the caller disposes it) fraction of the way from "from" to (r, g, b). */
	public static Color interpolateColor(Device device, Color from, int r, int g, int b, double fraction) {
		return new Color(device, mix(from.getRed(), r, fraction), mix(from.getGreen(), g, fraction),
				mix(from.getBlue(), b, fraction));
	}

	private static int mix(int from, int to, double fraction) {
		return (int) Math.round(from + (to - from) * fraction);
	}
}
