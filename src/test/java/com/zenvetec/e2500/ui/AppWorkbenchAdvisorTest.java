/*
 * Checks the main window title built from the current user and issuer singletons. Both are set,
 * the advisor creates its window advisor with a proxied configurer, and the singletons are
 * restored in finally even when the assert fails.
 */
package com.zenvetec.e2500.ui;

import static org.junit.Assert.assertEquals;

import dominio.Constants;
import dominio.Issuer;
import dominio.IssuerSingleton;
import dominio.Usuario;
import dominio.UsuarioSingleton;

import java.lang.reflect.Proxy;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.junit.Test;

public class AppWorkbenchAdvisorTest {

	/** The window title names the user, the profile and the issuer's RFC. */
	@Test
	public void tituloDeLaVentana() {
		Usuario previo = UsuarioSingleton.INSTANCE.getUsuario();
		Issuer emisor = new Issuer();
		emisor.setRfc("AAA010101AAA");
		Issuer emisorPrevio = IssuerSingleton.INSTANCE.getIssuer();
		UsuarioSingleton.INSTANCE.setUsuario(new Usuario("admin", "Administrador"));
		IssuerSingleton.INSTANCE.setIssuer(emisor);
		String[] titulo = new String[1];
		try {
			// The handler stores args[0] of every configurer call, so the assert sees whatever the
			// last such call passed.
			new AppWorkbenchAdvisor().createWorkbenchWindowAdvisor((IWorkbenchWindowConfigurer) Proxy.newProxyInstance(
					getClass().getClassLoader(), new Class<?>[] { IWorkbenchWindowConfigurer.class },
					(proxy, method, args) -> titulo[0] = (String) args[0]));
			assertEquals(Constants.APP_TITLE + "  Usuario:admin (Administrador)  Activado para:AAA010101AAA", titulo[0]);
		} finally {
			UsuarioSingleton.INSTANCE.setUsuario(previo);
			IssuerSingleton.INSTANCE.setIssuer(emisorPrevio);
		}
	}
}
