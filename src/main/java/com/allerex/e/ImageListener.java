package com.allerex.e;

import org.eclipse.swt.graphics.Image;

/** Receives the image chosen in an ImageComboBox. */
public interface ImageListener {

  void imageSelected( Image image );

}
