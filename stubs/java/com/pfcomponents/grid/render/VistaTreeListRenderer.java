// Stand-in for the PFComponents grid library (not served by any registry), written from its callers.
package com.pfcomponents.grid.render;

import com.pfcomponents.grid.TreeListCell;
import com.pfcomponents.grid.TreeListColumn;
import com.pfcomponents.grid.TreeListRow;
import com.pfcomponents.grid.TreeListView;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/** Paints the parts of a TreeListView; subclasses override the parts they draw differently. */
public class VistaTreeListRenderer {

	protected TreeListView treeListView;

	/** Called by TreeListView.setRenderer. */
	public void initialize(TreeListView view) {
		treeListView = view;
	}

	/** Fills the row with the background the grid set on gc; a selected row gets a blue highlight. */
	public void paintRowBackground(GC gc, TreeListRow row, Rectangle r, boolean selected, boolean infocus) {
		if (!selected) {
			gc.fillRectangle(r);
			return;
		}
		Color from = new Color(gc.getDevice(), 241, 247, 254);
		Color to = infocus ? new Color(gc.getDevice(), 197, 222, 252) : new Color(gc.getDevice(), 222, 226, 232);
		Color border = new Color(gc.getDevice(), 125, 162, 206);
		gc.setForeground(from);
		gc.setBackground(to);
		gc.fillGradientRectangle(r.x, r.y, r.width, r.height, true);
		gc.setForeground(border);
		gc.drawRectangle(r.x, r.y, r.width - 1, r.height - 1);
		from.dispose();
		to.dispose();
		border.dispose();
	}

	/** Draws the cell text at pt in the gc's foreground. */
	public void paintCellText(GC gc, String text, TreeListRow row, TreeListCell cell, Point pt, boolean selected) {
		gc.drawText(text, pt.x, pt.y, true);
	}

	/** Light gradient with a separator on the right; column is null for the space after the last one. */
	public void paintColumnHeaderBackground(GC gc, TreeListColumn column, Rectangle r) {
		Color end = new Color(gc.getDevice(), 236, 238, 241);
		Color line = new Color(gc.getDevice(), 213, 213, 213);
		gc.setForeground(gc.getDevice().getSystemColor(org.eclipse.swt.SWT.COLOR_WHITE));
		gc.setBackground(end);
		gc.fillGradientRectangle(r.x, r.y, r.width, r.height, true);
		gc.setForeground(line);
		gc.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height - 1);
		gc.drawLine(r.x, r.y + r.height - 1, r.x + r.width, r.y + r.height - 1);
		end.dispose();
		line.dispose();
	}
}
