/*
 * Creates the workbench's quit and export actions and puts them, with their text shown, on a
 * toolbar inside the cool bar, leaving the menu bar empty. The workbench calls makeActions before
 * the fill methods, and fillCoolBar reads the two fields that makeActions sets. AppWindowAdvisor
 * hides the cool bar, so these items are built even though the window does not show it by default.
 */
package com.zenvetec.e2500.ui;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

public final class AppActionBarAdvisor extends ActionBarAdvisor {

	private IWorkbenchAction quitAction;

	private IWorkbenchAction exportAction;
	
	
	public AppActionBarAdvisor(final IActionBarConfigurer configurer) {
		super(configurer);		
	}
	
	protected final void makeActions(final IWorkbenchWindow window) {
		quitAction = ActionFactory.QUIT.create(window);
		// Registering hands the action to the action bar configurer, so its key binding is active
		// and it is disposed with the window.
		register(quitAction);
		
		
		exportAction = ActionFactory.EXPORT.create(window);
		register(exportAction);
		

		
	}
	
	protected final void fillMenuBar(final IMenuManager menuBar) {
		
	}
	
	protected final void fillCoolBar(final ICoolBarManager coolBar) {
		IToolBarManager toolbar = new ToolBarManager(coolBar.getStyle() | 0x400);
		coolBar.add(toolbar);
		
		ActionContributionItem salirActionItem = new ActionContributionItem(quitAction);
		// MODE_FORCE_TEXT shows the action's label even when it also has an image, so the toolbar
		// button is never icon-only.
		salirActionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
		toolbar.add(salirActionItem);
		
		ActionContributionItem exportarActionItem = new ActionContributionItem(exportAction);
		exportarActionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
		toolbar.add(exportarActionItem);


		// The MB_ADDITIONS separator after the toolbar is the group that other contributions can
		// target for insertion.
		coolBar.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));		
	}
}
