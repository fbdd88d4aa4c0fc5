// Stand-in for the PFComponents common library (not served by any registry), written from its callers.
package com.pfcomponents.common.widgets;

/** What a ButtonEx shows: at rest, under the mouse, pressed, or disabled. */
public enum EnButtonState {
	Normal, Hover, Pressed, Disabled
}
