import java.awt.Component;
import java.awt.Frame;
import java.io.File;

import symantec.itools.awt.SimpleWizardController;
import symantec.itools.awt.Wizard;
import symantec.itools.awt.WizardInterface;

/**
 * Drives the wizard pages. Page indices 1 to 3 run checks and the install before the default page
 * handling.
 */
public class InstallWizardController extends SimpleWizardController {
    
    
    Wizard wizard;
    FrameInstall install;
    
    public InstallWizardController(WizardInterface wizardAdapter) {
        super(wizardAdapter);
        // The adapter must be a Wizard; anything else throws ClassCastException.
        wizard=(Wizard)wizardAdapter;
    }

    
    /**
     * preparePage and doFinish dereference install, which only this constructor sets.
     */
    public InstallWizardController(WizardInterface wizardAdapter, FrameInstall frame) {
        super(wizardAdapter);
        wizard=(Wizard)wizardAdapter;
        install=frame;
    }
    
        
    public void doCancel()
	{
	  try {
	   new QuitDialog(new Frame(),SMARTLibVars.TITLE,true).setVisible(true);
	   } catch(Exception e) { }
	}

    public void doFinish() {
      // If dispose throws, the exception is swallowed and exit is skipped.
      try {
         install.dispose();
         System.exit(0);
      }
      catch (Exception e) { }
    }
    
    public void preparePage(Component page, int direction) {
        int index = wizard.getPageIndex(page);
        String mytext; 
        if (index==1) {
           // Disable the next button if the ADS dir
           // field is empty
	        mytext = install.textADSDir.getText();
           // Only an empty field disables Next. Any other text, including blanks, is checked
           // again as if it had been typed.
           if (mytext.compareTo("") == 0) {
	           wizard.setNextEnabled(false);
	           wizard.updateButtonsState();
           }
           else
		        install.textADSDir_TextValueChanged(null);
        }
        else if (index==2) {
           wizard.setNextEnabled(true);           // Re-enable Next button
           wizard.updateButtonsState();
	        install.hpeesofDir = install.textADSDir.getText();     // Get HPEESOF_DIR
           // Strips one trailing separator, so "C:\dir\" becomes "C:\dir"; a second trailing
           // separator would remain.
           if (install.hpeesofDir.endsWith(File.separator))
               install.hpeesofDir = install.hpeesofDir.substring(0,install.hpeesofDir.length()-1);
			  install.motLibSetup();
        }
        else if (index==3) {
           // Display the Progress window and launch installers
			  install.progress.setEnabled(true);
			  install.progress.setVisible(true);
		     install.setEnabled(false);
		     install.setVisible(false);

           // Assume initially no error
           boolean error = false;

           // Install Motorola LDMOS Library
			  // if optional component was selected
			  if (!error && install.checkboxLDMOS.getState()) {
		        // Instantiate the installer class
		        LibInstall libInstall = new LibInstall(LDMOSLibVars.TITLE,
                                                 install.LDMOSInstall,
                                                 install.hpeesofDir,
                                                 install.progress);
		        // Install the libs
		        error = libInstall.libInstall();
              if (!error) {
                  // Update .hpeesofsess file
                  String hpeesofSessCfg="";
                  String OSname = System.getProperty("os.name");
                  // Any OS other than Windows, Solaris (SunOS) or HP-UX passes an empty entry to
                  // updateHpeesofsess.
                  if (OSname.startsWith("Windows"))
                     hpeesofSessCfg = SMARTLibVars.HPEESOFSESSWIN;
                  else if ((OSname.compareTo(SMARTLibVars.SOLARIS) == 0) ||
                      (OSname.compareTo(SMARTLibVars.SUNOS) == 0))
                     hpeesofSessCfg = SMARTLibVars.HPEESOFSESSSOL;
                  else if (OSname.compareTo(SMARTLibVars.HPUX) == 0)
                     hpeesofSessCfg = SMARTLibVars.HPEESOFSESSHPUX;
                  LibInstall.updateHpeesofsess(install.hpeesofDir, hpeesofSessCfg);
              }
			  }

		     // If everything ok goes to next page
           if (!error) {
              // On success Cancel is turned off and install is restored. On error the progress
              // window stays up, yet the page still advances below.
              wizard.setCancelEnabled(false);
              wizard.updateButtonsState();
		        install.progress.setVisible(false);
	           install.progress.setEnabled(false);
		        install.setEnabled(true);
		        install.setVisible(true);
              install.toFront();
           }
        }
        super.preparePage(page, direction);
    }
}
