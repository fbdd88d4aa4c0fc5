/*
 * Sends invoice ERP-1002 from the sample data through the mail handler to a GreenMail SMTP server
 * on the port the test settings name, then checks the message, the database flag and the bus
 * notification. The invoice is filled by hand with id, XML, PDF, serie and folio only. In finally
 * the test stops the server, unregisters the listener and resets enviado to N, so it can run
 * again.
 */
package com.zenvetec.e2500.ui.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.allerex.m.Callback;
import com.allerex.w.EventBus;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.zenvetec.e2500.TestSupport;

import dominio.Invoice;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EnviarCorreoHandlerTest {

	/** "Enviar por Correo": XML and PDF reach the SMTP server, the invoice is marked sent. */
	@Test
	public void enviaAdjuntosYMarcaEnviada() throws Exception {
		TestSupport.init();
		// An address without an @ is rejected.
		assertFalse(EnviarCorreoHandler.valido("cliente.ejemplo.mx"));
		Connection conn = com.allerex.h.Database.getConnection();
		Invoice f = new Invoice();
		try (Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery("SELECT id, xml, pdf FROM factura WHERE folio_erp = 'ERP-1002'")) {
			rs.next();
			f.setId(rs.getInt(1));
			f.setXml(rs.getString(2));
			f.setPdf(rs.getBytes(3));
		}
		f.setSerie("A");
		f.setFolio("2");
		GreenMail smtp = new GreenMail(new ServerSetup(TestSupport.SMTP_PORT, "localhost", ServerSetup.PROTOCOL_SMTP));
		List<Object> edited = new ArrayList<Object>();
		Callback listener = edited::add;
		EventBus.INSTANCE.register("INVOICE_EDITED", listener);
		smtp.start();
		try {
			EnviarCorreoHandler.enviar(f, "cliente@ejemplo.mx");
			MimeMessage[] mails = smtp.getReceivedMessages();
			assertEquals(1, mails.length);
			MimeMultipart parts = (MimeMultipart) mails[0].getContent();
			// The attachments are parts 1 and 2, named serie-folio plus the extension, A-2 here.
			assertEquals("A-2.xml", parts.getBodyPart(1).getFileName());
			assertEquals("A-2.pdf", parts.getBodyPart(2).getFileName());
			try (Statement st = conn.createStatement();
					ResultSet rs = st.executeQuery("SELECT enviado FROM factura WHERE id = " + f.getId())) {
				rs.next();
				assertEquals("S", rs.getString(1));
			}
			// INVOICE_EDITED reaches the listener only through the display loop, so it is spun
			// before the listener and the invoice's enviado field are checked.
			TestSupport.spin(200);
			assertEquals(List.of(f), edited);
			assertEquals("S", f.getEnviado());
		} finally {
			smtp.stop();
			EventBus.INSTANCE.unregister("INVOICE_EDITED", listener);
			conn.createStatement().executeUpdate("UPDATE factura SET enviado = 'N' WHERE id = " + f.getId());
		}
	}
}
