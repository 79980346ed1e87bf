// Stand-in for the old widget library's class of this name, written for this installer: only what its code calls.
package com.symantec.itools.awt;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * GridBagConstraints built in one call from all eleven of its values.
 */
public class GridBagConstraintsD extends GridBagConstraints
{
	public GridBagConstraintsD(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty,
							   int anchor, int fill, Insets insets, int ipadx, int ipady)
	{
		super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
	}
}
