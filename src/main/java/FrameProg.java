/*
 * Shows installation progress in a centered window, stacked in one GridBag column: a library
 * label, a current-progress label and bar, a total-progress label and bar, and a Cancel button.
 * The titled constructor sets the title, loads the icon and stores the FrameInstall, whose
 * backdrop the iconify handlers hide and restore. Cancel and the close box both open the same
 * QuitDialog confirmation through the nested adapters.
 */
import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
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
import java.beans.PropertyVetoException;

import symantec.itools.awt.util.ProgressBar;

public class FrameProg extends Frame
{
	Label labelLib = new Label();
	Label labelCurrProg = new Label();
	ProgressBar progressBarCurr = new ProgressBar();
	Label labelTotalProg = new Label();
	ProgressBar progressBarTotal = new ProgressBar();
	Button buttonCancel = new Button();
   private FrameInstall install;
   public Graphics offscreen;

	public FrameProg()
	{
		setLayout(new GridBagLayout());
		setBackground(Color.lightGray);
		setForeground(Color.black);
		setSize(704, 241);
		setVisible(false);
		// Each row uses weightx 1.0 and horizontal fill so it stretches to the frame width. The
		// setBounds calls after each add are replaced once GridBagLayout lays out the frame.
		add(labelLib, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 0, 8), 0, 0));
		labelLib.setBounds(8, 8, 688, 23);
		add(labelCurrProg, new GridBagConstraintsD(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 0, 8), 0, 0));
		labelCurrProg.setBounds(8, 39, 688, 23);
		// A vetoed property change leaves the bar with its default bevel and gap instead of
		// failing construction.
		try {progressBarCurr.setBevelStyle(ProgressBar.BEVEL_LOWERED);} catch (PropertyVetoException e) { }
		try {progressBarCurr.setGapWidth(8);} catch (PropertyVetoException e) { }
		// The rows with weighty 1.0 (this bar, the total label and the button) share any extra
		// height; the other three rows keep their preferred height.
		add(progressBarCurr, new GridBagConstraintsD(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 0, 8), 0, 0));
		progressBarCurr.setBounds(8, 70, 688, 32);
		labelTotalProg.setText("Total Progress");
		labelTotalProg.setAlignment(Label.CENTER);
		add(labelTotalProg, new GridBagConstraintsD(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 0, 8), 0, 0));
		labelTotalProg.setFont(new Font("Dialog", Font.BOLD, 12));
		labelTotalProg.setBounds(8, 125, 688, 23);
		try {progressBarTotal.setBevelStyle(ProgressBar.BEVEL_LOWERED);} catch (PropertyVetoException e) { }
		add(progressBarTotal, new GridBagConstraintsD(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 8, 8), 0, 0));
		progressBarTotal.setBounds(8, 163, 688, 32);
		buttonCancel.setLabel("Cancel");
		// Fill NONE keeps the button at its preferred size, centered in the last row.
		add(buttonCancel, new GridBagConstraintsD(0, 5, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		buttonCancel.setBounds(325, 210, 53, 23);

		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		buttonCancel.addActionListener(lSymAction);
      // Center the window on the screen
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Uses the 704x241 size set above; for example, a 1024x768 screen places the frame at (160,
      // 263), with integer division dropping the half pixel.
      setLocation((screenSize.width-getBounds().width)/2, 
                  (screenSize.height-getBounds().height)/2);
	}

   public FrameProg (String title, FrameInstall frame)
   {
         this();
         setTitle(title);
         setIcon(SMARTLibVars.SETUPIMAGE);
         // This is set after this(), so the listeners registered there must not fire an iconify or
         // deiconify before this line runs.
         install = frame;
   }

	static class SymWindow extends WindowAdapter
	{
		FrameProg adaptee;

		SymWindow(FrameProg adaptee)
		{
			this.adaptee = adaptee;
		}

		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if(object == adaptee)
			{
				adaptee.FrameProg_WindowClosing(event);
			}
		}

		public void windowDeiconified(WindowEvent event)
		{
			Object object = event.getSource();
			if(object == adaptee)
			{
				adaptee.FrameProg_WindowDeiconified(event);
			}
		}

		public void windowIconified(WindowEvent event)
		{
			Object object = event.getSource();
			if(object == adaptee)
			{
				adaptee.FrameProg_WindowIconified(event);
			}
		}
	}

	void FrameProg_WindowClosing(WindowEvent event)
	{
	  try {
	   // The owner is a throwaway Frame because QuitDialog disposes its owner on every dismissal.
	   new QuitDialog(new Frame(),getTitle(),true).setVisible(true);
	   } catch(Exception e) { }
	}

	/**
	 * Minimizing the progress window disables the wizard and both disables and hides the backdrop,
	 * leaving only this minimized window.
	 */
	void FrameProg_WindowIconified(WindowEvent event)
	{
		install.setEnabled(false);
		install.backgnd.setEnabled(false);
		install.backgnd.setVisible(false);
	}

	/**
	 * Restores the backdrop but leaves the wizard disabled, so the backdrop's handlers keep
	 * choosing the progress window while it is the active step.
	 */
	void FrameProg_WindowDeiconified(WindowEvent event)
	{
		install.backgnd.setEnabled(true);
		install.backgnd.setVisible(true);
	   toFront();
	   requestFocus();
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if(object == buttonCancel)
				buttonCancel_ActionPerformed(event);
		}
	}

	/**
	 * Cancel stops nothing by itself; it opens the same confirmation as closing the window, where
	 * Yes ends the process.
	 */
	void buttonCancel_ActionPerformed(ActionEvent event)
	{
	  try {
	   new QuitDialog(new Frame(),getTitle(),true).setVisible(true);
	   } catch(Exception e) { }
	}

   public void setIcon(String iconPath) {
      MediaTracker   mediaTracker;
      Image          image;

      // Track media from parent frame
      mediaTracker = new MediaTracker(this);

      // Load the icon
      image = Toolkit.getDefaultToolkit().getImage(iconPath);

      // Wait until the icon is loaded for sure
      mediaTracker.addImage(image, 0);
      try { 
         mediaTracker.waitForID(0);
      }
      catch (InterruptedException e) { 
         return; 
      }

      // Set the frame icon
      this.setIconImage(image);
	}


}
