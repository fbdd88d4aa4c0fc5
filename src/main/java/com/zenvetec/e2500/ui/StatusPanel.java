/*
 * Builds the bottom strip of the main window. It shows a state text, the certificate expiry, a
 * pending-task count, a width-animated loading indicator and two pagination controls, invoices and
 * clients, placed at the same centred spot. The constructor anchors everything with FormLayout,
 * and it sets up a Trident Timeline for the indicator. It also registers callbacks on EventBus
 * topics for table loads, page refreshes and pagination visibility; PerspectiveListener posts the
 * visibility topic. AppWindowAdvisor creates the panel and hands it to the task status, and the
 * public setters update it afterwards.
 */
package com.zenvetec.e2500.ui;

import com.allerex.J.LoadingIndicator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.pushingpixels.trident.Timeline;

public final class StatusPanel extends BackgroundComposite {

	private Label pendingTasksLabel;
	
	private Label statusLabel;
	
	private Label certLabel;

	private LoadingIndicator loadingIndicator;
	
	private boolean loading = false;
	
	private Timeline loadingAnimation;
	
	Integer pendingCount = 0;
	
	com.allerex.m.Pagination paginationInvoices;
	com.allerex.m.Pagination paginationClients;
	
	public StatusPanel(final Composite parent) {											
		super(parent);
				
		// The cast requires the superclass to have installed a FormLayout; any other layout throws
		// ClassCastException here.
		FormLayout layout = (FormLayout) this.getLayout();
		layout.marginTop = 5;
		
		Label estadoLabel = new Label(this, SWT.NONE);
		estadoLabel.setFont(Activator.getDefault().getFontRegistry().get("defaultFont"));
		estadoLabel.setText("Estado:");
		
		statusLabel = new Label(this, SWT.NONE);
		statusLabel.setFont(Activator.getDefault().getFontRegistry().get("defaultFont"));
		statusLabel.setText("Listo");
		
		Label certificado = new Label(this, SWT.NONE);
		certificado.setFont(Activator.getDefault().getFontRegistry().get("defaultFont"));
		certificado.setText("Certificado vigente hasta:");
		
		certLabel = new Label(this, SWT.NONE);
		certLabel.setFont(Activator.getDefault().getFontRegistry().get("defaultFont"));
		certLabel.setText("Sin certificado");
		
		loadingIndicator = new LoadingIndicator(this);		
		
		Label tareasPendientesLabel = new Label(this, SWT.NONE);
		tareasPendientesLabel.setFont(Activator.getDefault().getFontRegistry().get("defaultFont"));
		tareasPendientesLabel.setText("Tareas pendientes:");
		
		pendingTasksLabel = new Label(this, SWT.NONE);
		pendingTasksLabel.setFont(Activator.getDefault().getFontRegistry().get("defaultFont"));
		pendingTasksLabel.setText("0");		
				
		// The left side is a chain 5 px from the top. "Estado:" sits at 10 px, the state text 2 px
		// after it, the certificate caption 30 px after the state text, and the expiry text 2 px
		// after the caption.
		FormData layoutEstadoLabel = new FormData();
		layoutEstadoLabel.left = new FormAttachment(0, 10);
		layoutEstadoLabel.top = new FormAttachment(0, 5);
		estadoLabel.setLayoutData(layoutEstadoLabel);
		
		FormData layoutStatusLabel = new FormData();
		layoutStatusLabel.left = new FormAttachment(estadoLabel, 2);
		layoutStatusLabel.top = new FormAttachment(0, 5);
		statusLabel.setLayoutData(layoutStatusLabel);
		
		FormData labelcert = new FormData();
		labelcert.left = new FormAttachment(statusLabel, 30);
		labelcert.top = new FormAttachment(0, 5);
		certificado.setLayoutData(labelcert);
		
		FormData certificadoLabel = new FormData();
		certificadoLabel.left = new FormAttachment(certificado, 2);
		certificadoLabel.top = new FormAttachment(0, 5);
		certLabel.setLayoutData(certificadoLabel);
		
		FormData layoutTareasPEndientes = new FormData();
		layoutTareasPEndientes.right = new FormAttachment(100, -4);
		// A width of 0 keeps the indicator invisible until the timeline widens it; it stays
		// anchored 4 px from the right edge.
		layoutTareasPEndientes.width = 0;
		layoutTareasPEndientes.height = 15;
		loadingIndicator.setLayoutData(layoutTareasPEndientes);

		FormData layoutTareasPEndientesLabel = new FormData();
		// The right side chains leftward from the indicator, so the count and its caption slide
		// left as the indicator widens.
		layoutTareasPEndientesLabel.right = new FormAttachment(loadingIndicator, -5);
		layoutTareasPEndientesLabel.top = new FormAttachment(0, 5);
		pendingTasksLabel.setLayoutData(layoutTareasPEndientesLabel);
		
		FormData layoutTareasPEndientesLabelEscrito= new FormData();
		layoutTareasPEndientesLabelEscrito.right = new FormAttachment(pendingTasksLabel, -2);
		layoutTareasPEndientesLabelEscrito.top = new FormAttachment(0, 5);
		tareasPendientesLabel.setLayoutData(layoutTareasPEndientesLabelEscrito);
		
		Color colorfondo = Activator.getDefault().getColorRegistry().get("background");
		certificado.setBackground(colorfondo);
		certLabel.setBackground(colorfondo);  
		  
		estadoLabel.setBackground(colorfondo);
		statusLabel.setBackground(colorfondo);
		
		tareasPendientesLabel.setBackground(colorfondo);
		pendingTasksLabel.setBackground(colorfondo);
		
		// The indicator grows from 0 to 180 px wide while loading
		FormData layoutData = (FormData) loadingIndicator.getLayoutData();
		LoadingIndicatorWidth animationTarget = new LoadingIndicatorWidth(layoutData);
	    loadingAnimation = new Timeline(animationTarget);
	    loadingAnimation.setDuration(500);
	    // Changing a FormData width moves nothing until the panel lays out again; the timeline's
	    // callback is given this panel.
	    loadingAnimation.addCallback(new StatusPanelLayoutCallback(this));
		// The width goes from 0 to 180 over 500 ms, so halfway through it is 90 px. playReverse
		// runs the same path back to 0.
		loadingAnimation.addPropertyToInterpolate("width", 0, 180);
		
		paginationInvoices = new com.allerex.m.Pagination(this, new InvoicePageCallback(this));
		paginationInvoices.pack();
		// The control is packed first so getSize returns its preferred size. Half of it,
		// subtracted from the 50% point, centres it: a 300 px wide control gets w = 150.
		Integer w = paginationInvoices.getSize().x / 2;
		FormData layoutDataPaginationInvoices = new FormData();
		layoutDataPaginationInvoices.top = new FormAttachment(0);
		layoutDataPaginationInvoices.left = new FormAttachment(50, -1 * w);
		layoutDataPaginationInvoices.height = 25;
		paginationInvoices.setLayoutData(layoutDataPaginationInvoices);
		
		paginationClients = new com.allerex.m.Pagination(this, new ClientPageCallback(this));
		
		FormData layoutDataPaginationClients = new FormData();
		layoutDataPaginationClients.top = new FormAttachment(0);
		// The clients pagination is not packed and reuses the invoices' half-width w.
		layoutDataPaginationClients.left = new FormAttachment(50, -1 * w);
		layoutDataPaginationClients.height = 25;
		paginationClients.setLayoutData(layoutDataPaginationClients);
		
		com.allerex.w.EventBus.INSTANCE.register("load_tableview", new PaginationCallback(this));
		com.allerex.w.EventBus.INSTANCE.register("load_tableview_clients", new ClientsLoadedCallback(this));
		
		com.allerex.w.EventBus.INSTANCE.register("refresh_page_statusbar_clients", new ClientPageRefreshCallback(this));
		com.allerex.w.EventBus.INSTANCE.register("refresh_page_statusbar", new InvoicePageRefreshCallback(this));
		
		paginationInvoices.setVisible(true);
		// The two controls overlap, so only one is shown. Invoices starts visible to match the
		// initial perspective, and the notification_hide_pagination topic switches them.
		paginationClients.setVisible(false);
		
		com.allerex.w.EventBus.INSTANCE.register("notification_hide_pagination", new PaginationVisibilityCallback(this));
		
	}

	public final void setLoading(final boolean loading) {
		// The lock and the comparison make repeated calls with the same value do nothing. Two
		// setLoading(true) calls play the animation once.
		synchronized (this) {
			if (this.loading != loading) {
				this.loading = loading;
				if (loading){
					loadingAnimation.play();
				} 
				else {
					loadingAnimation.playReverse();
				} 
				loadingIndicator.setLoading(loading);
			}
		}
	}

	
	public final void setPendingTasks(final Integer pendingTasks) {		
		// A disposed label is skipped. A null count throws NullPointerException at toString.
		if(!pendingTasksLabel.isDisposed()) {
			this.pendingTasksLabel.setText(pendingTasks.toString());
		}
	}
	
	public final void setEstado(final String estado) {
		this.statusLabel.setText(estado);
	}
	
	public final void setCertificado(final String certificado) {
		this.certLabel.setText(certificado);
		// certLabel has no fixed width, so a layout is needed for it to resize to the new text.
		this.layout();
	}
}
