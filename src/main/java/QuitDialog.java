/*
 * Asks the user to confirm leaving the installer in a small modal dialog, with a two-column
 * message above Yes and No buttons. The three-argument constructor adds a title, an icon and
 * centering on top of the two-argument one, which builds the layout and wires the listeners.
 * Button presses and the close box reach the *_Interaction1 methods through the nested SymAction
 * and SymWindow adapters.
 */
import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Modal yes/no confirmation. Yes ends the whole process; No or closing the dialog only dismisses
 * it. Either way the owner frame is disposed too.
 */
public class QuitDialog extends Dialog
{
   /**
    * The owner passed to the constructor, disposed on every dismissal; this is why callers hand in
    * a newly created Frame.
    */
   Frame frame;
   boolean fComponentsAdjusted = false;
   Button yesButton = new Button();
   Button noButton = new Button();
   Label label1 = new Label();

	public QuitDialog(Frame parent, String title, boolean modal)
	{
	  this(parent, modal);
	  setTitle(title);
     // The icon is set on the owner frame, not on the dialog.
     setIcon(parent, SMARTLibVars.SETUPIMAGE);
	  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
     // Runs after this(), so getBounds already reports 337x135; for example, a 1024x768 screen
     // gives (343, 316).
     setLocation((screenSize.width-getBounds().width)/2, 
                 (screenSize.height-getBounds().height)/2);
	}

	public QuitDialog(Frame parent, boolean modal)
	{
		super(parent, modal);
		frame = parent;

		setLayout(new GridBagLayout());
		setBackground(Color.lightGray);
		setSize(337, 135);
		setVisible(false);
		yesButton.setLabel(" Yes ");
		// Internal padding of ipadx 38 widens both buttons; No also gets ipady -1, making it one
		// pixel shorter.
		add(yesButton, new GridBagConstraintsD(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 8, 8, 8), 38, 0));
		yesButton.setFont(new Font("Dialog", Font.BOLD, 12));
		yesButton.setBounds(44, 104, 79, 23);
		noButton.setLabel("  No  ");
		add(noButton, new GridBagConstraintsD(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 8, 8, 8), 38, -1));
		noButton.setFont(new Font("Dialog", Font.BOLD, 12));
		noButton.setBounds(212, 104, 79, 22);
		label1.setText("Do you really want to exit?");
		label1.setAlignment(Label.CENTER);
		// The message spans both columns of row 0, fills both directions and takes extra height
		// through weighty 1.0.
		add(label1, new GridBagConstraintsD(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 8, 8, 8), 0, 0));
		label1.setFont(new Font("Dialog", Font.BOLD, 12));
		label1.setBounds(8, 8, 320, 80);

		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		noButton.addActionListener(lSymAction);
		yesButton.addActionListener(lSymAction);
	}

   class SymWindow extends WindowAdapter {
		QuitDialog adaptee;

		SymWindow(QuitDialog adaptee) {
         this.adaptee = adaptee;
		}

		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == adaptee) {
				adaptee.QuitDialog_WindowClosing(event);
         }
		}
	}

   void QuitDialog_WindowClosing(WindowEvent event) {
   	QuitDialog_WindowClosing_Interaction1(event);
   }

   void QuitDialog_WindowClosing_Interaction1(WindowEvent event)  {
   	try {
   		// Closing the window behaves like No: the dialog and its owner are disposed and the
   		// process keeps running.
   		dispose();
         frame.dispose();
      }
      catch (Exception e) {
      }
   }

   class SymAction implements ActionListener {
      public void actionPerformed(ActionEvent event) {
         Object object = event.getSource();
         if (object == yesButton)
            yesButton_ActionPerformed(event);
			else if(object == noButton)
				noButton_ActionPerformed(event);
		}
	}

   void noButton_ActionPerformed(ActionEvent event) {
   	noButton_ActionPerformed_Interaction1(event);
   }

   void noButton_ActionPerformed_Interaction1(ActionEvent event)  {
   	try {
   		dispose();
         frame.dispose();
   	}
   	catch (Exception e) {
   	}
   }

   public void setIcon(Frame frame, String iconPath) {
      MediaTracker   mediaTracker;
      Image          icon;

      // Track media from parent frame
      mediaTracker = new MediaTracker(this);

      // Load the icon
      icon = Toolkit.getDefaultToolkit().getImage(iconPath);

      // Wait until the icon is loaded for sure
      mediaTracker.addImage(icon, 0);
      // If the wait is interrupted, the method returns and no icon is set.
      try { 
         mediaTracker.waitForID(0);
      }
      catch (InterruptedException e) { 
         return; 
      }

      // Set the frame icon
      frame.setIconImage(icon);
	}

   void yesButton_ActionPerformed(ActionEvent event) {
   	yesButton_ActionPerformed_Interaction1(event);
   }

   void yesButton_ActionPerformed_Interaction1(ActionEvent event)  {
   	try {
   		// The order is: hide the owner, dispose the owner, dispose the dialog, then exit with
   		// status 0. Any exception raised before the exit is swallowed and the process keeps
   		// running.
   		frame.setVisible(false);
         frame.dispose();
   		dispose();
         System.exit(0);
   	}
   	catch (Exception e) {
   	}
   }
}
