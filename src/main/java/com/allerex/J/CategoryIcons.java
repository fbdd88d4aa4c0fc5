package com.allerex.J;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The category icons: a blank "none" image and 25 colour squares, made once and kept.
 */
public final class CategoryIcons {

    private static CategoryIcons instance;

    private final Image none;
    private final Image[] images = new Image[25];

    private CategoryIcons() {
        Display display = Display.getDefault();
        none = icon(display, new RGB(255, 255, 255));
        for (int i = 0; i < images.length; i++) {
            // Hues round the colour wheel, light and dark in turn so that neighbours differ.
            images[i] = icon(display, new RGB(i * 360f / images.length, 0.75f, i % 2 == 0 ? 0.95f : 0.7f));
        }
    }

    public static CategoryIcons getInstance() {
        if (instance == null) {
            instance = new CategoryIcons();
        }
        return instance;
    }

    public Image getNone() {
        return none;
    }

    public Image[] getImages() {
        return images;
    }

    /** A 16x16 square of that colour with a thin grey border. */
    private static Image icon(final Display display, final RGB rgb) {
        Image image = new Image(display, 16, 16);
        GC gc = new GC(image);
        Color color = new Color(display, rgb);
        gc.setBackground(color);
        gc.fillRectangle(0, 0, 16, 16);
        gc.setForeground(display.getSystemColor(SWT.COLOR_GRAY));
        gc.drawRectangle(0, 0, 15, 15);
        gc.dispose();
        color.dispose();
        return image;
    }
}
