/*
 * Builds and runs a four-page AWT installer wizard. It asks for a root directory, checks that
 * directory by running the simulator found under it with -version, and offers one library checkbox
 * before a finish page. The constructor lays out every page, registers the listener inner classes,
 * opens a log file, fills labels and images, centres the frame, attaches an
 * InstallWizardController and creates the progress and background frames, then shows itself. Edits
 * to the directory field trigger validation, which turns the wizard's Next button on or off
 * through the controller; the checkbox does the same through libRequired. The hpeesofDir field is
 * shared state: it is seeded from HPEESOF_DIR, replaced when a typed directory passes the version
 * check, and read by motLibSetup.
 */
import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import symantec.itools.awt.ImagePanel;
import symantec.itools.awt.Wizard;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.net.RelativeURL;

/**
 * Top-level installer window; the frame itself holds only the wizard, and all visible content
 * lives in the wizard's page panels.
 */
public class FrameInstall extends Frame
{

	/**
	 * Created in the constructor after the wizard controller; the iconify handler disables it, but
	 * the deiconify handler does not re-enable it.
	 */
	public FrameProg		progress;
	/**
	 * Shown as soon as it is built; the iconify and deiconify handlers hide and restore it
	 * together with this frame.
	 */
	public FrameBackgnd		backgnd;
	public boolean			HVInstall = false;
	/**
	 * Set by motLibSetup: true when the upgrade marker file is missing under hpeesofDir, so the
	 * library is installed fresh; false when an upgrade is expected.
	 */
	public boolean			LDMOSInstall = false;
	public boolean			LibraInstall = false;
	public boolean			PCBInstall = false;
	public boolean			SeniorInstall = false;
	private String 			logPath;
	/**
	 * Stays null if the log file could not be created; writeLog checks for that before every
	 * write.
	 */
	private FileWriter		log;
	/**
	 * Decides whether Next is enabled; the text and checkbox handlers call into it, so it must
	 * exist before any of those events can reach them.
	 */
	private InstallWizardController      installWizardController;

	private EnvironmentVariables envVar = new EnvironmentVariables();

    /**
     * Holds null after construction when HPEESOF_DIR is not set; afterwards it is overwritten only
     * when a typed directory passes the version check.
     */
    public  String hpeesofDir = "";
    Wizard installWizard = new Wizard();
    Panel panelIntro = new Panel();
    ImagePanel imagePanelWel = new ImagePanel();
    Label labelWel = new Label();
    Label labelExit = new Label();
    Label labelAccess = new Label();
    WrappingLabel wrappingLabelInstaller = new WrappingLabel();
    Label labelContact = new Label();
    TextArea textAreaContact = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
    Panel panelADSDir = new Panel();
    ImagePanel imagePanelADSDir = new ImagePanel();
    Label labelADSDir = new Label();
    TextField textADSDir = new TextField();
    Button buttonADSDir = new Button();
    ImagePanel imagePanelMotStack = new ImagePanel();
    Panel panelMotLib = new Panel();
    ImagePanel imagePanelMotSPS = new ImagePanel();
    ImagePanel imagePanelMotLib = new ImagePanel();
    Label labelMotLibs = new Label();
    ImagePanel imagePanelLDMOS = new ImagePanel();
    Checkbox checkboxLDMOS = new Checkbox();
    ImagePanel imagePanelFootnote = new ImagePanel();
    Label labelFootnote = new Label();
    Panel panelFinish = new Panel();
    Label labelFinish = new Label();
    WrappingLabel wrappingLabelScript = new WrappingLabel();
    /**
     * Replaced by a fresh dialog on every Browse click; the old dialog's mode, directory and file
     * are carried over to the new one.
     */
    FileDialog openADSDir = new FileDialog(this);

	public FrameInstall()
	{
        //{{INIT_CONTROLS
        setTitle("");
        // A 1x1 grid makes the wizard fill the whole frame.
        setLayout(new GridLayout(1,1,0,0));
        setBackground(Color.lightGray);
        setForeground(Color.black);
        setFont(new Font("Dialog", Font.PLAIN, 12));
        setSize(761,650);
        setVisible(false);
        // Each property setter on these components may throw PropertyVetoException; the empty
        // catches leave that property at its default so the layout carries on.
        try { installWizard.setCombinedButton(true); }
        catch (PropertyVetoException e) { }
        try { installWizard.setHelpButtonVisible(false); }
        catch (PropertyVetoException e) { }
        add(installWizard);
        installWizard.setBounds(0,0,761,650);
        panelIntro.setLayout(new GridBagLayout());
        // Pages are handed to the wizard in this order: intro, directory entry, library selection,
        // finish.
        installWizard.add(panelIntro);
        panelIntro.setBounds(0,0,761,611);
        panelIntro.setVisible(false);
        try { imagePanelWel.setStyle(ImagePanel.CENTERED); }
        catch (PropertyVetoException e) { }
        imagePanelWel.setLayout(null);
        // Gridheight 7 lets the welcome image span every text row in the right-hand column; the
        // other intro rows have zero weight, so this cell takes the spare space.
        panelIntro.add(imagePanelWel, new GridBagConstraintsD(0, 0, 1, 7, 11.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8,8,8,8), 0, 0));
        imagePanelWel.setBackground(new Color(0, 132, 132));
        imagePanelWel.setBounds(8,8,199,595);
        labelWel.setText("Welcome To The ");
        labelWel.setAlignment(Label.CENTER);
        panelIntro.add(labelWel, new GridBagConstraintsD(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(8,8,8,8), 0, 0));
        labelWel.setFont(new Font("Dialog", Font.BOLD, 14));
        labelWel.setBounds(223,8,530,24);
        labelExit.setText("Exit all applications before proceeding.");
        panelIntro.add(labelExit, new GridBagConstraintsD(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,8,8,8), 0, 0));
        labelExit.setBounds(223,48,530,23);
        labelAccess.setText("Root or Administrative access is required to complete the installation process.");
        panelIntro.add(labelAccess, new GridBagConstraintsD(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,8,8,8), 0, 0));
        labelAccess.setBounds(223,87,530,23);
        try { wrappingLabelInstaller.setText("The Motorola ADS Libraries require that ADS 1.5 Service Pack 1A be installed and \"functional\" prior to installation of these libraries.  The directory where the installer was extracted to can be removed once the installation is complete."); }
        catch (PropertyVetoException e) { }
        panelIntro.add(wrappingLabelInstaller, new GridBagConstraintsD(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,8,8,8), 0, 0));
        wrappingLabelInstaller.setBounds(223,126,530,90);
        labelContact.setText("Contact Information");
        labelContact.setAlignment(Label.CENTER);
        panelIntro.add(labelContact, new GridBagConstraintsD(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,8,0,8), 0, 0));
        labelContact.setFont(new Font("Dialog", Font.BOLD, 14));
        labelContact.setBounds(223,232,530,24);
        textAreaContact.setEditable(false);
        panelIntro.add(textAreaContact, new GridBagConstraintsD(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,8,8,8), 0, 0));
        textAreaContact.setBounds(223,256,530,347);
        panelADSDir.setLayout(new GridBagLayout());
        installWizard.add(panelADSDir);
        panelADSDir.setBounds(0,0,761,572);
        panelADSDir.setVisible(false);
        try { imagePanelADSDir.setStyle(ImagePanel.CENTERED); }
        catch (PropertyVetoException e) { }
        imagePanelADSDir.setLayout(null);
        panelADSDir.add(imagePanelADSDir, new GridBagConstraintsD(0, 0, 1, 4, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8,8,8,8), 0, 0));
        imagePanelADSDir.setBounds(8,70,358,432);
        labelADSDir.setText("Enter The Root ADS Directory ($HPEESOF_DIR)");
        labelADSDir.setAlignment(Label.CENTER);
        // Weighty 1.0 with SOUTH anchoring, together with the weighted image below, pushes the
        // label, field and Browse button toward the vertical centre of the page.
        panelADSDir.add(labelADSDir, new GridBagConstraintsD(1, 0, 2, 1, 0.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(8,8,0,8), 0, 0));
        labelADSDir.setFont(new Font("Dialog", Font.BOLD, 13));
        labelADSDir.setBounds(382,86,371,24);
        panelADSDir.add(textADSDir, new GridBagConstraintsD(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0,8,0,8), 0, 0));
        textADSDir.setBounds(382,110,371,23);
        buttonADSDir.setLabel("Browse");
        panelADSDir.add(buttonADSDir, new GridBagConstraintsD(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(8,8,8,8), 0, 0));
        buttonADSDir.setBounds(539,141,56,23);
        try { imagePanelMotStack.setStyle(ImagePanel.CENTERED); }
        catch (PropertyVetoException e) { }
        imagePanelMotStack.setLayout(null);
        panelADSDir.add(imagePanelMotStack, new GridBagConstraintsD(1, 3, 1, 1, 0.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(8,8,8,8), 0, 0));
        imagePanelMotStack.setBounds(433,180,268,306);
        panelMotLib.setLayout(new GridBagLayout());
        installWizard.add(panelMotLib);
        panelMotLib.setBounds(0,0,761,611);
        panelMotLib.setVisible(false);
        try { imagePanelMotSPS.setStyle(ImagePanel.CENTERED); }
        catch (PropertyVetoException e) { }
        imagePanelMotSPS.setLayout(null);
        panelMotLib.add(imagePanelMotSPS, new GridBagConstraintsD(0, 0, 7, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8,8,8,8), 0, 0));
        imagePanelMotSPS.setBounds(85,8,590,132);
        try { imagePanelMotLib.setStyle(ImagePanel.CENTERED); }
        catch (PropertyVetoException e) { }
        imagePanelMotLib.setLayout(null);
        panelMotLib.add(imagePanelMotLib, new GridBagConstraintsD(0, 1, 3, 7, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0,8,8,8), 0, 0));
        imagePanelMotLib.setBounds(26,148,331,410);
        labelMotLibs.setText("Select The Motorola Library(s) To Install/Upgrade");
        panelMotLib.add(labelMotLibs, new GridBagConstraintsD(4, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0,8,8,8), 0, 0));
        labelMotLibs.setFont(new Font("Dialog", Font.BOLD, 13));
        labelMotLibs.setBounds(391,148,361,24);
        try { imagePanelLDMOS.setStyle(ImagePanel.CENTERED); }
        catch (PropertyVetoException e) { }
        imagePanelLDMOS.setLayout(null);
        panelMotLib.add(imagePanelLDMOS, new GridBagConstraintsD(4, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(16,0,0,0), 0, 0));
        imagePanelLDMOS.setBounds(383,212,18,23);
        // Starts checked, so Next on the library page starts enabled unless the item handler later
        // runs libRequired with the box cleared.
        checkboxLDMOS.setState(true);
        panelMotLib.add(checkboxLDMOS, new GridBagConstraintsD(5, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(16,0,0,8), 0, 0));
        checkboxLDMOS.setFont(new Font("Dialog", Font.BOLD, 12));
        checkboxLDMOS.setBounds(401,212,351,23);
        try { imagePanelFootnote.setStyle(ImagePanel.CENTERED); }
        catch (PropertyVetoException e) { }
        imagePanelFootnote.setLayout(null);
        panelMotLib.add(imagePanelFootnote, new GridBagConstraintsD(1, 7, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(8,8,0,8), 0, 0));
        imagePanelFootnote.setBounds(8,587,18,23);
        labelFootnote.setText("Requires the Motorola Senior Components Library to be installed.");
        // Shares grid cell (1,7) with the footnote image; the 32-pixel left inset moves the text
        // to the right so it sits beside the image instead of overlapping it.
        panelMotLib.add(labelFootnote, new GridBagConstraintsD(1, 7, 5, 1, 1.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(8,32,0,8), 0, 0));
        labelFootnote.setBounds(32,587,720,23);
        panelFinish.setLayout(new GridBagLayout());
        installWizard.add(panelFinish);
        panelFinish.setBounds(0,0,761,611);
        labelFinish.setText("Congratulations The Installation Is Complete!");
        labelFinish.setAlignment(Label.CENTER);
        panelFinish.add(labelFinish, new GridBagConstraintsD(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(8,8,0,8), 0, 0));
        labelFinish.setFont(new Font("Dialog", Font.BOLD, 12));
        labelFinish.setBounds(0,248,761,23);
        panelFinish.add(wrappingLabelScript, new GridBagConstraintsD(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,16,8,16), 0, 0));
        wrappingLabelScript.setBounds(8,271,745,92);
        //}}

		openADSDir.setMode(FileDialog.LOAD);

		// Register ITools event handlers
		//{{REGISTER_LISTENERS
		SymText lSymText = new SymText();
		// Every listener class checks that the event source is its own component before forwarding
		// to the matching handler method below.
		textADSDir.addTextListener(lSymText);
		SymAction lSymAction = new SymAction();
		buttonADSDir.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		checkboxLDMOS.addItemListener(lSymItem);
		SymWindow aSymWindow = new SymWindow(this);
		addWindowListener(aSymWindow);
		//}}

		// Creates and opens installation log file
		logPath = System.getProperty("user.dir") + File.separator + "log" + File.separator + "Frame.log";
		// FileWriter fails if the log directory under the working directory does not exist; the
		// empty catch leaves log null, and logging is then skipped silently.
		try {
			log = new FileWriter(logPath);
		}
		catch (IOException ioe) { }

        // Label and image setup runs after the controls exist, because setupLabels appends the
        // title to the text already in the welcome label.
        setTitle(SMARTLibVars.TITLE);
        setIcon(SMARTLibVars.SETUPIMAGE);
				setupLabels();
				setupImages();

				// Set the location to the center
				Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
				// Centres the frame using its 761x650 size; on a 1024x768 screen this gives
				// x=(1024-761)/2=131 and y=(768-650)/2=59.
				this.setLocation
					(
						(screen.width - getBounds().width)/2,
						(screen.height - getBounds().height)/2
					);

				// Set the installWizardController
		    installWizardController = new InstallWizardController(installWizard, this);
		    installWizard.setWizardController(installWizardController);

				// Create the progress and background frames
				progress = new FrameProg(SMARTLibVars.TITLE, this);
				backgnd = new FrameBackgnd(SMARTLibVars.TITLE, this);

				backgnd.setVisible(true);

				// When HPEESOF_DIR is present, its value is copied into the directory field, so
				// the directory page opens pre-filled.
				hpeesofDir = (String)envVar.get("HPEESOF_DIR");
				if (hpeesofDir!=null)
					textADSDir.setText(hpeesofDir);

				// Pop up the frame
				setVisible(true);
	}

	void FrameInstall_WindowClosing(WindowEvent event)
	{
		try {
			// The quit dialog is modal, so this call blocks until it closes; any exception it
			// raises is swallowed and the window stays open.
			QuitDialog qd=new QuitDialog(new Frame(), getTitle(), true);
			qd.setVisible(true);
		}
		catch (Exception e) { }
	}

	void FrameInstall_WindowDeiconified(WindowEvent event)
	{
    // Restores the background frame that the iconify handler hid, then brings this frame back in
    // front with focus.
    backgnd.setEnabled(true);
		backgnd.setVisible(true);
		toFront();
		requestFocus();
	}

	void FrameInstall_WindowIconified(WindowEvent event)
	{
    progress.setEnabled(false);
		backgnd.setEnabled(false);
		backgnd.setVisible(false);
	}

	void buttonADSDir_ActionPerformed(ActionEvent event)
	{
		try {
			// The current dialog's settings are read first so the replacement dialog opens in the
			// same mode, directory and file.
			int defMode = openADSDir.getMode();
			String defTitle = SMARTLibVars.TITLE;
			String defDirectory = openADSDir.getDirectory();
			String defFile = openADSDir.getFile();
			WarningDialog warning = new WarningDialog(this, SMARTLibVars.TITLE, true);
			// The warning dialog is modal; the file dialog opens only if the user completed it.
			warning.setVisible(true);
			if (warning.complete) {
				openADSDir = new FileDialog(this, defTitle, defMode);
				openADSDir.setDirectory(defDirectory);
				openADSDir.setFile(defFile);
				openADSDir.setVisible(true);
				String file = openADSDir.getFile();
				// A null file means the dialog was cancelled, so the field is left unchanged;
				// otherwise setting the text fires the text listener, which validates the chosen
				// path.
				if (file != null) {
					textADSDir.setText(openADSDir.getDirectory() + file);
				}
			}
		}
		catch (Exception e) {
		}
	}

	void checkboxLDMOS_ItemStateChanged(ItemEvent event)
	{
		libRequired();
	}

	private void libRequired()
	{
	    // Next is enabled only while the single library checkbox is checked, so the wizard cannot
	    // move on with nothing selected.
	    if ((!checkboxLDMOS.getState()))
	    {
			installWizardController.setNextEnabled(false);
	    }
	    else
	    {
			installWizardController.setNextEnabled(true);
	    }
		// Updating the controller alone does not redraw the buttons; this call makes the wizard
		// reread the enabled state.
		installWizard.updateButtonsState();
	}

	public static void main(String args[])
	{
		try {
            // Create a new instance of our application's frame, and make it visible.
            new FrameInstall();
    	}
		catch (Throwable t) {
    		System.err.println(t);
    		t.printStackTrace();
        	// Ensure the application exits with an error condition.
			System.exit(1);
    	}
	}

	public void motLibSetup()
	{
		File upgradeLDMOS;
		// The checkbox label is reset first, so repeated calls do not stack "Install " or
		// "Upgrade " prefixes.
		checkboxLDMOS.setLabel(LDMOSLibVars.TITLE);
		// The upgrade marker path is resolved against hpeesofDir, so this must run after the
		// directory has been validated or seeded.
		upgradeLDMOS = new File(hpeesofDir + File.separator + LDMOSLibVars.UPGRADEPATH);
		if (upgradeLDMOS.exists() != true) {
			LDMOSInstall = true;
			checkboxLDMOS.setLabel("Install " + checkboxLDMOS.getLabel());
		}
		else {
			LDMOSInstall = false;
			checkboxLDMOS.setLabel("Upgrade " + checkboxLDMOS.getLabel());
		}
	}

	public void setIcon(String iconpath)
	{
		// The MediaTracker blocks until the image has loaded, so the icon is not set from a partly
		// loaded image.
		MediaTracker tracker=new MediaTracker(this);
		Image img=Toolkit.getDefaultToolkit().getImage(iconpath);

		tracker.addImage(img, 0);
		try {
			tracker.waitForID(0);
		}
		catch (InterruptedException e) {
			// If the wait is interrupted, the frame keeps its default icon.
			return;
		}

		setIconImage(img);
	}

	private void setupImages()
	{
		try {
			// Each image location is resolved relative to the application's base; a malformed URL
			// or a vetoed property aborts the remaining assignments in this block.
			imagePanelWel.setImageURL(RelativeURL.getURL(SMARTLibVars.WELCOMEIMAGE));
			imagePanelADSDir.setImageURL(RelativeURL.getURL(SMARTLibVars.ADSIMAGE));
			imagePanelMotStack.setImageURL(RelativeURL.getURL(SMARTLibVars.MOTSTACKIMAGE));
			imagePanelMotLib.setImageURL(RelativeURL.getURL(SMARTLibVars.ADSIMAGE));
			imagePanelMotSPS.setImageURL(RelativeURL.getURL(SMARTLibVars.MOTSPSIMAGE));
			imagePanelLDMOS.setImageURL(RelativeURL.getURL(SMARTLibVars.DDNALOGOIMAGE));
			imagePanelFootnote.setImageURL(RelativeURL.getURL(SMARTLibVars.DDNALOGOIMAGE));
		}
		catch (MalformedURLException e) { }
		catch (PropertyVetoException e) { }
	}

	private void setupLabels()
	{
        // Appends to the constructor's "Welcome To The " text, so calling this twice would repeat
        // the title.
        labelWel.setText(labelWel.getText() + SMARTLibVars.TITLE);
		textAreaContact.append(SMARTLibVars.TITLE + "\n");
		textAreaContact.append("Pat Sample\n");
		textAreaContact.append("pat.sample@contact.example\n");
		textAreaContact.append("(555) 555-0100\n\n");
    	    	// Resets the checkbox to the bare library title, which motLibSetup then prefixes
    	    	// with Install or Upgrade.
    	    	checkboxLDMOS.setLabel(LDMOSLibVars.TITLE);
	}
	void textADSDir_TextValueChanged(TextEvent event)
	{
		//This is where the version numbers will be checked.
		String adsDir = textADSDir.getText();
		// lastSep finds the final separator and nextLastSep the one before it. For a value ending
		// in two separators they differ by 1, which the second branch below rejects; for an empty
		// value both are -1, but the blank check runs first.
		int lastSep = adsDir.lastIndexOf(File.separator,adsDir.length());
		int nextLastSep = adsDir.lastIndexOf(File.separator,lastSep-1);
		String myEnvVars[] = null;
		String simcmd = "";
		// The OS name selects both the environment given to the simulator and the simulator's
		// executable name.
		String OSname = System.getProperty("os.name");
		// Only Windows, Solaris (SunOS) and HP-UX get environment entries and a simulator name. On
		// any other system the simulator inherits this environment and simcmd stays empty.
		if (OSname.startsWith("Windows"))
		{
			myEnvVars = new String[2];
			// Windows separates PATH entries with ';', while the Unix branches use ':'; the
			// existing PATH is appended last, so the install's own bin and lib directories are
			// searched first.
			myEnvVars[0] = "PATH="+adsDir+File.separator+"bin;"+adsDir+File.separator+
					"hptolemy"+File.separator+"lib.win32;"+envVar.get("PATH");
			myEnvVars[1] = "HPEESOF_DIR="+adsDir;
			simcmd = "hpeesofsim.exe";
		}
		else if ((OSname.compareTo(SMARTLibVars.SOLARIS) == 0) || (OSname.compareTo(SMARTLibVars.SUNOS) == 0))
		{
			myEnvVars = new String[3];
			myEnvVars[0] = "PATH="+adsDir+File.separator+"bin:"+envVar.get("PATH");
			myEnvVars[1] = "LD_LIBRARY_PATH="+adsDir+File.separator+"lib"+File.separator+
					"sun56:"+adsDir+File.separator+"hptolemy"+File.separator+"lib.sun56:"+
					envVar.get("LD_LIBRARY_PATH");
			myEnvVars[2] = "HPEESOF_DIR="+adsDir;
			simcmd = "hpeesofsim";
		}
		else if (OSname.compareTo(SMARTLibVars.HPUX) == 0)
		{
			myEnvVars = new String[3];
			myEnvVars[0] = "PATH="+adsDir+File.separator+"bin:"+envVar.get("PATH");
			myEnvVars[1] = "SHLIB_PATH="+adsDir+File.separator+"bin:"+adsDir+File.separator+
					"hptolemy"+File.separator+"lib.hpux10:"+adsDir+File.separator+"lib"+File.separator+
					"hpux10";
			myEnvVars[2] = "HPEESOF_DIR="+adsDir;
			simcmd = "hpeesofsim";
		}
		// When myEnvVars is non-null, exec gives the child process only these entries instead of
		// this process's environment, which is why PATH and the library path are rebuilt in full.
		Runtime myRuntime = Runtime.getRuntime();
		if (adsDir.compareTo("")==0)		// Check to see if text is blank
		{
			writeLog("adsDir is blank\n");
			installWizardController.setNextEnabled(false);
			installWizard.updateButtonsState();
		}
		else if (adsDir.endsWith(File.separator) && lastSep-nextLastSep == 1)
		{						// text ends with two file separators, invalid dir
			writeLog("adsDir ends with file separator\n");
			installWizardController.setNextEnabled(false);
			installWizard.updateButtonsState();
		}
		else	//Buncha tests to see if this is really ADS.
		{
			// The directory is first checked for a known system file; only if it exists is the
			// simulator run.
			String testfile = adsDir+File.separator+SMARTLibVars.ADSSYSFILE;
			File testf = new File(testfile);
			if (testf.exists())
			{	// run the simulator to check its version
				try {
					String version_line;
					String err_line;
					Process proc = myRuntime.exec(new String[] {adsDir+File.separator+"bin"+File.separator+
							simcmd, "-version"},myEnvVars);
					// The process must finish before its output is read; only the first 200 bytes
					// of stdout and of stderr are kept.
					proc.waitFor();
					byte[] byte_array = new byte[200];
					byte[] byte_array1 = new byte[200];
					InputStream inputstream = proc.getInputStream();
					InputStream errstream = proc.getErrorStream();
					inputstream.read(byte_array);
					errstream.read(byte_array1);
					inputstream.close();
					errstream.close();
					proc.getOutputStream().close();
					// trim also removes the unused zero bytes at the end of each 200-byte buffer,
					// because trim strips every character at or below a space.
					version_line = (new String(byte_array)).trim();
					err_line = (new String(byte_array1)).trim();
					writeLog("This is errline from check version:" + err_line + "\n");		
					writeLog("this is version line: " + version_line + "\n");
					// Only an exact prefix match on the version banner enables Next and records
					// the directory; any other output disables Next.
					if (version_line.startsWith("HPEESOFSIM  (ver. \"150\" rev. \"202\" -- "))
					{
						installWizardController.setNextEnabled(true);
						installWizard.updateButtonsState();
						// hpeesofDir changes only here after construction, so later steps such as
						// motLibSetup always see the last directory that passed this check.
						hpeesofDir = textADSDir.getText();

					}
					else
					{
						installWizardController.setNextEnabled(false);
						installWizard.updateButtonsState();
					}
				}
				catch (IOException ioe)
				{
					installWizardController.setNextEnabled(false);
					installWizard.updateButtonsState();
				}
				catch (InterruptedException ie) { }
				catch (SecurityException sece)
				{
					System.err.println(sece);
					sece.printStackTrace();
		        	// Ensure the application exits with an error condition.
					System.exit(1);
				}
			}
			else
			{
				installWizardController.setNextEnabled(false);
				installWizard.updateButtonsState();
			}
		}
	}

	private void writeLog(String text)
	{
		// the log file may not have been opened
		if (log == null)
			return;
		try {
			log.write(text);
			// Flushing after each message keeps the log file current even if the installer later
			// exits through System.exit.
			log.flush();
		}
		catch (IOException ioe) { }
	}

	/**
	 * Static, so it holds an explicit reference to its frame and forwards only events whose source
	 * is that frame.
	 */
	static class SymWindow extends WindowAdapter
	{
	    private final FrameInstall owner;
        SymWindow(FrameInstall owner) {
            this.owner = owner;
        }
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == owner)
				owner.FrameInstall_WindowClosing(event);
		}

		public void windowDeiconified(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == owner)
				owner.FrameInstall_WindowDeiconified(event);
		}

		public void windowIconified(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == owner)
				owner.FrameInstall_WindowIconified(event);
		}
	}

        /**
         * Inner class that forwards text changes in the directory field to the validation handler.
         */
        class SymText implements TextListener
        {
            public void textValueChanged(TextEvent event)
            {
				Object object = event.getSource();
				if (object == textADSDir)
					textADSDir_TextValueChanged(event);
			}
		}

	/**
	 * Forwards checkbox changes so that libRequired recomputes the Next state.
	 */
	class SymItem implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			Object object = event.getSource();
			if (object == checkboxLDMOS)
				checkboxLDMOS_ItemStateChanged(event);
		}
	}

	/**
	 * Forwards Browse clicks to the handler that shows the warning and file dialogs.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == buttonADSDir)
				buttonADSDir_ActionPerformed(event);
		}
	}
}
