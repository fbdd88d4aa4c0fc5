package com.allerex.J;

import org.eclipse.swt.graphics.Image;

/** One cell of the ImageComboBox grid. */
public final class ImageComboItem {

    Image image;
    boolean selected;
}
