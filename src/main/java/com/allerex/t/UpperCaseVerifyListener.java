/*
 * Stateless shared verify listener that upper-cases any text typed or pasted into an SWT widget
 * before the widget accepts it.
 */
package com.allerex.t;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

public enum UpperCaseVerifyListener implements VerifyListener {

  INSTANCE;
  
  @Override
  public final void verifyText( final VerifyEvent event ) {
    event.text = event.text.toUpperCase();
  }

}
