/*
 * Shows a fixed wrapped warning message above an OK button in an AWT dialog that can be modal or
 * modeless. Clicking OK and closing the window take the same path: each sets the public complete
 * flag to true and then disposes the dialog, so a caller can read complete once the dialog is
 * gone. The constructor builds the dialog hidden, lays it out as two grid-bag rows and centers it
 * on the screen.
 */
import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;

public class WarningDialog extends Dialog
{
	public boolean complete = false;
	 public WarningDialog(Frame parent, String title, boolean modal)
	{
		// The title is set after delegating, so it replaces the default "WarningDialog" title that
		// the other constructor sets.
		this(parent, modal);
		setTitle(title);
	}
	
	public WarningDialog(Frame parent, boolean modal) 
	{
		super(parent, modal);
		setLayout(new GridBagLayout());
		setBackground(Color.lightGray);
		setSize(670,146);
                setVisible(false);  // hide the dialog
		try
		{
                    wrappingLabel1.setText("Due to a language limitation, a file must be selected from the File Dialog window.  After clicking the \"Open\" button, remove the file selected from the Textfield in the main window.");
                }
                catch(PropertyVetoException e)
		{
		}
		// Row 0 gets all extra space (weights 1.0, fill BOTH), so the label grows with the dialog
		// while the button keeps its size.
		add(wrappingLabel1, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 8, 8, 8), 0, 0));
		wrappingLabel1.setBounds(8,8,654,95);
		okButton.setLabel("OK");
		// Internal padding of 35 by 4 widens the button beyond its label's natural size.
		add(okButton, new GridBagConstraintsD(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 8, 8, 8), 35, 4));
		okButton.setBounds(302,111,66,27);
		
		setTitle("WarningDialog");
		SymWindow aSymWindow = new SymWindow(this);
		addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
                // center the dialog on the screen
                java.awt.Dimension d = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
                // Uses the 670x146 size set above; on a 1920x1080 screen the origin is (625, 467).
                setLocation((d.width - getBounds().width )/2,(d.height- getBounds().height)/2 );
                
        }

        WrappingLabel wrappingLabel1 = new WrappingLabel();
        Button okButton = new Button();
        boolean fComponentsAdjusted = false;

		static class SymWindow extends java.awt.event.WindowAdapter
		{
			private final WarningDialog adaptee;
			SymWindow ( WarningDialog adaptee ) {this.adaptee = adaptee;}
			public void windowClosing(WindowEvent event)
			{
				Object object = event.getSource();
				// Reacts only to events whose source is its own dialog.
				if ( object == adaptee )
					adaptee.WarningDialog_WindowClosing(event);
			}
		}

		void WarningDialog_WindowClosing(WindowEvent event)
		{
			WarningDialog_WindowClosing_Interaction1(event);
		}

		void WarningDialog_WindowClosing_Interaction1(WindowEvent event)
		{
			try 
			{
				complete = true;
				dispose();
			} catch (Exception e) {
			}
		}

		void okButton_ActionPerformed(ActionEvent event)
		{
			okButton_ActionPerformed_Interaction1(event);
		}

		void okButton_ActionPerformed_Interaction1(ActionEvent event)
		{
			try
			{
				// The flag is set before dispose, so it already reads true when the dialog closes.
				complete = true;
				dispose();
			} catch (Exception e)
			{
			}
		}

		class SymAction implements ActionListener
		{
			public void actionPerformed(ActionEvent event)
			{
				Object object = event.getSource();
				if ( object == okButton)
					okButton_ActionPerformed(event);
			}
		}
}
