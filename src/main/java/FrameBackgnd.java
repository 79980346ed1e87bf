/*
 * Paints a full-screen backdrop behind the installer and keeps the wizard frame and its progress
 * frame in step with it. The titled constructor stores the FrameInstall and sizes the backdrop to
 * the screen. The nested adapters then forward mouse presses and window events whose source is
 * this frame. The handlers read install and install.progress, so the titled constructor has to be
 * used before the frame is shown.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class FrameBackgnd extends Frame
{
	/**
	 * The wizard window whose visible and enabled flags decide which window the handlers act on;
	 * its progress field is the progress window. It stays null if only the no-argument constructor
	 * runs.
	 */
	FrameInstall install;
	Dimension   screenSize;

	public FrameBackgnd()
	{
		setLayout(null);
      setBackground(new Color(0, 132, 132));
		setSize(761, 611);
		setVisible(false);

		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		SymMouse aSymMouse = new SymMouse(this);
		this.addMouseListener(aSymMouse);

	}

   public FrameBackgnd(String title, FrameInstall frame)
   {
         this();
         install = frame;
         setTitle(title);
         setIcon(SMARTLibVars.SETUPIMAGE);
      // Sets backgnd to full screen size
      screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Replaces the 761x611 size set by this(); for example, a 1024x768 screen gives bounds (0,
      // 0, 1024, 768).
      this.setBounds(0, 0, screenSize.width, screenSize.height);
   }

	/**
	 * Clicking the backdrop raises the wizard if it is showing, otherwise the progress window; if
	 * neither is visible the click does nothing.
	 */
	void FrameBackgnd_MousePressed(MouseEvent event)
	{
	 if (install.isVisible()) {
		   install.toFront();
		   install.requestFocus();
	   } else if (install.progress.isVisible()) {
		   install.progress.toFront();
		   install.progress.requestFocus();
	   }	   
	}

	static class SymWindow extends WindowAdapter
	{
		FrameBackgnd adaptee;

		SymWindow(FrameBackgnd adaptee)
		{
			this.adaptee = adaptee;
		}

		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if(object == adaptee)
			{
				adaptee.FrameBackgnd_WindowClosing(event);
			}
		}

		public void windowDeiconified(WindowEvent event)
		{
			Object object = event.getSource();
			if(object == adaptee)
			{
				adaptee.FrameBackgnd_WindowDeiconified(event);
			}
		}

		public void windowIconified(WindowEvent event)
		{
			Object object = event.getSource();
			if(object == adaptee)
			{
				adaptee.FrameBackgnd_WindowIconified(event);
			}
		}
	}

	void FrameBackgnd_WindowClosing(WindowEvent event)
	{
	  try {
	   // The modal dialog gets a new hidden Frame as its owner because QuitDialog disposes its
	   // owner when dismissed. setVisible blocks here until the dialog closes.
	   new QuitDialog(new Frame(),getTitle(),true).setVisible(true);
	   } catch(Exception e) { }
	}

	/**
	 * The enabled flag marks the window of the current step. That window is hidden and the other
	 * is disabled, so the deiconify handler finds the same window still enabled and shows it
	 * again.
	 */
	void FrameBackgnd_WindowIconified(WindowEvent event)
	{
		if (install.isEnabled()) {
			install.setVisible(false);
			install.progress.setEnabled(false);
		} else if (install.progress.isEnabled()) {
			install.progress.setVisible(false);
			install.setEnabled(false);
		}
	}

	void FrameBackgnd_WindowDeiconified(WindowEvent event)
	{
		if (install.isEnabled()) {
			install.setVisible(true);
		   install.toFront();
		   install.requestFocus();
		} else if (install.progress.isEnabled()) {
			install.progress.setVisible(true);
		   install.progress.toFront();
		   install.progress.requestFocus();
	   }
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
		}
	}

   public void paint(Graphics graphics)
   {
      // Motorola MOTSPS image in top left corner
      Image image = Toolkit.getDefaultToolkit().getImage(SMARTLibVars.MOTSPSIMAGE);
      graphics.drawImage(image, 32, 32, this);
      // DDNA image in top right corner
      image = Toolkit.getDefaultToolkit().getImage(SMARTLibVars.DDNAIMAGE);
      // The right-hand image starts 150 pixels from the right edge, e.g. x = 874 on a 1024-wide
      // screen.
      graphics.drawImage(image, screenSize.width-150, 32, this);
      // Motorola wings image in left bottom corner
      image = Toolkit.getDefaultToolkit().getImage(SMARTLibVars.MOTWINGIMAGE);
      // The bottom image starts 234 pixels above the bottom edge, e.g. y = 534 on a 768-high
      // screen.
      graphics.drawImage(image, 4, screenSize.height-234, this);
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
         // Blocks until the icon has loaded or failed; if the thread is interrupted, the frame
         // keeps its default icon.
         mediaTracker.waitForID(0);
      }
      catch (InterruptedException e) { 
         return; 
      }

      // Set the frame icon
      this.setIconImage(image);
	}

	static class SymMouse extends MouseAdapter
	{
		FrameBackgnd adaptee;

		SymMouse(FrameBackgnd adaptee)
		{
			this.adaptee = adaptee;
		}

		public void mousePressed(MouseEvent event)
		{
			Object object = event.getSource();
			if(object == adaptee)
			{
				adaptee.FrameBackgnd_MousePressed(event);
			}
		}
	}


}
