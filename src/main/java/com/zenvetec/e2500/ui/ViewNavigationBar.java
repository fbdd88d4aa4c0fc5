/*
 * Provides the view holding the left navigation bar, with a Clientes section and a Comprobantes
 * section, each with a grid in its content pane. Each item's data is the id of a perspective that
 * PerspectiveListener handles. The latest instance is kept in a static field for
 * getCurrentNavigationBar, and getFacturasTree exposes the invoice grid. Both grids share the
 * setup in configureTree, and a mouse listener on the bar receives the bar itself.
 */
package com.zenvetec.e2500.ui;

import com.pfcomponents.grid.TreeListView;
import com.pfcomponents.grid.enums.SelectionType;
import com.pfcomponents.navigationbar.NavigationBar;
import com.pfcomponents.navigationbar.NavigationBarItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class ViewNavigationBar extends ViewPart {

	private Image cellImgFacturas;
	
	private Image cellImgClientes;

	private com.allerex.p.NavigationGrid facturasTree;
	
	private com.allerex.p.NavigationGrid clientesTree;
	
	/**
	 * Set in the constructor to the most recently constructed view; it is null until one exists,
	 * and nothing here resets it.
	 */
	private static ViewNavigationBar currentNavigationView = null;
	
	private Image getImage(final String key) {
		return Activator.getDefault().getImageRegistry().get(key);
	}

	public ViewNavigationBar() {
		setTitleImage(null);
		currentNavigationView = this;
	}
	
	public com.allerex.p.NavigationGrid getFacturasTree() {
		return facturasTree;
	}
	
	public static ViewNavigationBar getCurrentNavigationBar() {
		return currentNavigationView;
	}

	public void createPartControl(final Composite parent) {				
		cellImgFacturas = getImage("FacturaSection");
		cellImgClientes = getImage("ClienteSection");
		
		NavigationBar navigationBar = new NavigationBar(parent, SWT.NONE);
		com.allerex.n.NavigationBarSectionRenderer sectionRenderer = new com.allerex.n.NavigationBarSectionRenderer();
		navigationBar.setRenderer(sectionRenderer);
		sectionRenderer.initialize(navigationBar);	
		
	    
	    NavigationBarItem clientesItem = new NavigationBarItem(navigationBar, "Clientes");
	    clientesItem.setImage(cellImgClientes);	    	    
	    // The item data holds the perspective id; it matches the clients branch in
	    // PerspectiveListener.
	    clientesItem.setData("com.zenvetec.e2500.perspectiveClientes");
	    
	    navigationBar.addMouseListener(new NavigationBarMouseListener(navigationBar));	    
		
	    
		NavigationBarItem facturasItem = new NavigationBarItem(navigationBar, "Comprobantes");
		facturasItem.setImage(cellImgFacturas);
		facturasItem.setData("com.zenvetec.e2500.perspective");
				
		facturasTree = new com.allerex.r.InvoicesGrid(facturasItem.getContentPane());						
		facturasTree.setFont(Activator.getDefault().getFontRegistry().get("defaultFont"));		
		// Only the invoice grid turns off alternating row colours; the clients grid keeps its
		// default.
		facturasTree.setAlternateBackcolor(false);
		
		configureTree(facturasTree);
				

		clientesTree = new com.allerex.q.ClientsGrid(clientesItem.getContentPane());
		clientesTree.setFont(Activator.getDefault().getFontRegistry().get("defaultFont"));
				
		configureTree(clientesTree);
		
		// The invoice section opens selected, matching the initial perspective
		// "com.zenvetec.e2500.perspective" returned by AppWorkbenchAdvisor.
		navigationBar.setSelectedItem(facturasItem);
	}

	/**
	 * Both grids get no column or row header, tree mode, the registry background and single-row
	 * selection.
	 */
	private void configureTree(final TreeListView treeList) {
		treeList.setShowColumnHeader(false);
		treeList.setBackground(Activator.getDefault().getColorRegistry().get("background"));
		treeList.setTreeMode(true);
		treeList.setShowRowHeader(false);
		treeList.setSelectionType(SelectionType.Row);		
		treeList.setMultiSelect(false);
	}

	public void setFocus() {
		
	}
	
}
