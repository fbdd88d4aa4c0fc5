// Stand-in for the PFComponents grid library (not served by any registry), written from its callers.
package com.pfcomponents.grid;

import org.eclipse.swt.graphics.Image;

/** Text and image of one cell, as the label provider gave them. */
public class TreeListCell {

	final String text;
	final Image image;

	public TreeListCell(String text, Image image) {
		this.text = text == null ? "" : text;
		this.image = image;
	}
}
