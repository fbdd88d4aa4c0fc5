package com.allerex.J;

import org.eclipse.swt.graphics.Image;

/** One cell of the ImageComboBox grid. */
public final class m {

    Image image;
    boolean selected;
}
