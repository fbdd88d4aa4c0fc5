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
public final class g {

  public static g a_5;

  /** Invoices ribbon. */
  public com.allerex.I.f b;

  /** Clients ribbon, hidden until the clients perspective opens. */
  public com.allerex.I.f a_4;

  public final Facturas a_3 = new Facturas();

  public final Clientes a = new Clientes();

  /** b: Enviar por Correo, c: Guardar en archivos, d: Ver Documento, e: Información. */
  public static final class Facturas {
    public SafeButtonEx b, c, d, e;
  }

  /** a: edit the selected client. */
  public static final class Clientes {
    public SafeButtonEx a;
  }

  public static void b( final Shell shell ) {
    final g ribbons = new g();
    ribbons.b = new com.allerex.I.f( shell, "Comprobantes" );
    ribbons.a_3.c = ribbons.b.a( "Guardar en archivos", "ExportarAction16",
        command( "com.zenvetec.e2500.commands.exportar" ) );
    ribbons.a_3.d = ribbons.b.a( "Ver Documento", "VistaCFDIAction16",
        command( "com.zenvetec.e2500.commands.verCFDI" ) );
    ribbons.a_3.b = ribbons.b.a( "Enviar por Correo", "CorreoAction16",
        command( "com.zenvetec.e2500.commands.factura.enviarCorreo" ) );
    ribbons.a_3.e = ribbons.b.a( "Información", "InfoAction16",
        command( "com.zenvetec.e2500.commands.factura.informacion" ) );
    ribbons.a_4 = new com.allerex.I.f( shell, "Clientes" );
    // Enabled only with a selection and not for the "Consulta" profile (TableClientes$4).
    ribbons.a.a = ribbons.a_4.a( "Editar cliente", "clienteIconoTb",
        e -> new com.allerex.d.d( new com.allerex.F.b( shell ), ( Client )( ( IStructuredSelection )
            TableClientes.getInstance().getTableViewer().getSelection() ).getFirstElement() ).b() );
    ribbons.a_4.setVisible( false );
    a_5 = ribbons;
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
        servicios.b.INSTANCE.a( ex );
      }
    };
  }
}
