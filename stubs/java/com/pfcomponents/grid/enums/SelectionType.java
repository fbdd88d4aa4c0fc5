// Stand-in for the PFComponents grid library (not served by any registry), written from its callers.
package com.pfcomponents.grid.enums;

/** How the grid selects; the callers only use whole rows. */
public enum SelectionType {
	Row
}
