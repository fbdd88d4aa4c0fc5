// Stand-in for the PFComponents grid library (not served by any registry), written from its callers.
package com.pfcomponents.grid.jface;

import com.pfcomponents.grid.TreeListCell;
import com.pfcomponents.grid.TreeListRow;
import com.pfcomponents.grid.TreeListView;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * JFace viewer over a TreeListView: the rows are the content provider's elements, sorted by the
 * comparator, with text and image per column from the ITableLabelProvider. Selection events of
 * the grid reach the viewer's listeners through StructuredViewer.hookControl.
 */
public class TreeListTableViewer extends StructuredViewer {

	private final TreeListView table;

	public TreeListTableViewer(Composite parent, int style) {
		table = new TreeListView(parent, style);
		hookControl(table);
	}

	public TreeListView getTable() {
		return table;
	}

	@Override
	public Control getControl() {
		return table;
	}

	@Override
	protected void inputChanged(Object input, Object oldInput) {
		refresh();
	}

	/** Rebuilds every row, whatever element changed. */
	@Override
	protected void internalRefresh(Object element) {
		ITableLabelProvider labels = (ITableLabelProvider) getLabelProvider();
		List<TreeListRow> rows = new ArrayList<>();
		for (Object o : getSortedChildren(getRoot())) {
			TreeListCell[] cells = new TreeListCell[table.getColumnCount()];
			for (int i = 0; i < cells.length; i++)
				cells[i] = new TreeListCell(labels.getColumnText(o, i), labels.getColumnImage(o, i));
			rows.add(new TreeListRow(o, cells));
		}
		table.setRows(rows);
	}

	@Override
	protected List<Object> getSelectionFromWidget() {
		List<Object> elements = new ArrayList<>();
		for (TreeListRow row : table.getSelection())
			elements.add(row.getData());
		return elements;
	}

	@Override
	protected void setSelectionToWidget(@SuppressWarnings("rawtypes") List elements, boolean reveal) {
		List<TreeListRow> rows = new ArrayList<>();
		for (TreeListRow row : table.getRows())
			if (elements != null && elements.contains(row.getData()))
				rows.add(row);
		table.setSelection(rows);
		if (reveal && !rows.isEmpty())
			table.showRow(rows.get(0));
	}

	@Override
	public void reveal(Object element) {
		for (TreeListRow row : table.getRows())
			if (row.getData().equals(element))
				table.showRow(row);
	}

	// Rows are not widgets here: single elements are never looked up, refresh rebuilds them all.
	@Override
	protected Widget doFindInputItem(Object element) {
		return null;
	}

	@Override
	protected Widget doFindItem(Object element) {
		return null;
	}

	@Override
	protected void doUpdateItem(Widget item, Object element, boolean fullMap) {
	}
}
