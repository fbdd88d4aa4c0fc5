/*
 * Shows ConfigurationWizard in a top-level dialog with no parent shell, and puts Spanish labels on
 * its four navigation buttons.
 */
package com.allerex.s;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;

/**
 * Dialog of the configuration wizard; open() returns Window.OK (0) when it was finished.
 */
public final class ConfigurationWizardDialog
  extends WizardDialog {

  public ConfigurationWizardDialog( final ConfigurationWizard wizard ) {
    super( null, wizard );
  }

  @Override
  protected final void createButtonsForButtonBar( final Composite parent ) {
    // The superclass creates the Back, Next, Finish and Cancel buttons, and getButton finds them
    // only after this call, so the relabelling must come after it.
    super.createButtonsForButtonBar( parent );
    getButton( IDialogConstants.BACK_ID ).setText( "< Anterior" );
    getButton( IDialogConstants.NEXT_ID ).setText( "Siguiente >" );
    getButton( IDialogConstants.FINISH_ID ).setText( "Finalizar" );
    getButton( IDialogConstants.CANCEL_ID ).setText( "Cancelar" );
  }

}
