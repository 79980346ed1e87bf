// Stand-in for the old widget library's class of this name, written for this installer: only what its code calls.
package symantec.itools.awt;

import java.awt.Component;

/**
 * Default page handling for a wizard. Subclasses say what Cancel and Finish do.
 */
public abstract class SimpleWizardController
{
	private WizardInterface wizardInterface;

	public SimpleWizardController(WizardInterface wizardInterface)
	{
		this.wizardInterface = wizardInterface;
	}

	public void setNextEnabled(boolean enabled)
	{
		wizardInterface.setNextEnabled(enabled);
	}

	/**
	 * Called before page is shown. There is no way back from the first page, and nothing on it
	 * holds Next back.
	 */
	public void preparePage(Component page, int direction)
	{
		boolean first = wizardInterface.getPageIndex(page) == 0;
		wizardInterface.setBackEnabled(!first);
		if (first)
			wizardInterface.setNextEnabled(true);
		wizardInterface.updateButtonsState();
	}

	public abstract void doCancel();

	public abstract void doFinish();
}
