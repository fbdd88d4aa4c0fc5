/*
 * Command handler that asks for a recipient, then mails the invoice's XML and PDF through the SMTP
 * server named in the settings and records the invoice as sent. execute runs on the UI thread and
 * only validates and queues the job. enviar does the network and database work on the Tasks thread
 * and hands the model change back to the UI thread through Display.asyncExec.
 */
package com.zenvetec.e2500.ui.handlers;

import com.allerex.h.Database;

import dominio.Invoice;

import jakarta.activation.DataHandler;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;

import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * "Enviar por Correo": mails the XML and the PDF of the first selected invoice to the address
 * asked for, and marks it as sent.
 */
public class EnviarCorreoHandler extends FacturaHandler {

	public Object execute(ExecutionEvent event) {
		final Invoice factura = primera();
		if (factura == null)
			return null;
		// The validator returns null for an acceptable address, which enables OK; any other string
		// is shown as the error and disables OK.
		InputDialog dialog = new InputDialog(ventana(), "Enviar por Correo",
				"Correo electrónico del destinatario:", "",
				texto -> valido(texto) ? null : "Escriba un correo electrónico válido") {
			@Override
			protected void createButtonsForButtonBar(Composite parent) {
				super.createButtonsForButtonBar(parent);
				getButton(OK).setText("Aceptar");
				getButton(CANCEL).setText("Cancelar");
			}
		};
		if (dialog.open() == Window.OK) {
			// Trimmed here because valido trims before checking, so the address sent is the one
			// that was validated.
			final String para = dialog.getValue().trim();
			com.zenvetec.e2500.task.Tasks.INSTANCE.submit("Enviando correo", () -> {
				try {
					enviar(factura, para);
				} catch (Exception e) {
					// Any exception from enviar is logged and shown in a dialog, and since it is
					// caught here Tasks never sees it.
					servicios.ErrorLog.INSTANCE.log(e);
					error("Enviar por Correo", "No se pudo enviar el correo: " + e.getMessage());
				}
			});
		}
		return null;
	}

	static boolean valido(String correo) {
		try {
			// Strict parsing: an AddressException means the text is not one valid address. The
			// trim lets surrounding spaces through.
			new InternetAddress(correo.trim(), true);
			return true;
		} catch (AddressException e) {
			return false;
		}
	}

	/**
	 * Sends the mail through the SMTP server of the settings, stores enviado = 'S' and posts
	 * INVOICE_EDITED on the UI thread so that the table shows it sent.
	 */
	static void enviar(final Invoice factura, String para) throws MessagingException, SQLException {
		// Inside the bundle, jakarta.mail finds its providers through the context class loader.
		Thread hilo = Thread.currentThread();
		ClassLoader anterior = hilo.getContextClassLoader();
		// Restored in finally, so the Tasks thread gets its previous loader back even when sending
		// fails.
		hilo.setContextClassLoader(EnviarCorreoHandler.class.getClassLoader());
		try {
			Properties propiedades = new Properties();
			propiedades.put("mail.smtp.host", Database.setting("smtp.host"));
			propiedades.put("mail.smtp.port", Database.setting("smtp.port"));
			MimeMessage mensaje = new MimeMessage(Session.getInstance(propiedades));
			mensaje.setFrom(new InternetAddress(Database.setting("smtp.remitente")));
			mensaje.setRecipients(Message.RecipientType.TO, para);
			String nombre = nombre(factura);
			mensaje.setSubject("Comprobante " + nombre, "UTF-8");
			MimeBodyPart texto = new MimeBodyPart();
			texto.setText("Se adjuntan el XML y el PDF del comprobante " + nombre + ".", "UTF-8");
			// Three parts in this order: the text body, the XML as UTF-8 bytes and the PDF. Both
			// attachments are named after nombre(factura).
			mensaje.setContent(new MimeMultipart(texto,
					adjunto(factura.getXml().getBytes(StandardCharsets.UTF_8), "text/xml", nombre + ".xml"),
					adjunto(factura.getPdf(), "application/pdf", nombre + ".pdf")));
			Transport.send(mensaje);
		} finally {
			hilo.setContextClassLoader(anterior);
		}
		// Runs only after Transport.send has returned, so a failed send leaves enviado unchanged
		// in the database.
		try (PreparedStatement ps = Database.getConnection().prepareStatement("UPDATE factura SET enviado = 'S' WHERE id = ?")) {
			ps.setInt(1, factura.getId());
			ps.executeUpdate();
		}
		// The field is set before the event is posted, so INVOICE_EDITED listeners already see the
		// invoice as sent.
		Display.getDefault().asyncExec(() -> {
			factura.setEnviado("S");
			com.allerex.w.EventBus.INSTANCE.post("INVOICE_EDITED", factura);
		});
	}

	/**
	 * Wraps the bytes in a data source of the given MIME type and names the attachment.
	 */
	private static MimeBodyPart adjunto(byte[] datos, String tipo, String archivo) throws MessagingException {
		MimeBodyPart parte = new MimeBodyPart();
		parte.setDataHandler(new DataHandler(new ByteArrayDataSource(datos, tipo)));
		parte.setFileName(archivo);
		return parte;
	}
}
