// Stand-in for the Granite library (not served by any registry), written from its callers.
package org.pushingpixels.granite;

import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Path;

public final class GraniteUtils {

	private GraniteUtils() {
	}

	/** The outline of a rectangle with round corners of the given radius. */
	public static class RoundRectangle extends Path {

		public RoundRectangle(Device device, float x, float y, float w, float h, float radius) {
			super(device);
			float d = 2 * radius;
			moveTo(x + radius, y);
			addArc(x + w - d, y, d, d, 90, -90);
			addArc(x + w - d, y + h - d, d, d, 0, -90);
			addArc(x, y + h - d, d, d, 270, -90);
			addArc(x, y, d, d, 180, -90);
			close();
		}
	}
}
