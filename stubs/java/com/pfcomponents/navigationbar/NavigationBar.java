// Stand-in for the PFComponents navigation bar library (not served by any registry), written from its callers.
package com.pfcomponents.navigationbar;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

/**
 * Item headers stacked from the top; the selected item's content pane fills the space under its
 * header, and the later headers sit below it. A click on a header selects that item before the
 * mouse listeners added by the caller see the mouse up.
 */
public class NavigationBar extends Composite {

	private static final int HEADER = 32;
	final List<NavigationBarItem> items = new ArrayList<>();
	private NavigationBarItem selected;
	private NavigationBarRenderer renderer;

	public NavigationBar(Composite parent, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		addListener(SWT.Resize, e -> arrange());
		addListener(SWT.Paint, e -> {
			for (NavigationBarItem item : items)
				renderer.paintItem(e.gc, item, item.bounds, item == selected);
		});
		addListener(SWT.MouseDown, e -> {
			for (NavigationBarItem item : items)
				if (item.bounds.contains(e.x, e.y) && item != selected)
					setSelectedItem(item);
		});
	}

	private void arrange() {
		Rectangle area = getClientArea();
		int y = 0, pane = Math.max(0, area.height - items.size() * HEADER);
		for (NavigationBarItem item : items) {
			item.bounds = new Rectangle(0, y, area.width, HEADER);
			y += HEADER;
			if (item == selected) {
				item.contentPane.setBounds(0, y, area.width, pane);
				y += pane;
			}
			item.contentPane.setVisible(item == selected);
		}
		redraw();
	}

	public void setRenderer(NavigationBarRenderer renderer) {
		this.renderer = renderer;
	}

	public NavigationBarItem getSelectedItem() {
		return selected;
	}

	public void setSelectedItem(NavigationBarItem item) {
		selected = item;
		arrange();
	}
}
