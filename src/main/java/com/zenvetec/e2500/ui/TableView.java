/*
 * Shows the invoice list in a workbench view: a filter panel sits above a grouped-header table
 * whose rows are the invoices of a filtered list, sorted newest first. Three event-bus callbacks
 * registered in the constructor add, drop or refresh rows when invoices change elsewhere, and
 * dispose unregisters them. Selection changes enable or disable the ribbon buttons and the
 * context-menu actions, and each action runs a workbench command with this view as its trigger.
 * Double-clicking an authorized or cancelled invoice opens a window for it, kept in a map keyed by
 * ERP folio, so a second open only activates the existing shell until closeInvoice removes the
 * entry.
 */
package com.zenvetec.e2500.ui;

import com.pfcomponents.grid.TreeListCell;
import com.pfcomponents.grid.TreeListColumn;
import com.pfcomponents.grid.TreeListRow;
import com.pfcomponents.grid.TreeListView;
import com.pfcomponents.grid.enums.SelectionType;
import com.pfcomponents.grid.jface.TreeListTableViewer;

import dominio.Category;
import dominio.Constants;
import dominio.Invoice;
import dominio.factura.FacturaUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.services.IEvaluationService;

public class TableView extends ViewPart {
	
	/**
	 * Created in createPartControl and null before it, so setInvoices and the callbacks' refresh
	 * calls need the part control to exist.
	 */
	TreeListTableViewer tableViewer;
	/**
	 * The list the table shows: the content provider returns its toArray on every refresh, and the
	 * three callbacks mutate it before calling refresh. It is replaced through setInvoices.
	 */
	com.allerex.D.FilteredList<Invoice> invoices;
	
	/**
	 * Kept in fields so that dispose can unregister the very same callback instances that the
	 * constructor registered.
	 */
	private com.allerex.m.Callback invoiceAddedListener;
	private com.allerex.m.Callback invoiceEditedListener;
	private com.allerex.m.Callback invoiceRemovedListener;
	private com.allerex.j.InvoiceFilterPanel filterPanel;
	
	/**
	 * Static handle to the most recently constructed view, read by the category menu actions to
	 * reach the current selection.
	 */
	private static TableView instance = null;
	/**
	 * Open invoice windows keyed by getFolioErp. An entry is added in openInvoice and removed only
	 * by closeInvoice, so two invoices with the same ERP folio share one window.
	 */
	private HashMap<String, com.allerex.f.InvoiceWindowController> openInvoices = new HashMap<String, com.allerex.f.InvoiceWindowController>();

	/**
	 * Context-menu actions built in createPartControl; the selection listener toggles their
	 * enabled state together with the matching ribbon buttons.
	 */
	Action sendEmailAction;
	Action infoAction;
	Action viewDocumentAction;
	Action saveAction;
	
/* Metodo que regresa la instancia de la tabla de facturas */
	
	public static TableView getInstance() {
		return instance;
	}
	
	/**
	 * Reuses an open window when one exists for this ERP folio. Otherwise it picks the window mode
	 * from the state: cancelled gives CANCELLED, saved gives SAVED, and any other state gives mode
	 * 0.
	 */
	public final void openInvoice(Invoice invoice) {
		if(openInvoices.containsKey(invoice.getFolioErp())) {
			openInvoices.get(invoice.getFolioErp()).getView().getShell().setActive();
		} else {
			com.allerex.f.InvoiceWindowController view;
			if(invoice.getState().equals(Constants.FACTURA_CANCELADA))
				view = new com.allerex.f.InvoiceWindowController(new com.allerex.H.InvoiceWindow(com.allerex.H.InvoiceWindow.CANCELLED), invoice);
			else if(invoice.getState().equals(Constants.FACTURA_GUARDADA))
				view = new com.allerex.f.InvoiceWindowController(new com.allerex.H.InvoiceWindow(com.allerex.H.InvoiceWindow.SAVED), invoice);
			else
				view = new com.allerex.f.InvoiceWindowController(new com.allerex.H.InvoiceWindow(0), invoice);
			// Registered in the map before open, and kept there until closeInvoice is called for
			// the same folio.
			openInvoices.put(invoice.getFolioErp(), view);
			view.open();
		}
	}
	
	/**
	 * Only forgets the window so the next openInvoice builds a new one; it does not close
	 * anything, and a folio that is not in the map is ignored.
	 */
	public final void closeInvoice(Invoice invoice) {
		openInvoices.remove(invoice.getFolioErp());
	}
	
/* Constructor de la clase */
	
	public TableView() {
		super();
		
		// Assigned in the constructor, so getInstance returns this view even before
		// createPartControl has built the table.
		instance = this;
			
/* Se registran los listeners para añadir, editar y cancelar listeners.
 * Estos metodos actualizan la tabla de facturas de la aplicacion.
 * Se emplean cuando alguna factura cambia */
		
		invoiceAddedListener = new com.allerex.m.Callback() {
			// Appends without checking the list's filter; refresh then re-sorts through the
			// comparator, so the new row lands by date, not at the end.
			public final void run(Object target) {
				Invoice invoice = (Invoice)target;
				invoices.add(invoice);
				tableViewer.refresh();
			}
		};
		
		invoiceEditedListener = new com.allerex.m.Callback() {

			public final void run(Object target) {
				Invoice invoice;
				
				// A null target only refreshes. Otherwise the invoice is dropped from the list
				// only when invoices.matches returns false for it.
				if((invoice = (Invoice)target) != null &&
						!invoices.matches(invoice)) {
					invoices.remove(invoice);
				}
				
				tableViewer.refresh();
			}
			
		};
		
		invoiceRemovedListener = new com.allerex.m.Callback() {
			// Accepts a single Invoice or an Invoice array; any other target, including null, only
			// refreshes the table.
			public final void run(Object target) {
				if(target instanceof Invoice) {
					Invoice invoice = (Invoice)target;
					invoices.remove(invoice);
				} else if(target instanceof Invoice[]) {
					// Arrays.asList wraps the array as a fixed-size list view, which is all
					// removeAll needs to read.
					List<Invoice> invoicesList = Arrays.asList((Invoice[])target);
					invoices.removeAll(invoicesList);
				}
				
				tableViewer.refresh();
			}
			
		};

		// The event names must match the ones posted elsewhere; the category actions below post
		// INVOICE_EDITED, and removals arrive under INVOICE_REMOVE.
		com.allerex.w.EventBus.INSTANCE.register("INVOICE_ADDED", invoiceAddedListener);
		com.allerex.w.EventBus.INSTANCE.register("INVOICE_EDITED", invoiceEditedListener);
		com.allerex.w.EventBus.INSTANCE.register("INVOICE_REMOVE", invoiceRemovedListener);
	}

	/**
	 * Create contents of the view part.
	 * @param parent
	 */
	@Override
	public void createPartControl(Composite parent) {
		
/* Se crea un componente compuesto, que contendra a la tabla y a la barra de filtros */
		
		Composite container = new Composite(parent, 4);
		container.setLayout(new FormLayout());
		
/* Creacion de la tabla de facturas y su barra de filtros */
		
/* Se crea la TreeListTable Viewer. La tabla es un componente TreeListTable, que nos permite
 * tener un encabezado de columnas agrupadas */
		
		tableViewer = new TreeListTableViewer(container, SWT.NONE);
		
/* Se crea la barra de filtros */
		
		filterPanel = com.allerex.j.InvoiceFilterPanel.crear(container);
		
		// The filter panel is pinned to the top edge at a fixed height of 80 pixels and spans the
		// full width.
		FormData filterPanelLayout = new FormData();
		filterPanelLayout.top = new FormAttachment(0);
		filterPanelLayout.height = 80;
		filterPanelLayout.left = new FormAttachment(0);
		filterPanelLayout.right = new FormAttachment(100);
		filterPanel.setLayoutData(filterPanelLayout);
		
		// The table hangs from the bottom of the filter panel and stretches to the remaining
		// bottom, left and right edges.
		FormData tableViewerLayout = new FormData();
		tableViewerLayout.top = new FormAttachment(filterPanel);
		tableViewerLayout.bottom = new FormAttachment(100);
		tableViewerLayout.left = new FormAttachment(0);
		tableViewerLayout.right = new FormAttachment(100);
		tableViewer.getControl().setLayoutData(tableViewerLayout);
		
/* Se personaliza la TreeList para que tenga la forma que deseamos */
		
		final TreeListView treeTable = tableViewer.getTable();
		treeTable.setAllowEdit(false);
		treeTable.setShowGroupbox(false);
		treeTable.setShowRowHeader(false);
		treeTable.setSelectionType(SelectionType.Row);
		treeTable.setFont(Activator.getDefault().getFontRegistry().get("defaultFont"));

/* Se modifica el renderer de la tabla para que nos permita pintar las facturas de forma diferente,
 * de acuerdo a su estado */
		
		treeTable.setRenderer(new com.allerex.y.HeaderRenderer() {
			// The default background is painted first; only cancelled rows are then overfilled in
			// gray (200, 200, 200). The Color is created per paint and disposed at once because
			// SWT colors hold native resources; for other states it stays null and nothing is
			// disposed.
			public void paintRowBackground(GC gc, TreeListRow treeListRow, Rectangle rect, boolean selected, boolean infocus) {
				super.paintRowBackground(gc, treeListRow, rect, selected, infocus);
				
				Invoice invoice = (Invoice)treeListRow.getData();
				Color color = null;
				if(invoice.getState().equals(Constants.FACTURA_CANCELADA)) {
					color = new Color(gc.getDevice(), 200, 200, 200);
					gc.setBackground(color);
					gc.fillRectangle(rect);
				}
				if(color != null)
					color.dispose();
			}
			
			// Draws the strike line before the text itself is painted. Example: pt at (10, 4) and
			// a text extent of 40 by 14 give middle = 4 + 14 / 2 = 11, so the line runs from x 10
			// to x 50 at y 11.
			public void paintCellText(GC gc, String str, TreeListRow treeListRow, TreeListCell treeListCell, Point pt, boolean selected) {
				
/* Se pintan las facturas canceladas de forma especial. El texto de cada columna aparece tachado */
				
				Invoice invoice = (Invoice)treeListRow.getData();
				Color cancelColor = null;
				// Empty cells are skipped so no zero-length line is drawn; the system color
				// belongs to the display and is therefore not disposed.
				if(invoice.getState().equals(Constants.FACTURA_CANCELADA) && !str.equals("")) {
					cancelColor = Display.getDefault().getSystemColor(SWT.COLOR_BLACK);
					Color foreColor = gc.getForeground();
					gc.setForeground(cancelColor);
					Point size = gc.textExtent(str);
					int middle = pt.y + size.y / 2;
					gc.drawLine(pt.x, middle, pt.x + size.x, middle);
					// The previous foreground is restored so super.paintCellText draws the text in
					// its usual color.
					gc.setForeground(foreColor);
				}
				
				super.paintCellText(gc, str, treeListRow, treeListCell, pt, selected);
			}
		});
		
/* Se añaden las columnas */
		
		TreeListColumn nullColumn = new TreeListColumn(treeTable);
		nullColumn.setText("");
		nullColumn.setWidth(1);
		nullColumn.setAllowReorder(false);
		nullColumn.setAllowResize(false);
		
		TreeListColumn stateIcon = new TreeListColumn(treeTable);
		stateIcon.setText(" ");
		stateIcon.setWidth(30);
		stateIcon.setAllowReorder(false);
		stateIcon.setAllowResize(false);
		
		TreeListColumn serieFolioColumn = new TreeListColumn(treeTable); 
		serieFolioColumn.setText("Serie - Folio");
		serieFolioColumn.setWidth(75);
		serieFolioColumn.setAllowEdit(true);	
		
		TreeListColumn erpFactureColumn = new TreeListColumn(treeTable);
		erpFactureColumn.setText("Folio ERP");
		erpFactureColumn.setWidth(65);
		erpFactureColumn.setAllowEdit(true);
		
		TreeListColumn dateColumn = new TreeListColumn(treeTable);
		dateColumn.setText("Fecha");
		dateColumn.setWidth(75);
		dateColumn.setAllowEdit(true);
		
		TreeListColumn uuidColumn = new TreeListColumn(treeTable);
		uuidColumn.setText("UUID");
		uuidColumn.setWidth(210);
		
		TreeListColumn clientColumn = new TreeListColumn(treeTable);
		clientColumn.setText("Cliente");
		clientColumn.setWidth(180);
		
		TreeListColumn labelColumn = new TreeListColumn(treeTable);
		labelColumn.setText("Etiqueta");
		labelColumn.setWidth(85);
		
		TreeListColumn amountColumn = new TreeListColumn(treeTable);
		amountColumn.setText("Importe");
		amountColumn.setWidth(110);
		
		TreeListColumn invoiceIconColumn = new TreeListColumn(treeTable);
		invoiceIconColumn.setText("");
		invoiceIconColumn.setWidth(30);
	
		// The input is whatever invoices holds at this point; setInvoices swaps it later.
		tableViewer.setLabelProvider(new FacturaLabelProvider());
		tableViewer.setContentProvider(new FacturaContentProvider());
		tableViewer.setInput(invoices);
		// The date comparison is negated to sort in descending order: a later date compares
		// greater, and the negation moves it ahead of the earlier one.
		tableViewer.setComparator(new ViewerComparator() {
			public int compare(Viewer viewer, Object invoice1, Object invoice2) {
				return -((Invoice)invoice1).getDate().compareTo(((Invoice)invoice2).getDate());
			}
		});
		// Every button and action is first switched off and then re-enabled by the checks below,
		// so an empty or non-structured selection leaves all of them disabled.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {
				
				/* Se deshabilitan las opciones del menu principal */
				

				com.allerex.o.Ribbons.instance.invoiceButtons.verDocumento.setEnabled(false);
				com.allerex.o.Ribbons.instance.invoiceButtons.informacion.setEnabled(false);
				com.allerex.o.Ribbons.instance.invoiceButtons.enviarCorreo.setEnabled(false);
				com.allerex.o.Ribbons.instance.invoiceButtons.exportar.setEnabled(false);
				sendEmailAction.setEnabled(false);
				infoAction.setEnabled(false);
				saveAction.setEnabled(false);
				viewDocumentAction.setEnabled(false);
				
				// Set when any selected invoice passes esMostrable; export and save use it, while
				// the other checks look only at the first selected invoice.
				boolean hayMostrable = false;
				
				Invoice invoice = null;
				if(!selectionChangedEvent.getSelection().isEmpty()) {
				
					ISelection selection = selectionChangedEvent.getSelection();
					if(selection instanceof StructuredSelection) {
						StructuredSelection structure = (StructuredSelection)selection;
						// Basta con que una factura seleccionada sea mostrable para poder guardar
						for(Object object : structure.toArray()) {
							Invoice object_invoice = (Invoice)object;
							if(FacturaUtils.INSTANCE.esMostrable(object_invoice)) {
								hayMostrable = true;
								break;
							}
						}
						
						// The first selected invoice alone decides info, view and email. The
						// ribbon email button is enabled by either tieneInformacion or
						// esMostrable, while sendEmailAction follows esMostrable only.
						invoice = (Invoice)structure.getFirstElement();
						if(hayMostrable) {
							com.allerex.o.Ribbons.instance.invoiceButtons.exportar.setEnabled(true);
							saveAction.setEnabled(true);
						}
						
						if(FacturaUtils.INSTANCE.tieneInformacion(invoice)) {
							com.allerex.o.Ribbons.instance.invoiceButtons.informacion.setEnabled(true);
							com.allerex.o.Ribbons.instance.invoiceButtons.enviarCorreo.setEnabled(true);
							infoAction.setEnabled(true);
						}
						
						if(FacturaUtils.INSTANCE.esMostrable(invoice)) {
							com.allerex.o.Ribbons.instance.invoiceButtons.verDocumento.setEnabled(true);
							com.allerex.o.Ribbons.instance.invoiceButtons.enviarCorreo.setEnabled(true);
							viewDocumentAction.setEnabled(true);
							sendEmailAction.setEnabled(true);
						}
						
						FacturaUtils.INSTANCE.esCancelable(invoice);
					}
				}
				
				// Redrawn last, after every enabled flag has been settled for this selection.
				com.allerex.o.Ribbons.instance.invoices.redraw();
			}

		});
		// Only authorized or cancelled invoices open on double-click; a double-click on any other
		// state does nothing.
		tableViewer.addDoubleClickListener(new IDoubleClickListener() {

			@Override
			public void doubleClick(DoubleClickEvent doubleClickEvent) {
				ISelection selection = doubleClickEvent.getSelection();
				if(!selection.isEmpty() && selection instanceof StructuredSelection) {
					Invoice invoice = (Invoice)((StructuredSelection)selection).getFirstElement();
					if(invoice.getState().equals(Constants.FACTURA_AUTORIZADA) || invoice.getState().equals(Constants.FACTURA_CANCELADA))
						openInvoice(invoice);
				}
				
			}

		});
		
		// Each of the four actions looks up a command by id and executes it with an empty
		// parameter map, this view as trigger and the current evaluation context.
		// executeWithChecks throws when the command is undefined, disabled or unhandled, and that
		// is caught and printed here.
		sendEmailAction = new Action("Enviar por Correo") {
			@SuppressWarnings("unchecked")
			public void run() {
				ICommandService commandService = PlatformUI.getWorkbench().getService(ICommandService.class);
			    IEvaluationService evaluationService = PlatformUI.getWorkbench().getService(IEvaluationService.class);

			    try {
			      Command command = commandService.getCommand("com.zenvetec.e2500.commands.factura.enviarCorreo");
			      ExecutionEvent executionEvent = new ExecutionEvent(command,new HashMap(), TableView.this, evaluationService.getCurrentState());
			      command.executeWithChecks(executionEvent);

			    } catch (Exception ex) {
			      ex.printStackTrace();
			    }
			}
		};
		// The icon comes from the plugin image registry under the given key.
		sendEmailAction.setImageDescriptor(ImageDescriptor.createFromImage(Activator.getDefault().getImageRegistry().get("CorreoAction16")));
		infoAction = new Action("Información") {
			@SuppressWarnings("unchecked")
			public void run() {
				ICommandService commandService = PlatformUI.getWorkbench().getService(ICommandService.class);
			    IEvaluationService evaluationService = PlatformUI.getWorkbench().getService(IEvaluationService.class);

			    try {
			      Command command = commandService.getCommand("com.zenvetec.e2500.commands.factura.informacion");
			      ExecutionEvent executionEvent = new ExecutionEvent(command,new HashMap(), TableView.this, evaluationService.getCurrentState());
			      command.executeWithChecks(executionEvent);

			    } catch (Exception ex) {
			      ex.printStackTrace();
			    }
			}
		};
		infoAction.setImageDescriptor(ImageDescriptor.createFromImage(Activator.getDefault().getImageRegistry().get("InfoAction16")));
		viewDocumentAction = new Action("Ver Documento") {
			@SuppressWarnings("unchecked")
			public void run() {
				ICommandService commandService = PlatformUI.getWorkbench().getService(ICommandService.class);
			    IEvaluationService evaluationService = PlatformUI.getWorkbench().getService(IEvaluationService.class);

			    try {
			      Command command = commandService.getCommand("com.zenvetec.e2500.commands.verCFDI");
			      ExecutionEvent executionEvent = new ExecutionEvent(command,new HashMap(), TableView.this, evaluationService.getCurrentState());
			      command.executeWithChecks(executionEvent);

			    } catch (Exception ex) {
			      ex.printStackTrace();
			    }
			}
		};
		viewDocumentAction.setImageDescriptor(ImageDescriptor.createFromImage(Activator.getDefault().getImageRegistry().get("VistaCFDIAction16")));
		saveAction = new Action("Guardar en archivos") {
			@SuppressWarnings("unchecked")
			public void run() {
				ICommandService commandService = PlatformUI.getWorkbench().getService(ICommandService.class);
			    IEvaluationService evaluationService = PlatformUI.getWorkbench().getService(IEvaluationService.class);

			    try {
			      Command command = commandService.getCommand("com.zenvetec.e2500.commands.exportar");
			      ExecutionEvent executionEvent = new ExecutionEvent(command,new HashMap(), TableView.this, evaluationService.getCurrentState());
			      command.executeWithChecks(executionEvent);

			    } catch (Exception ex) {
			      ex.printStackTrace();
			    }
			}
		};
		saveAction.setImageDescriptor(ImageDescriptor.createFromImage(Activator.getDefault().getImageRegistry().get("ExportarAction16")));
		
		// With setRemoveAllWhenShown the submenu is emptied and rebuilt on every showing, so
		// categories are read from the repository each time it opens.
		final MenuManager categoryMenu = new MenuManager("Categorias", ImageDescriptor.createFromImage(Activator.getDefault().getImageRegistry().get("CategorizarAction16")), "cat");
		categoryMenu.setRemoveAllWhenShown(true);
		categoryMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				Category[] categorias = com.allerex.i.CategoryRepository.INSTANCE.findAll();
				// Clears the category of the first selected invoice, posts INVOICE_EDITED so the
				// row refreshes (or is dropped when the filter no longer matches it), and then
				// clears the stored assignment.
				Action noCategory = new Action("Sin categoria") {
					public void run() {
						TableView tableView;
						if((tableView = TableView.getInstance()) != null) {
							ISelection selection;
							Invoice invoice = null;
							if(!(selection = tableView.getTableViewer().getSelection()).isEmpty() &&
									selection instanceof StructuredSelection) {
								invoice = (Invoice)((StructuredSelection)selection).getFirstElement();
								invoice.setCategory(null);
								com.allerex.w.EventBus.INSTANCE.post("INVOICE_EDITED", invoice);
								com.allerex.i.InvoiceCategoryRepository.clear(invoice);
							}
						}
					}
				};

				// Sin categoria always comes first, followed by one entry per category in the
				// order findAll returns them.
				menu.add(noCategory);
				for(Category categoria : categorias) {
					String nombre = categoria.getName();
					Action action;
					(action = new Action(nombre) {
						public void run() {
							TableView tableView;
							ISelection selection;
							Invoice invoice;
							
							Integer id = Integer.parseInt(getId());
							if((tableView = TableView.getInstance()) != null) {
								Category category = null;
								if(!(selection = tableView.getTableViewer().getSelection()).isEmpty() &&
										selection instanceof StructuredSelection) {
									invoice = (Invoice)((StructuredSelection)selection).getFirstElement();
									category = com.allerex.i.CategoryRepository.INSTANCE.find(id);
									invoice.setCategory(category);
									com.allerex.w.EventBus.INSTANCE.post("INVOICE_EDITED", invoice);
									com.allerex.i.InvoiceCategoryRepository.save(invoice);
								}
							}
						}
					}).setId(String.valueOf(categoria.getId()));
					// The icon is picked by using the category color as an index into the image
					// array. Example: with 5 images, color 2 gives images[2], while color 5, a
					// negative color or a null color keeps the image from getNone.
					Image image = com.allerex.J.CategoryIcons.getInstance().getNone();
					Image[] images = com.allerex.J.CategoryIcons.getInstance().getImages();
					if(categoria.getColor() != null) {
						if(categoria.getColor() >= 0 && categoria.getColor() < images.length) {
							image = images[categoria.getColor()];
						}
					}
					action.setImageDescriptor(ImageDescriptor.createFromImage(image));
					menu.add(action);
				}
			}
	
		});
		

		// Rebuilt on every showing and filled only when the selection is not empty, so a
		// right-click with nothing selected shows an empty menu. The order is separator, save,
		// view, email, separator, info, then the categories submenu.
		MenuManager contextMenu = new MenuManager();
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				ISelection selection = tableViewer.getSelection();
				if(!selection.isEmpty()) {
					menu.add(new Separator());
					menu.add(saveAction);
					menu.add(viewDocumentAction);
					menu.add(sendEmailAction);
					menu.add(new Separator());
					menu.add(infoAction);
					menu.add(categoryMenu);
				}
			}
		});
		Menu menu = contextMenu.createContextMenu(tableViewer.getControl());
		tableViewer.getControl().setMenu(menu);
		
		// Registering the menu with the site lets workbench contributions appear in it, with the
		// viewer acting as the selection provider.
		getSite().registerContextMenu(contextMenu, tableViewer);
		
		// Se deshabilitan las opciones de los menus
		
		sendEmailAction.setEnabled(false);
		infoAction.setEnabled(false);
		
		// Runs last, after the viewer, its providers and the menus have been set up.
		filterPanel.recargar();
	}
	
	public void setFocus() {
	}
	
	public void dispose() {
		// The same callback instances registered in the constructor are removed here, so the bus
		// stops calling a disposed view.
		super.dispose();
		
		com.allerex.w.EventBus.INSTANCE.unregister("INVOICE_ADDED", invoiceAddedListener);
		com.allerex.w.EventBus.INSTANCE.unregister("INVOICE_EDITED", invoiceEditedListener);
		com.allerex.w.EventBus.INSTANCE.unregister("INVOICE_REMOVE", invoiceRemovedListener);
	}

	public final void setInvoices(com.allerex.D.FilteredList<Invoice> invoices) {
		// The field and the viewer input are set together so the callbacks mutate the same list
		// the viewer reads; tableViewer must already exist.
		this.invoices = invoices;
		tableViewer.setInput(invoices);
	}

	public final TreeListTableViewer getTableViewer() {
		return tableViewer;
	}
	

	/* ContentProvider de la tabla de facturas */

	static final class FacturaContentProvider implements
			IStructuredContentProvider {

		/**
		 * The input must be the filtered invoice list; getElements returns a fresh array from it
		 * on every refresh, and the input and dispose hooks have nothing to do.
		 */
		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		@Override
		public void dispose() {
		}

		@Override
		public Object[] getElements(Object inputElement) {
			return ((com.allerex.D.FilteredList<Invoice>)inputElement).toArray();
		}

	}

	/**
	 * Column indices follow the order in which the columns are created; indices 0, 1 and 9 have no
	 * text and fall through to an empty string.
	 */
	static final class FacturaLabelProvider extends LabelProvider implements ITableLabelProvider {

		public String getColumnText(final Object element, final int columnIndex) {
			Invoice factura = (Invoice) element;
		
			switch(columnIndex) {
				// An empty or null serie gives "Sin serie" whatever the folio is; a serie with no
				// folio gives the serie alone; otherwise serie A and folio 15 give "A - 15".
				case 2:
					if(factura.getSerie() == null || factura.getSerie().equals("")) {
						return "Sin serie";
					}
				
					else if(factura.getFolio() == null || factura.getFolio().equals("")) {
						return factura.getSerie();
					}
					return (factura.getSerie()) + " - " + (factura.getFolio());
				case 3:
					return factura.getFolioErp();
				case 4:
					return factura.getDateFormatted();
				case 5:
					// The UUID is shown only for authorized or cancelled invoices; every other
					// state shows "NA".
					if(factura.getState().equals(Constants.FACTURA_AUTORIZADA)
							|| factura.getState().equals(Constants.FACTURA_CANCELADA)) {
						return factura.getUuid();
					}
					return "NA";
				case 6:
					return factura.getClientName();
				case 7:
					if (factura.getCategory() != null)
						return factura.getCategory().getName();
					return "";
				case 8:
					// The amount is rendered through the shared MONETARY_FORMAT30DOT2 formatter.
					return Constants.MONETARY_FORMAT30DOT2.format(factura.getImporte());
				default:
					break;
			}
		
			return "";
		}

		/**
		 * Supplies images for column 7 (category), column 1 (state) and column 9 (sent); every
		 * other column, and column 7 when there is no category, gets null.
		 */
		public Image getColumnImage(final Object element, final int columnIndex) {
			Invoice factura = (Invoice) element;
		
			if(columnIndex == 7) {
				if(factura.getCategory() != null) {
					Image[] iconos = com.allerex.J.CategoryIcons.getInstance().getImages();		
					// The category color is used as an index into iconos. A null, negative or
					// out-of-range color falls back to the image from getNone() instead of throwing.
					if(factura.getCategory().getColor() != null && factura.getCategory().getColor() >= 0 && factura.getCategory().getColor() < iconos.length) {
						return com.allerex.J.CategoryIcons.getInstance().getImages()[factura.getCategory().getColor()];
					}
					return com.allerex.J.CategoryIcons.getInstance().getNone();
				}
			} else if (columnIndex == 1){
				// A state outside the four checked ones gets the generic icon registered as
				// facturaIconoTb.
				if(factura.getState().equals(Constants.FACTURA_AUTORIZADA))
					return Activator.getDefault().getImageRegistry().get("FacturaAutorizada");
				else if(factura.getState().equals(Constants.FACTURA_ERROR))
					return Activator.getDefault().getImageRegistry().get("FacturaError");
				else if(factura.getState().equals(Constants.FACTURA_GUARDADA))
					return Activator.getDefault().getImageRegistry().get("FacturaBorrador");
				else if(factura.getState().equals(Constants.FACTURA_CANCELADA))
					return Activator.getDefault().getImageRegistry().get("CancelarAction16");
				return Activator.getDefault().getImageRegistry().get("facturaIconoTb");
			} else if (columnIndex == 9) {
			
				// Green only when getEnviado equals "S"; null or any other value shows red.
				if (factura.getEnviado() != null && factura.getEnviado().equals("S")) {
					return Activator.getDefault().getImageRegistry().get("GreenCircle");
				} else {
					return Activator.getDefault().getImageRegistry().get("RedCircle");
				}
			}
		
			return null;
		}

	}
}
