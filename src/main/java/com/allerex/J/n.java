package com.allerex.J;

/** A selection listener of ImageComboBox: a receives the image chosen. */
public final class n {

    final com.allerex.e.b a;

    public n(final com.allerex.e.b a) {
        this.a = a;
    }
}
