// Stand-in for the PFComponents grid library (not served by any registry), written from its callers.
package com.pfcomponents.grid;

/** A column of a TreeListView: header text and width; resizable by dragging its header edge. */
public class TreeListColumn {

	String text = "";
	int width = 80;
	boolean resizable = true;

	public TreeListColumn(TreeListView parent) {
		parent.columns.add(this);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setAllowResize(boolean allow) {
		resizable = allow;
	}

	/** Columns keep their order in this stand-in. */
	public void setAllowReorder(boolean allow) {
	}

	/** The grids are read-only (setAllowEdit(false) on the view), so cells are never edited. */
	public void setAllowEdit(boolean allow) {
	}
}
