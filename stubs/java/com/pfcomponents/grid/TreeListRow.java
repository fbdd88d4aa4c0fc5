// Stand-in for the PFComponents grid library (not served by any registry), written from its callers.
package com.pfcomponents.grid;

/** One row of the grid: the viewer's element and a cell per column. */
public class TreeListRow {

	private final Object data;
	final TreeListCell[] cells;

	public TreeListRow(Object data, TreeListCell[] cells) {
		this.data = data;
		this.cells = cells;
	}

	public Object getData() {
		return data;
	}
}
