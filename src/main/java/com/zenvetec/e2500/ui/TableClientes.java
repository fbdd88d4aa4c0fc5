/*
 * Shows the client list as a table under a toolbar and keeps it in step with client events. The
 * constructor records the view as the static instance and registers two callbacks on the event
 * bus, which dispose removes again. The callbacks add a new client to the shared filtered list, or
 * drop an edited one that no longer matches, and then refresh the viewer. createPartControl builds
 * the layout, columns and listeners, and setClients swaps the list the table shows. Users whose
 * profile is "Consulta" can neither open a client nor enable the edit button.
 */
package com.zenvetec.e2500.ui;

import com.pfcomponents.grid.TreeListColumn;
import com.pfcomponents.grid.TreeListView;
import com.pfcomponents.grid.enums.SelectionType;
import com.pfcomponents.grid.jface.TreeListTableViewer;

import dominio.Client;
import dominio.UsuarioSingleton;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.part.ViewPart;

/**
 * The view controls the behavior of the main table in the workbench
 */
public class TableClientes extends ViewPart {

	/**
	 * Package-visible so the nested listeners can refresh it; null until createPartControl runs.
	 */
	TreeListTableViewer tableViewer;

	/**
	 * Null until setClients is called; the event callbacks add to and remove from this list, so it
	 * must be set before any client event arrives.
	 */
	com.allerex.D.FilteredList<Client> clients;

	private com.allerex.m.Callback addedListener;

	private com.allerex.m.Callback editedListener;

	private com.allerex.j.ClientToolbar toolbar;
	
	/**
	 * Holds the view built most recently; getInstance returns null before any view is built.
	 */
	private static TableClientes instance = null;
	
	public static TableClientes getInstance() {
		return instance;
	}
	
	public TableClientes() {
		// Each new view replaces the static instance, and its listeners are registered before any
		// control exists.
		instance = this;
		addedListener = new ClientAddedListener(this);

		editedListener = new ClientEditedListener(this);
		com.allerex.w.EventBus.INSTANCE.register("CLIENT_ADDED", addedListener);
		com.allerex.w.EventBus.INSTANCE.register("CLIENT_EDITED", editedListener);
	}

	@Override
	public void dispose() {
		super.dispose();
		// The same listener objects passed to register are needed here so the bus can remove them.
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
		toolbar = com.allerex.j.ClientToolbar.crear(layoutArea);

		FormData dh = new FormData();
		// The toolbar is pinned to the top edge at a fixed 40 pixels and stretched across the full
		// width; the table is attached below it and fills the rest down to the bottom.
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

		// The first column is 1 pixel wide and the first two cannot be moved or resized, which
		// keeps them at the left; only the last four columns can be reordered or resized.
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
		// clients may still be null here; setClients supplies the real input later.
		tableViewer.setInput(clients);
		tableViewer.setComparator(new ClientNameComparator());

		tableViewer.addDoubleClickListener(new ClientDoubleClickListener());

		tableViewer.addSelectionChangedListener(new ClientSelectionListener());

	}

	public void setFocus() {
	}

	public final TreeListTableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * Uses tableViewer, so it must be called after createPartControl has built the viewer.
	 */
	public final void setClients(com.allerex.D.FilteredList<Client> clients) {
		this.clients = clients;
		tableViewer.setInput(clients);
	}

	static final class ClientAddedListener implements com.allerex.m.Callback {
	
		private TableClientes clientes;
	
		ClientAddedListener(TableClientes clientes) {
			this.clientes = clientes;
		}
			
		@Override
		public final void run(Object data) {
			Client client = (Client) data;
			// The event data is cast to Client, so the bus must deliver a Client for this event
			// name.
			clientes.clients.add(client);
			clientes.tableViewer.refresh();
		}

	}

	static final class ClientEditedListener implements com.allerex.m.Callback {
	
		private TableClientes clientes;
	
		ClientEditedListener(TableClientes clientes) {
			this.clientes = clientes;
		}

		@Override
		public final void run(Object data) {
			// When matches(client) returns false, the client is removed from the list; the table is
			// refreshed in both cases.
			Client client = (Client) data;
			if (clientes.clients.matches(client)) {
				clientes.tableViewer.refresh();
			} else {
				clientes.clients.remove(client);
				clientes.tableViewer.refresh();
			}
			clientes.tableViewer.refresh();
		}

	}

	static final class ClientDoubleClickListener
			implements
				IDoubleClickListener {


		@Override
		public void doubleClick(DoubleClickEvent event) {
			// Users with the "Consulta" profile get no dialog; others open the first selected
			// client, even when several rows are selected.
			if (UsuarioSingleton.INSTANCE.getUsuario().getPerfil()
					.equals("Consulta"))
				return;

			ISelection selection = event.getSelection();
			if (!selection.isEmpty() && selection instanceof StructuredSelection) {
				Client client = (Client) ((StructuredSelection) selection)
						.getFirstElement();
				new com.allerex.d.ClientController(new com.allerex.F.ClientDialog(Display
						.getCurrent().getActiveShell()), client).open();
			}
		}
	}

	static final class ClientSelectionListener
			implements
				ISelectionChangedListener {

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			// The edit button is enabled only for a non-empty selection by a user whose profile is
			// not "Consulta"; the ribbon is redrawn so the change shows.
			boolean bol = !event.getSelection().isEmpty();
			if (UsuarioSingleton.INSTANCE.getUsuario().getPerfil()
					.equals("Consulta"))
				bol = false;

			com.allerex.o.Ribbons.instance.clientButtons.editar.setEnabled(bol);
			com.allerex.o.Ribbons.instance.clients.redraw();
		}
	}

	static final class ClientNameComparator
		extends ViewerComparator {
	public int compare(Viewer viewer, Object e1, Object e2) {

		Client w1 = (Client) e1;
		Client w2 = (Client) e2;
		// Compares names with String.compareTo, so the order is case-sensitive by character code:
		// "Zeta" sorts before "alfa" because 'Z' is 90 and 'a' is 97.
		return w1.getName().compareTo(w2.getName());
	};
	}
}
