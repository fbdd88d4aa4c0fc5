// Stand-in for the PFComponents grid library (not served by any registry), written from its callers.
package com.pfcomponents.grid;

import com.pfcomponents.grid.enums.SelectionType;
import com.pfcomponents.grid.render.VistaTreeListRenderer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

/**
 * A grid drawn by itself through its renderer: column headers, then the rows from the top visible
 * one. A click selects (Ctrl/Shift add to a multiple selection) and sends SWT.Selection, a double
 * click on a row sends SWT.DefaultSelection; header edges drag to resize columns.
 */
public class TreeListView extends Composite {

	final List<TreeListColumn> columns = new ArrayList<>();
	private List<TreeListRow> rows = new ArrayList<>();
	private List<TreeListRow> selection = new ArrayList<>();
	private VistaTreeListRenderer renderer;
	private boolean showColumnHeader = true, multiSelect = true;
	/** Odd rows get a light tint. */
	protected boolean alternateBackcolor = true;
	private int top, rowHeight, resizeOffset;
	private TreeListRow anchor;
	private TreeListColumn resizing;

	public TreeListView(Composite parent, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED | SWT.V_SCROLL);
		setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		setRenderer(new VistaTreeListRenderer());
		setFont(getFont());
		for (int type : new int[] { SWT.Paint, SWT.Resize, SWT.MouseDown, SWT.MouseUp, SWT.MouseMove,
				SWT.MouseDoubleClick, SWT.MouseWheel, SWT.FocusIn, SWT.FocusOut })
			addListener(type, this::handle);
		getVerticalBar().addListener(SWT.Selection, e -> {
			top = getVerticalBar().getSelection();
			redraw();
		});
	}

	private void handle(Event e) {
		switch (e.type) {
		case SWT.Paint:
			paint(e.gc);
			break;
		case SWT.Resize:
			updateScroll();
			break;
		case SWT.MouseDown:
			mouseDown(e);
			break;
		case SWT.MouseUp:
			resizing = null;
			break;
		case SWT.MouseMove:
			if (resizing != null) {
				resizing.width = Math.max(8, e.x + resizeOffset);
				redraw();
			} else
				setCursor(edgeAt(e.x, e.y) == null ? null : getDisplay().getSystemCursor(SWT.CURSOR_SIZEWE));
			break;
		case SWT.MouseWheel: // three rows a notch, here rather than natively, alike everywhere
			top = Math.max(0, top - 3 * Integer.signum(e.count));
			e.doit = false;
			updateScroll();
			break;
		case SWT.MouseDoubleClick:
			if (rowAt(e.y) >= 0)
				notifyListeners(SWT.DefaultSelection, new Event());
			break;
		default: // focus changes the selection colour
			redraw();
		}
	}

	private void mouseDown(Event e) {
		if ((resizing = edgeAt(e.x, e.y)) != null) {
			resizeOffset = resizing.width - e.x;
			return;
		}
		int i = rowAt(e.y);
		if (i < 0)
			return;
		forceFocus();
		TreeListRow row = rows.get(i);
		int a = anchor == null ? -1 : rows.indexOf(anchor);
		if (e.button == 1 && multiSelect && (e.stateMask & SWT.MOD1) != 0) {
			if (!selection.remove(row))
				selection.add(row);
			anchor = row;
		} else if (e.button == 1 && multiSelect && (e.stateMask & SWT.SHIFT) != 0 && a >= 0) {
			selection = new ArrayList<>(rows.subList(Math.min(a, i), Math.max(a, i) + 1));
		} else if (e.button == 1 || !selection.contains(row)) { // a right click keeps a selection it falls in
			selection = new ArrayList<>(List.of(row));
			anchor = row;
		}
		redraw();
		notifyListeners(SWT.Selection, new Event());
	}

	private TreeListColumn edgeAt(int x, int y) {
		int edge = 0;
		if (y < headerHeight())
			for (TreeListColumn column : columns)
				if (Math.abs(x - (edge += column.width)) <= 3 && column.resizable)
					return column;
		return null;
	}

	private int rowAt(int y) {
		int i = y < headerHeight() ? -1 : top + (y - headerHeight()) / rowHeight;
		return i < rows.size() ? i : -1;
	}

	private int headerHeight() {
		return showColumnHeader ? rowHeight + 4 : 0;
	}

	private int visibleRows() {
		return Math.max(1, (getClientArea().height - headerHeight()) / rowHeight);
	}

	private void updateScroll() {
		int visible = visibleRows();
		getVerticalBar().setValues(top, 0, Math.max(rows.size(), visible), visible, 1, visible);
		top = getVerticalBar().getSelection();
		redraw();
	}

	private void paint(GC gc) {
		Rectangle area = getClientArea();
		Color tint = new Color(gc.getDevice(), 244, 247, 251);
		int hh = headerHeight(), textY = (rowHeight - gc.getFontMetrics().getHeight()) / 2;
		gc.setBackground(getBackground());
		gc.fillRectangle(area);
		for (int i = top, y = hh; i < rows.size() && y < area.height; i++, y += rowHeight) {
			TreeListRow row = rows.get(i);
			boolean selected = selection.contains(row);
			gc.setBackground(alternateBackcolor && i % 2 == 1 ? tint : getBackground());
			renderer.paintRowBackground(gc, row, new Rectangle(0, y, area.width, rowHeight), selected, isFocusControl());
			for (int c = 0, x = 0; c < row.cells.length; x += columns.get(c++).width) {
				TreeListCell cell = row.cells[c];
				int width = columns.get(c).width, textX = x + 4;
				gc.setClipping(x, y, width, rowHeight);
				Image image = cell.image;
				if (image != null) {
					Rectangle b = image.getBounds();
					gc.drawImage(image, cell.text.isEmpty() ? x + (width - b.width) / 2 : textX, y + (rowHeight - b.height) / 2);
					textX += b.width + 4;
				}
				gc.setForeground(getForeground());
				renderer.paintCellText(gc, cell.text, row, cell, new Point(textX, y + textY), selected);
			}
			gc.setClipping((Rectangle) null);
		}
		if (hh > 0) {
			int x = 0;
			for (TreeListColumn column : columns) {
				Rectangle r = new Rectangle(x, 0, column.width, hh);
				gc.setClipping(r);
				renderer.paintColumnHeaderBackground(gc, column, r);
				gc.setForeground(getForeground());
				gc.drawText(column.text, x + 4, textY + 2, true);
				x += column.width;
			}
			gc.setClipping((Rectangle) null);
			renderer.paintColumnHeaderBackground(gc, null, new Rectangle(x, 0, Math.max(0, area.width - x), hh));
		}
		tint.dispose();
	}

	public void setRenderer(VistaTreeListRenderer renderer) {
		this.renderer = renderer;
		renderer.initialize(this);
		redraw();
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		GC gc = new GC(this);
		rowHeight = Math.max(gc.getFontMetrics().getHeight() + 6, 20);
		gc.dispose();
		updateScroll();
	}

	public void setShowColumnHeader(boolean show) {
		showColumnHeader = show;
		updateScroll();
	}

	public void setMultiSelect(boolean multi) {
		multiSelect = multi;
	}

	// This stand-in is a read-only flat list selected by whole rows, with no group box or row
	// header: the one set-up its callers ask for, so these settings change nothing.
	public void setAllowEdit(boolean allow) {
	}

	public void setShowGroupbox(boolean show) {
	}

	public void setShowRowHeader(boolean show) {
	}

	public void setSelectionType(SelectionType type) {
	}

	public void setTreeMode(boolean tree) {
	}

	// Used by TreeListTableViewer.

	public int getColumnCount() {
		return columns.size();
	}

	public List<TreeListRow> getRows() {
		return rows;
	}

	/** Replaces the rows; the selection is cleared (the viewer restores it by element). */
	public void setRows(List<TreeListRow> rows) {
		this.rows = rows;
		selection = new ArrayList<>();
		anchor = null;
		updateScroll();
	}

	public List<TreeListRow> getSelection() {
		return selection;
	}

	public void setSelection(List<TreeListRow> selection) {
		this.selection = selection;
		redraw();
	}

	/** Scrolls so the row is visible. */
	public void showRow(TreeListRow row) {
		int i = rows.indexOf(row), visible = visibleRows();
		top = i < top ? i : i >= top + visible ? i - visible + 1 : top;
		updateScroll();
	}
}
