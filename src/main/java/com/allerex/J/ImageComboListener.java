package com.allerex.J;

/** A selection listener of ImageComboBox: listener receives the image chosen. */
public final class ImageComboListener {

    final com.allerex.e.ImageListener listener;

    public ImageComboListener(final com.allerex.e.ImageListener a) {
        this.listener = a;
    }
}
