// Stand-in for the old widget library's interface of this name, written for this installer: only what its code calls.
package symantec.itools.awt;

import java.awt.Component;

/**
 * What a wizard controller asks of the wizard it drives.
 */
public interface WizardInterface
{
	int getPageIndex(Component page);
	void setNextEnabled(boolean enabled);
	void setBackEnabled(boolean enabled);
	void updateButtonsState();
}
