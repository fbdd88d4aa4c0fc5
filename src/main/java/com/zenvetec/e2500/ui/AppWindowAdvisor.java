/*
 * Sets up the main workbench window: a 1024x768 initial size with the cool bar, status line and
 * perspective bar hidden, then rebuilds the shell once it exists. postWindowCreate calls
 * createWindowContents directly. That method moves what the workbench already rendered into a new
 * composite, puts the invoices ribbon above it and a StatusPanel in a 32-pixel strip at the
 * bottom, and gives the panel to the task status. After that, the invoice filter panel reloads so
 * its first page reaches the new panel.
 */
package com.zenvetec.e2500.ui;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public final class AppWindowAdvisor extends WorkbenchWindowAdvisor {
	
	private StatusPanel statusPanel;
		
	public AppWindowAdvisor(final IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}
	
	public final ActionBarAdvisor createActionBarAdvisor(
			final IActionBarConfigurer configurer) {
		return new AppActionBarAdvisor(configurer);
	}
	
    public final void preWindowOpen() {
        IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
        
        configurer.setInitialSize(new Point(1024, 768));
        configurer.setShowCoolBar(false);
        configurer.setShowStatusLine(false);
        configurer.setShowPerspectiveBar(false);
    }
	
	
	@Override
	public final void postWindowCreate() {
		// Eclipse 4 no longer calls createWindowContents: the shell it has rendered is rearranged
		// here instead.
		createWindowContents(getWindowConfigurer().getWindow().getShell());
		// The views were built before the status panel: the invoices' first page loads again so
		// that the panel shows its page count.
		if (com.allerex.j.InvoiceFilterPanel.getInstance() != null) {
			com.allerex.j.InvoiceFilterPanel.getInstance().recargar();
		}
	}

	@Override
	public final void createWindowContents(final Shell shell){
		super.createWindowContents(shell);
		// What Eclipse 4 rendered into the shell: it becomes the page composite below.
		final Control[] rendered = shell.getChildren();
		// Saved before setLayout replaces it with a FormLayout; pageComposite reuses it so the
		// moved controls keep their arrangement.
		final Layout renderedLayout = shell.getLayout();
		
		shell.setBackground(Activator.getDefault().getColorRegistry().get("background"));
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();		
		Composite composite = new Composite(shell, SWT.NONE);
	    GridLayoutFactory.fillDefaults().spacing(0, 0).applyTo(composite);
	    
		// The ribbons must exist before the invoices ribbon is read, because the content
		// composite's top attaches 2 px below it.
		com.allerex.o.Ribbons.create(shell);
		com.allerex.I.Ribbon menuControl = com.allerex.o.Ribbons.instance.invoices;
		
		shell.setLayout(new FormLayout());		
	    FormData layoutData = new FormData();    
	    layoutData.top = new FormAttachment(menuControl, 2);
	    layoutData.left = new FormAttachment(0, 3); 
	    layoutData.right = new FormAttachment(100, -4);
	    // The bottom stops 32 px above the shell edge, the status panel's height. On a 768 px tall
	    // shell the panel covers 736 to 768 and the content ends at 736.
	    layoutData.bottom = new FormAttachment(100, -32);
		composite.setLayoutData(layoutData);

		statusPanel = new StatusPanel(shell);
		
		com.zenvetec.e2500.task.Tasks.INSTANCE.status.setStatusPanel(statusPanel);
		FormData layoutDataStatusPanel = new FormData();
		layoutDataStatusPanel.left = new FormAttachment(0, 0);
		layoutDataStatusPanel.right = new FormAttachment(100, 0);
		layoutDataStatusPanel.bottom = new FormAttachment(100, 0);
		layoutDataStatusPanel.height = 32;
		statusPanel.setLayoutData(layoutDataStatusPanel);
		
	    Composite pageComposite = new Composite(composite, SWT.NONE);
	    pageComposite.setLayout(renderedLayout);
	    for (Control control : rendered) {
	    	// Reparenting moves each rendered control out of the shell into pageComposite, which
	    	// sits inside the grid-laid composite.
	    	control.setParent(pageComposite);
	    }
	    // pageComposite grabs all spare space in both directions, so the moved content fills
	    // everything between the ribbon and the status panel.
	    GridDataFactory.fillDefaults().grab(true, true).applyTo(pageComposite);
		
	}
}
