/*
 * Plug-in activator that keeps the running instance in a static field for getDefault and builds
 * shared resources on demand. These are transparent placeholder icons in the image registry, plus
 * lazily created colour and font registries holding a "background" colour and a "defaultFont"
 * entry.
 */
package com.zenvetec.e2500.ui;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle and holds the shared images, colours and
 * fonts.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.zenvetec.e2500";

	/** The 16 px icons; the section and ribbon icons below are 32 px. */
	private static final String[] ICONS = { "FacturaAutorizada", "FacturaError", "FacturaBorrador",
			"CancelarAction16", "CorreoAction16", "InfoAction16", "VistaCFDIAction16", "ExportarAction16",
			"CategorizarAction16", "GreenCircle", "RedCircle" };

	private static final String[] LARGE_ICONS = { "FacturaSection", "ClienteSection", "clienteIconoTb",
			"facturaIconoTb" };

	/**
	 * Set by the constructor and by start and cleared by stop, so getDefault returns null once the
	 * plug-in has stopped.
	 */
	private static Activator plugin;

	private ColorRegistry colorRegistry;

	private FontRegistry fontRegistry;

	public Activator() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * The product's art is not part of this source: every icon is a blank placeholder of its size.
	 */
	@Override
	protected void initializeImageRegistry(ImageRegistry registry) {
		for (String key : ICONS) {
			registry.put(key, blank(16));
		}
		for (String key : LARGE_ICONS) {
			registry.put(key, blank(32));
		}
	}

	private static ImageDescriptor blank(int size) {
		// A 24-bit direct palette with red, green and blue masks. Every alpha byte is zero, so the
		// image is fully transparent; a 16 px icon, for example, gets 256 alpha bytes.
		final ImageData data = new ImageData(size, size, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		data.alphaData = new byte[size * size];
		// The provider returns the same data for every zoom level.
		return ImageDescriptor.createFromImageDataProvider(zoom -> data);
	}

	public synchronized ColorRegistry getColorRegistry() {
		// Synchronized lazy creation: the first caller builds the registry and later callers share
		// it.
		if (colorRegistry == null) {
			colorRegistry = new ColorRegistry(Display.getDefault());
			colorRegistry.put("background", new RGB(227, 234, 243));
		}
		return colorRegistry;
	}

	public synchronized FontRegistry getFontRegistry() {
		if (fontRegistry == null) {
			fontRegistry = new FontRegistry(Display.getDefault());
			FontData system = Display.getDefault().getSystemFont().getFontData()[0];
			// Keeps the system font's face but sets height 9 and style 0, which is SWT.NORMAL.
			fontRegistry.put("defaultFont", new FontData[] { new FontData(system.getName(), 9, 0) });
		}
		return fontRegistry;
	}
}
