package com.zenvetec.e2500.ui;

import com.pfcomponents.grid.TreeListColumn;
import com.pfcomponents.grid.TreeListView;
import com.pfcomponents.grid.enums.SelectionType;
import com.pfcomponents.grid.jface.TreeListTableViewer;

import dominio.Client;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The view controls the behavior of the main table in the workbench
 */
public class TableClientes extends ViewPart {

	TreeListTableViewer tableViewer;

	com.allerex.D.FilteredList<Client> clients;

	private com.allerex.m.Callback addedListener;

	private com.allerex.m.Callback editedListener;

	private com.allerex.j.ClientToolbar toolbar;
	
	/**
	 * Last constructed view; null until the first one is created, and replaced by each new
	 * instance.
	 */
	private static TableClientes instance = null;
	
	public static TableClientes getInstance() {
		return instance;
	}
	
	/**
	 * Listeners registered here are removed only in dispose, so every instance keeps receiving
	 * CLIENT_ADDED and CLIENT_EDITED events until it is disposed.
	 */
	public TableClientes() {
		instance = this;
		addedListener = new TableClientes$1(this);

		editedListener = new TableClientes$2(this);
		com.allerex.w.EventBus.INSTANCE.register("CLIENT_ADDED", addedListener);
		com.allerex.w.EventBus.INSTANCE.register("CLIENT_EDITED", editedListener);
	}

	@Override
	public void dispose() {
		super.dispose();
		com.allerex.w.EventBus.INSTANCE.unregister("CLIENT_ADDED", addedListener);
		com.allerex.w.EventBus.INSTANCE.unregister("CLIENT_EDITED", editedListener);
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	@Override
	public void createPartControl(Composite parent) {

		Composite layoutArea = new Composite(parent, SWT.FILL);
		layoutArea.setLayout(new FormLayout());
		tableViewer = new TreeListTableViewer(layoutArea, SWT.NONE);
		// The toolbar is fixed at 40 px on top; the table fills the space from the toolbar's
		// bottom edge to the parent's bottom.
		toolbar = com.allerex.j.ClientToolbar.crear(layoutArea);

		FormData dh = new FormData();
		dh.top = new FormAttachment(0);
		dh.height = 40;
		dh.left = new FormAttachment(0);
		dh.right = new FormAttachment(100);
		toolbar.setLayoutData(dh);

		FormData ct = new FormData();
		ct.top = new FormAttachment(toolbar);
		ct.bottom = new FormAttachment(100);
		ct.left = new FormAttachment(0);
		ct.right = new FormAttachment(100);
		tableViewer.getControl().setLayoutData(ct);

		TreeListView table = tableViewer.getTable();
		table.setAllowEdit(false);
		table.setShowGroupbox(false);
		table.setShowRowHeader(false);
		table.setSelectionType(SelectionType.Row);
		table.setRenderer(new com.allerex.y.HeaderRenderer());
		table.setFont(Activator.getDefault().getFontRegistry()
				.get("defaultFont"));

		// The first two columns are fixed, 1 px and 30 px wide; neither can be moved or resized.
		TreeListColumn column1 = new TreeListColumn(table);
		column1.setText("");
		column1.setWidth(1);
		column1.setAllowReorder(false);
		column1.setAllowResize(false);

		TreeListColumn column2 = new TreeListColumn(table);
		column2.setText(" ");
		column2.setWidth(30);
		column2.setAllowReorder(false);
		column2.setAllowResize(false);

		TreeListColumn column3 = new TreeListColumn(table);
		column3.setText("Nombre o Razón Social");
		column3.setWidth(350);
		column3.setAllowReorder(true);
		column3.setAllowResize(true);

		TreeListColumn column4 = new TreeListColumn(table);
		column4.setText("RFC");
		column4.setWidth(130);
		column4.setAllowReorder(true);
		column4.setAllowResize(true);

		TreeListColumn column5 = new TreeListColumn(table);
		column5.setText("Estado");
		column5.setWidth(130);
		column5.setAllowReorder(true);
		column5.setAllowResize(true);

		TreeListColumn column6 = new TreeListColumn(table);
		column6.setText("Pais");
		column6.setWidth(150);
		column6.setAllowReorder(true);
		column6.setAllowResize(true);

		tableViewer.setLabelProvider(new ClientLabelProvider());
		tableViewer.setContentProvider(new ListContentProvider());
		// clients may still be null here; setClients supplies the input later.
		tableViewer.setInput(clients);
		// Rows are sorted by client name.
		tableViewer.setComparator(new TableClientes$5());

		tableViewer.addDoubleClickListener(new TableClientes$3());

		tableViewer.addSelectionChangedListener(new TableClientes$4());

	}

	public void setFocus() {
	}

	public final TreeListTableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * Uses tableViewer, so this works only after createPartControl has run.
	 */
	public final void setClients(com.allerex.D.FilteredList<Client> clients) {
		this.clients = clients;
		tableViewer.setInput(clients);
	}
}
