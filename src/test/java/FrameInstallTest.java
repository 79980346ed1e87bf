/*
 * These tests drive FrameInstall through its wizard pages as a user would, on scratch copies of
 * the directory tree under stubs/hpeesof. Each step runs on the AWT event thread through
 * invokeAndWait, and flush then drains a few more queue rounds so that events posted by handlers
 * are handled before anything is asserted. Buttons are found by their labels anywhere in a window,
 * so the tests depend on the exact wizard labels. @After disposes every window, so no frame or
 * dialog carries over into the next test. Tests that change the process-wide os.name property put
 * "Solaris" back in a finally block.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the installer as a person would, on scratch copies of the stand-in ADS tree. Runs with
 * -Dos.name=Solaris and a display.
 */
public class FrameInstallTest
{
	/**
	 * The library name the checkbox label is expected to carry after "Install " or "Upgrade ".
	 */
	private static final String LDMOS = "Motorola LDMOS Model Library v1.5.0601";
	/**
	 * Assigned by start on the event thread and read by the assertions on the test thread.
	 */
	private FrameInstall frame;

	@After
	public void closeWindows() throws Exception
	{
		// Window.getWindows lists dialogs as well as frames, so the backdrop, progress window and
		// any dialog are disposed too.
		EventQueue.invokeAndWait(() -> {
			for (Window window : Window.getWindows())
				window.dispose();
		});
	}

	@Test
	public void startsOnTheWelcomePageOverTheBackdrop() throws Exception
	{
		start();
		assertTrue(frame.isShowing());
		assertEquals(SMARTLibVars.TITLE, frame.getTitle());
		assertEquals(761, frame.getWidth());
		assertNotNull(frame.getIconImage());
		assertTrue(frame.backgnd.isShowing());
		assertTrue(frame.panelIntro.isShowing());
		assertEquals("Welcome To The " + SMARTLibVars.TITLE, frame.labelWel.getText());
		assertTrue(frame.textAreaContact.getText().startsWith(SMARTLibVars.TITLE + "\n"));
		// On the first page there is no way back.
		assertFalse(button("< Back").isEnabled());
		// The working directory holds a log folder, and the frame's log file is expected there
		// once the frame has started.
		assertTrue(new File("log", "Frame.log").exists());
	}

	@Test
	public void nextAndBackWalkThePagesPreparingEach() throws Exception
	{
		start();
		press("Next >");
		assertTrue(frame.panelADSDir.isShowing());
		assertTrue(button("< Back").isEnabled());
		// The directory field is still empty when its page first shows, so the directory check
		// keeps Next off.
		assertFalse("an empty field holds Next back", button("Next >").isEnabled());
		type(copyAdsTree().toString());
		press("Next >");
		assertTrue(frame.panelMotLib.isShowing());
		assertEquals("Install " + LDMOS, frame.checkboxLDMOS.getLabel());
		// Unticking the only library leaves nothing to install, which turns Next off; ticking it
		// again turns Next back on.
		tick(false);
		assertFalse(button("Next >").isEnabled());
		tick(true);
		assertTrue(button("Next >").isEnabled());
		// Two Backs and then two Nexts prepare each page again, and the labels must come out the
		// same the second time.
		press("< Back");
		press("< Back");
		assertTrue(frame.panelIntro.isShowing());
		assertFalse(button("< Back").isEnabled());
		assertEquals("Welcome To The " + SMARTLibVars.TITLE, frame.labelWel.getText());
		press("Next >");
		press("Next >");
		assertEquals("Install " + LDMOS, frame.checkboxLDMOS.getLabel());
	}

	@Test
	public void adsDirectoryCheckTurnsNextOnOnlyForAGoodTree() throws Exception
	{
		Path good = copyAdsTree();
		Path noConfig = copyAdsTree();
		Files.delete(noConfig.resolve("config/de_sim.cfg"));
		Path otherSimulator = copyAdsTree();
		// This replaces the simulator with a script that prints a version line with ver "140", a
		// version the check rejects; the log assertion at the end shows that the printed line
		// reaches Frame.log.
		Files.write(otherSimulator.resolve("bin/hpeesofsim"), "#!/bin/sh\necho 'HPEESOFSIM  (ver. \"140\" rev. \"100\" -- Jan 1 2000)'\n".getBytes());
		start();
		press("Next >");
		// These are a blank field, the good path with a trailing separator, a tree with no
		// config/de_sim.cfg and a tree whose simulator reports another version.
		String[] bad = { "", good + "//", noConfig.toString(), otherSimulator.toString() };
		for (String dir : bad) {
			// Typing the good path before each bad one shows two things: a bad value turns Next
			// off, and hpeesofDir keeps the last accepted directory instead of taking the bad one.
			type(good.toString());
			assertTrue(button("Next >").isEnabled());
			assertEquals(good.toString(), frame.hpeesofDir);
			type(dir);
			assertFalse(dir, button("Next >").isEnabled());
			assertEquals(good.toString(), frame.hpeesofDir);
		}
		// Moving the tree to "ads tree" checks that a space in the path is accepted.
		Path spaced = Files.move(copyAdsTree(), good.resolveSibling("ads tree"));
		type(spaced.toString());
		assertTrue("a space in the path", button("Next >").isEnabled());
		String log = read(new File("log", "Frame.log").toPath());
		assertTrue(log.contains("adsDir is blank"));
		assertTrue(log.contains("adsDir ends with file separator"));
		assertTrue(log.contains("HPEESOFSIM  (ver. \"140\""));
	}

	@Test
	public void theCheckRunsUnderOtherSystemNames() throws Exception
	{
		Path tree = copyAdsTree();
		start();
		press("Next >");
		try {
			// SunOS is accepted like Solaris, but Linux is not.
			System.setProperty("os.name", "SunOS");
			type(tree.toString());
			assertTrue(button("Next >").isEnabled());
			System.setProperty("os.name", "Linux");
			// The handler is called directly with a null event because the text does not change,
			// so only a direct call runs the check again under the new os.name.
			EventQueue.invokeAndWait(() -> frame.textADSDir_TextValueChanged(null));
			assertFalse(button("Next >").isEnabled());
		}
		finally {
			System.setProperty("os.name", "Solaris");
		}
	}

	@Test
	public void theDirectoryIsCheckedAgainWhenItsPageShows() throws Exception
	{
		Path tree = copyAdsTree();
		start();
		press("Next >");
		type(tree.toString());
		press("< Back");
		// The config file is removed while another page shows, so only a new check when the
		// directory page comes back can turn Next off.
		Files.delete(tree.resolve("config/de_sim.cfg"));
		press("Next >");
		assertFalse(button("Next >").isEnabled());
	}

	@Test
	public void browseFillsTheFieldFromTheFileDialog() throws Exception
	{
		Path tree = copyAdsTree();
		start();
		press("Next >");
		// invokeLater is used because Browse opens modal dialogs; invokeAndWait would not return
		// until they closed, so the test thread would block. showing then polls for each dialog.
		EventQueue.invokeLater(() -> button("Browse").dispatchEvent(new ActionEvent(button("Browse"), ActionEvent.ACTION_PERFORMED, "Browse")));
		WarningDialog warning = (WarningDialog)showing(WarningDialog.class);
		pressIn(warning, "OK");
		assertTrue(warning.complete);
		FileDialog files = (FileDialog)showing(FileDialog.class);
		EventQueue.invokeAndWait(() -> {
			// Hiding the modal FileDialog lets the Browse handler go on. The directory, with its
			// trailing separator, joined to the file name gives exactly tree.toString(), which is
			// what the field is expected to hold.
			files.setVisible(false);
			files.setDirectory(tree.getParent() + File.separator);
			files.setFile(tree.getFileName().toString());
		});
		// This gives the Browse handler time to finish after the dialog has closed.
		flush();
		assertEquals(tree.toString(), frame.textADSDir.getText());
		assertTrue(button("Next >").isEnabled());
	}

	@Test
	public void libraryLabelSaysInstallOrUpgrade() throws Exception
	{
		Path tree = copyAdsTree();
		start();
		// motLibSetup is called directly with hpeesofDir set, skipping the directory page. Whether
		// the UPGRADEPATH file exists decides the label and LDMOSInstall: absent means Install and
		// true, present means Upgrade and false.
		frame.hpeesofDir = tree.toString();
		frame.motLibSetup();
		assertEquals("Install " + LDMOS, frame.checkboxLDMOS.getLabel());
		assertTrue(frame.LDMOSInstall);
		Path startup = tree.resolve(LDMOSLibVars.UPGRADEPATH);
		Files.createDirectories(startup.getParent());
		Files.createFile(startup);
		frame.motLibSetup();
		assertEquals("Upgrade " + LDMOS, frame.checkboxLDMOS.getLabel());
		assertFalse(frame.LDMOSInstall);
	}

	@Test
	public void newInstallUpdatesTheTreeAndEndsOnTheFinishPage() throws Exception
	{
		Path tree = copyAdsTree();
		// A space in the tree's path must not break the file edits that follow.
		tree = Files.move(tree, tree.resolveSibling("ads tree"));
		Path desim = tree.resolve(SMARTLibVars.DESIMPATH);
		Path adsLib = tree.resolve(SMARTLibVars.ADSLIBPATH);
		Path sess = tree.resolve(SMARTLibVars.HPEESOFSESSPATH);
		Files.createDirectories(desim.getParent());
		Files.createDirectories(adsLib.getParent());
		// For the expected results: each file is backed up as it was. DESIGN_KIT_DIRECTORY is
		// rewritten and SITE_AEL and LOCAL_AEL are appended. The ADS_MOT_LIBRARY line is emptied,
		// leaving a blank line, and the library entry is appended. The session file is replaced.
		Files.write(desim, "DESIGN_KIT_DIRECTORY=/old\nOTHER=kept\n".getBytes());
		Files.write(adsLib, "; libraries\nADS_MOT_LIBRARY|/old|x.atf\nOTHER_LIB|/other|y.atf\n".getBytes());
		Files.write(sess, "FIRST\n".getBytes());
		installThroughWizard(tree);

		assertTrue(frame.panelFinish.isShowing());
		assertFalse(button("Cancel").isEnabled());
		assertEquals("Finish", button("Finish").getLabel());
		assertEquals("DESIGN_KIT_DIRECTORY=/old\nOTHER=kept\n", read(tree.resolve(SMARTLibVars.DESIMBAKPATH)));
		assertEquals("DESIGN_KIT_DIRECTORY=$HPEESOF_DIR/design_kit\nOTHER=kept\n"
				+ "SITE_AEL=%DESIGN_KIT_DIRECTORY/design_kit_startup\n"
				+ "LOCAL_AEL=%DESIGN_KIT_DIRECTORY/design_kit_project_attach\n", read(desim));
		assertEquals("; libraries\nADS_MOT_LIBRARY|/old|x.atf\nOTHER_LIB|/other|y.atf\n", read(tree.resolve(SMARTLibVars.ADSLIBBAKPATH)));
		assertEquals("; libraries\n\nOTHER_LIB|/other|y.atf\n" + LDMOSLibVars.ADSLIB + "\n", read(adsLib));
		// entry is resolved against tree/custom, so the first seven characters of UPGRADEPATH are
		// cut off before it is resolved.
		for (String entry : new String[] { "ADS_MOT_LIBRARY", "ADS_MOT_LIBRARY/de/ael", LDMOSLibVars.UPGRADEPATH.substring(7) })
			assertEquals(entry, "rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(tree.resolve("custom").resolve(entry))));
		assertEquals(SMARTLibVars.HPEESOFSESSSOL + "\n", read(sess));
		assertEquals("FIRST\n", read(tree.resolve(SMARTLibVars.HPEESOFSESSBAKPATH)));
		// LOGPATH is resolved against the working directory, not against the tree.
		assertTrue(read(Paths.get(LDMOSLibVars.LOGPATH)).contains("Installation complete."));
	}

	@Test
	public void upgradeCreatesMissingFilesAndUnzipsAgain() throws Exception
	{
		Path tree = copyAdsTree();
		Path startup = tree.resolve(LDMOSLibVars.UPGRADEPATH);
		Files.createDirectories(startup.getParent());
		Files.write(startup, "old".getBytes());
		installThroughWizard(tree);

		assertTrue(frame.panelFinish.isShowing());
		// With no existing de_sim file, the upgrade writes a copy of the local one. ads_lib holds
		// only the library entry, and the startup file is extracted again over "old".
		assertEquals(read(Paths.get(SMARTLibVars.LOCALDESIMPATH)), read(tree.resolve(SMARTLibVars.DESIMPATH)));
		assertEquals(LDMOSLibVars.ADSLIB, read(tree.resolve(SMARTLibVars.ADSLIBPATH)));
		assertFalse("old".equals(read(startup)));
		assertTrue(read(Paths.get(LDMOSLibVars.LOGPATH)).contains("Performing Upgrade."));
	}

	@Test
	public void installsOnSunOSAndWithoutItsLog() throws Exception
	{
		Path tree = copyAdsTree();
		Path log = Paths.get(LDMOSLibVars.LOGPATH);
		Files.deleteIfExists(log);
		// With a directory in place of the install log, the log cannot be written; the install
		// must still reach the finish page. finally deletes the empty directory and restores
		// os.name.
		Files.createDirectory(log);
		try {
			System.setProperty("os.name", "SunOS");
			installThroughWizard(tree);
		}
		finally {
			System.setProperty("os.name", "Solaris");
			Files.delete(log);
		}
		assertTrue(frame.panelFinish.isShowing());
		assertTrue(read(tree.resolve(SMARTLibVars.DESIMPATH)).contains("SITE_AEL="));
		assertEquals("rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(tree.resolve("custom/ADS_MOT_LIBRARY"))));
		assertEquals(SMARTLibVars.HPEESOFSESSSOL + "\n", read(tree.resolve(SMARTLibVars.HPEESOFSESSPATH)));
	}

	@Test
	public void quitDialogNoOnlyDismissesIt() throws Exception
	{
		start();
		EventQueue.invokeLater(() -> button("Cancel").dispatchEvent(new ActionEvent(button("Cancel"), ActionEvent.ACTION_PERFORMED, "Cancel")));
		QuitDialog quit = (QuitDialog)showing(QuitDialog.class);
		// The label is matched exactly, spaces included.
		pressIn(quit, "  No  ");
		assertFalse(quit.isShowing());
		assertTrue(frame.isShowing());
	}

	@Test
	public void minimizingOneWindowHidesTheOthersUntilRestored() throws Exception
	{
		start();
		// The WindowEvent goes straight to the window's listeners, so no window manager is needed.
		// Iconifying the frame also hides the backdrop and disables the progress window.
		window(frame, WindowEvent.WINDOW_ICONIFIED);
		assertFalse(frame.backgnd.isVisible());
		assertFalse(frame.progress.isEnabled());
		window(frame, WindowEvent.WINDOW_DEICONIFIED);
		assertTrue(frame.backgnd.isShowing());

		window(frame.backgnd, WindowEvent.WINDOW_ICONIFIED);
		assertFalse(frame.isVisible());
		window(frame.backgnd, WindowEvent.WINDOW_DEICONIFIED);
		assertTrue(frame.isShowing());

		// This imitates a running install, with the frame disabled and the progress window up. The
		// backdrop and the progress window now hide and restore each other instead of the frame.
		frame.setEnabled(false);
		frame.progress.setEnabled(true);
		frame.progress.setVisible(true);
		window(frame.progress, WindowEvent.WINDOW_ICONIFIED);
		assertFalse(frame.backgnd.isVisible());
		window(frame.progress, WindowEvent.WINDOW_DEICONIFIED);
		assertTrue(frame.backgnd.isShowing());
		window(frame.backgnd, WindowEvent.WINDOW_ICONIFIED);
		assertFalse(frame.progress.isVisible());
		window(frame.backgnd, WindowEvent.WINDOW_DEICONIFIED);
		assertTrue(frame.progress.isShowing());
	}

	private void start() throws Exception
	{
		// The frame must be built on the event thread. flush lets the events from showing it run
		// before the test checks anything.
		EventQueue.invokeAndWait(() -> frame = new FrameInstall());
		flush();
	}

	private void installThroughWizard(Path tree) throws Exception
	{
		start();
		press("Next >");
		type(tree.toString());
		press("Next >");
		// The third press, on the library page, starts the installation; afterwards the tests
		// expect the finish page.
		press("Next >");
	}

	private static Path copyAdsTree() throws IOException
	{
		Path from = Paths.get("stubs", "hpeesof");
		// Each call makes a new temporary directory, so tests never share a tree.
		Path to = Files.createTempDirectory("scratch").resolve("ads");
		try (Stream<Path> paths = Files.walk(from)) {
			// Files.walk lists a directory before its contents, so each directory is created
			// (empty) before its files are copied. COPY_ATTRIBUTES keeps permissions such as the
			// simulator's execute bit.
			for (Path path : (Iterable<Path>)paths::iterator)
				Files.copy(path, to.resolve(from.relativize(path).toString()), StandardCopyOption.COPY_ATTRIBUTES);
		}
		return to;
	}

	private static String read(Path path) throws IOException
	{
		return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
	}

	private void type(String text) throws Exception
	{
		// flush lets the text-change event that setText posts run the directory check before the
		// test asserts.
		EventQueue.invokeAndWait(() -> frame.textADSDir.setText(text));
		flush();
	}

	private void tick(boolean state) throws Exception
	{
		EventQueue.invokeAndWait(() -> {
			// setState does not notify item listeners, so the ItemEvent is dispatched by hand.
			frame.checkboxLDMOS.setState(state);
			frame.checkboxLDMOS.dispatchEvent(new ItemEvent(frame.checkboxLDMOS, ItemEvent.ITEM_STATE_CHANGED,
					frame.checkboxLDMOS, state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
	}

	private void window(Window window, int id) throws Exception
	{
		EventQueue.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, id)));
		flush();
	}

	private Button button(String label)
	{
		// No button with that label gives null, and the caller's next call then throws
		// NullPointerException.
		return find(frame, label);
	}

	private void press(String label) throws Exception
	{
		pressIn(frame, label);
	}

	private static void pressIn(Container root, String label) throws Exception
	{
		EventQueue.invokeAndWait(() -> {
			Button button = find(root, label);
			button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label));
		});
		flush();
	}

	private static Button find(Container root, String label)
	{
		// The search is depth-first and returns the first match in component order, nested panels
		// included.
		for (Component component : root.getComponents()) {
			if (component instanceof Button && label.equals(((Button)component).getLabel()))
				return (Button)component;
			if (component instanceof Container) {
				Button button = find((Container)component, label);
				if (button != null)
					return button;
			}
		}
		return null;
	}

	private static Window showing(Class<?> type) throws Exception
	{
		// Up to 100 tries of 100 ms each, about ten seconds, since dialogs opened through
		// invokeLater appear some time later.
		for (int tries = 0; tries < 100; tries++) {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing())
					return window;
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	private static void flush() throws Exception
	{
		// Each empty invokeAndWait returns only after every event queued before it has been
		// handled. Three rounds also let events posted by those handlers, and by the handlers of
		// those events, run.
		for (int i = 0; i < 3; i++)
			EventQueue.invokeAndWait(() -> { });
	}
}
