package com.allerex.o;

import com.allerex.x.SafeButtonEx;
import com.zenvetec.e2500.ui.TableClientes;
import com.zenvetec.e2500.ui.TableView;

import dominio.Client;

import java.util.HashMap;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.services.IEvaluationService;

/**
 * The window's ribbons: one for the invoices, one for the clients; PerspectiveListener shows the
 * one of the current perspective. TableView and TableClientes enable the buttons by selection.
 */
public final class Ribbons {

  public static Ribbons instance;

  /** Invoices ribbon. */
  public com.allerex.I.Ribbon invoices;

  /** Clients ribbon, hidden until the clients perspective opens. */
  public com.allerex.I.Ribbon clients;

  public final Facturas invoiceButtons = new Facturas();

  public final Clientes clientButtons = new Clientes();

  /** The invoice commands' buttons. */
  public static final class Facturas {
    public SafeButtonEx enviarCorreo, exportar, verDocumento, informacion;
  }

  /** The clients' button. */
  public static final class Clientes {
    public SafeButtonEx editar;
  }

  public static void create( final Shell shell ) {
    final Ribbons ribbons = new Ribbons();
    ribbons.invoices = new com.allerex.I.Ribbon( shell, "Comprobantes" );
    final Facturas facturas = ribbons.invoiceButtons;
    facturas.exportar = ribbons.invoices.addButton( "Guardar en archivos", "ExportarAction16",
        command( "com.zenvetec.e2500.commands.exportar" ) );
    facturas.verDocumento = ribbons.invoices.addButton( "Ver Documento", "VistaCFDIAction16",
        command( "com.zenvetec.e2500.commands.verCFDI" ) );
    facturas.enviarCorreo = ribbons.invoices.addButton( "Enviar por Correo", "CorreoAction16",
        command( "com.zenvetec.e2500.commands.factura.enviarCorreo" ) );
    facturas.informacion = ribbons.invoices.addButton( "Información", "InfoAction16",
        command( "com.zenvetec.e2500.commands.factura.informacion" ) );
    ribbons.clients = new com.allerex.I.Ribbon( shell, "Clientes" );
    // Enabled only with a selection and not for the "Consulta" profile
    // (TableClientes.ClientSelectionListener).
    ribbons.clientButtons.editar = ribbons.clients.addButton( "Editar cliente", "clienteIconoTb",
        e -> new com.allerex.d.ClientController( new com.allerex.F.ClientDialog( shell ),
            ( Client )( ( IStructuredSelection ) TableClientes.getInstance().getTableViewer()
                .getSelection() ).getFirstElement() ).open() );
    ribbons.clients.setVisible( false );
    instance = ribbons;
  }

  /**
   * Runs the command the way TableView's actions do, with the invoice table as the active part
   * and the trigger.
   */
  private static Listener command( final String id ) {
    return e -> {
      final IWorkbench workbench = PlatformUI.getWorkbench();
      workbench.getActiveWorkbenchWindow().getActivePage().activate( TableView.getInstance() );
      final Command command = workbench.getService( ICommandService.class ).getCommand( id );
      try
      {
        command.executeWithChecks( new ExecutionEvent( command, new HashMap<String, String>(),
            TableView.getInstance(), workbench.getService( IEvaluationService.class ).getCurrentState() ) );
      }
      catch( final Exception ex )
      {
        servicios.ErrorLog.INSTANCE.log( ex );
      }
    };
  }
}
