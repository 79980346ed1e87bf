/*
 * Installs or upgrades a library under a chosen install root, showing progress in a FrameProg
 * window and writing a plain-text log. The constructor sets the labels, picks the paths for the
 * given title and opens the log. libInstall then builds the target File fields and runs one of two
 * paths. install() updates de_sim.cfg, then ads.lib, then unzips the library; upgrade() only
 * creates those two files when they are missing and then unzips. Config edits and per-entry
 * permission setting run Perl scripts from the working directory as child processes, with an
 * environment built for each operating system, and updateProgressBar moves pending AWT events into
 * a private EvtQueue after each bar change.
 */
import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import symantec.itools.awt.util.ProgressBar;

public class LibInstall {
	// Private Data Members
	private FrameProg progress;
	/**
	 * Target that updateProgressBar moves pending system AWT events into.
	 */
	private EvtQueue evtQueue = new EvtQueue();
	/**
	 * True selects install() and false selects upgrade(); the caller makes this choice.
	 */
	private boolean install;
	/**
	 * Install root; every target path is built under it with File.separator.
	 */
	private String hpeesof = "";
	/**
	 * Variable names and values in alternating slots: SMARTLibVars.DESIM first, then
	 * LDMOSLibVars.DESIM when its first slot is not null.
	 */
	private Vector desim = new Vector();
	/**
	 * Full ads.lib line for this library; the text before its first '|' is the library name.
	 */
	private String adsLib;
	private String title;
	private String zipLibPath;
	private String logPath;
	private String upgradePath;
	/**
	 * Stays null when the log could not be opened, and writeLog then writes nothing.
	 */
	private FileWriter log;
	/**
	 * These are set in libInstall and stay null until it runs; every method that reads them is
	 * reached from there.
	 */
	private File upgradeFile,
					 desimFile,
					 desimTmpFile,
					 desimBakFile,
					 adsLibFile,
					 adsLibTmpFile,
					 adsLibBakFile;

/**
 * Constructor
*/
	public LibInstall(String libTitle, boolean install, String hpeesof, 
											FrameProg progress) {
		this.install = install;
		this.hpeesof = hpeesof;
		this.progress = progress;
		// Set Progress Bar and Labels
		try {
			// setValue can throw PropertyVetoException, and a veto is ignored here.
			this.progress.progressBarCurr.setValue(0);
			this.progress.progressBarTotal.setValue(0);
		} catch (PropertyVetoException propertyVetoException) {
		}
		if (install == true) {
			this.progress.labelLib.setText("Installing " + libTitle);
		} else {
			this.progress.labelLib.setText("Upgrading " + libTitle);
		}
		this.progress.labelTotalProg.setText(libTitle + " Total Progress");
		// Must run before the log is opened, because it sets logPath; the paths are set only when
		// libTitle equals LDMOSLibVars.TITLE.
		libInstallPaths(libTitle);
		
		// Open install log
		try {
			// If opening fails, log stays null and every later writeLog call does nothing.
			log = new FileWriter(logPath);
		} catch (IOException ioe) {
		}
		// Write Library Name
		writeLog(libTitle + "\n");
		// Write todays date
		writeLog(new Date().toString() + "\n");
		// Write OS Stats
		writeLog("OS Arch:" + System.getProperty("os.arch") + "\n");
		writeLog("OS Name:" + System.getProperty("os.name") + "\n");
		writeLog("OS Version:" + System.getProperty("os.version") + "\n\n");
	}
/**
 * Do operations to ads.lib
*/
	private void adsLibOps() {
		writeLog("// Begin ADS.LIB Operations\n");
		// Existing ads.lib is backed up only when no backup exists yet, so this code never
		// replaces an earlier backup.
		if(adsLibFile.exists()) {
			writeLog("Found " + adsLibFile.toString() + "\n");
			if(!adsLibBakFile.exists()) {
				writeLog("Making Backup of " + adsLibFile.toString() + " to " + adsLibBakFile.toString() + "\n");
				CopyFile.copyFile(adsLibFile.toString(), adsLibBakFile.toString());
			}
			// Order matters. The new content goes to the tmp file first, the original is deleted,
			// and then the tmp is renamed onto it, because renameTo does not reliably replace an
			// existing file. When the update fails, the original is kept.
			boolean updated = updateAdsLib();
			// When updateAdsLib failed, del and rename both stay false and the log records that
			// outcome.
			boolean del = updated && adsLibFile.delete();
			writeLog("Deleting " + adsLibFile.toString() + " Successful: " + del + "\n");
			boolean rename = updated && adsLibTmpFile.renameTo(adsLibFile);
			writeLog("Renaming " + adsLibTmpFile.toString() + " to " + adsLibFile.toString() + " Successful: " + rename + "\n\n");
		} else {
			writeLog("Could not Find! " + adsLibFile.toString() + "\n");
			// No ads.lib yet: create custom/design_kit and write this library's line as the whole
			// file, with no trailing newline.
			String adsLibDir = hpeesof + File.separator + "custom" + File.separator + "design_kit";
			File adsLib_dirs = new File(adsLibDir);
			adsLib_dirs.mkdirs();
			try {
				FileWriter newAdsLib = new FileWriter(adsLibFile);
				newAdsLib.write(adsLib);
				newAdsLib.close();
			} catch(IOException ioe) {
			}
			writeLog("Writing new " + adsLibFile.toString() + "\n\n");
		}
		writeLog("// End ADS.LIB Operations\n");
	}
/**
 * Helper Function for updating progress labels and progress bars
*/
	private synchronized void currentProgress(String text) {
		// The 1 ms sleep comes first, and if it is interrupted the label is not changed.
		try {
        		Thread.sleep(1);
					progress.labelCurrProg.setText(text);
    	} catch(InterruptedException interruptedException) {
    	}
	}
/**
 * Do operations to de_sim.cfg
*/
	private void desimOps() {
		writeLog("// Begin DE_SIM.CFG Operations\n");
		// Existing file: it is copied to the backup path on every call, not only when no backup
		// exists, and then updateDesim runs the Perl script against the install root.
		if(desimFile.exists()) {
			writeLog("Found " + desimFile.toString() + "\n");
			CopyFile.copyFile(desimFile.toString(), desimBakFile.toString());
			updateDesim();
		} else {
			writeLog("Could not Find! " + desimFile.toString() + "\n");
			// Missing file: create custom/config and copy the bundled SMARTLibVars.LOCALDESIMPATH
			// into it; updateDesim does not run in this case.
			String desimDir = hpeesof + File.separator + "custom" + File.separator + "config";
			File desim_dirs = new File(desimDir);
			desim_dirs.mkdirs();
			CopyFile.copyFile(SMARTLibVars.LOCALDESIMPATH, desimFile.toString());
			writeLog("Copying " + SMARTLibVars.LOCALDESIMPATH + " to " + desimFile.toString() + "\n\n");
		}
		writeLog("// End DE_SIM.CFG Operations\n");
	}
	/**
	 * The three steps run in this fixed order, and none is skipped when an earlier one fails; the
	 * false result is read by libInstall as no error.
	 */
	private boolean install() {
		// First update/install config/de_sim.cfg
		desimOps();
		// Second update/install design_kit/ADS.lib
		adsLibOps();
		// Third Unzip Library
		unzipLib();
		return false;
	}
	/**
	 * Call after construction. Returns true on error, but install() and upgrade() both return
	 * false, so the completion branch runs and both bars end at 100.
	 */
	public boolean libInstall() {
		// Write variable directory paths to Log
		writeLog("Selected Dir (HPEESOF_DIR)=" + hpeesof + "\n");
		// Set full path for files
		upgradeFile = new File(hpeesof + File.separator + upgradePath);
		// The constants come from SMARTLibVars, apart from upgradePath, which libInstallPaths set
		// from the title.
		desimFile = new File(hpeesof + File.separator + SMARTLibVars.DESIMPATH);
		desimTmpFile = new File(hpeesof + File.separator + SMARTLibVars.DESIMTMPPATH);
		desimBakFile = new File(hpeesof + File.separator + SMARTLibVars.DESIMBAKPATH);
		adsLibFile = new File(hpeesof + File.separator + SMARTLibVars.ADSLIBPATH);
		adsLibTmpFile = new File(hpeesof + File.separator + SMARTLibVars.ADSLIBTMPPATH);
		adsLibBakFile = new File(hpeesof + File.separator + SMARTLibVars.ADSLIBBAKPATH);
		 
		boolean error = false;
		// The label text reports the mode chosen by the caller; this method does not check for a
		// previous version itself.
		if(install) {
			currentProgress("Previous Version Not Found! Performing " + title + " New Installation");
			writeLog("Performing New Install. File " + upgradeFile.toString() + " Not Found!\n\n");
			error = install();
		} else {
			currentProgress("Previous Version Found! Performing " + title + " Upgrade");
			writeLog("Performing Upgrade.  Found " + upgradeFile.toString() + "\n\n");
			error = upgrade();
		}
		if(! (error) ) {
			currentProgress("Installation Complete!");
			writeLog("Installation complete.\n\n");
			updateProgressBar(progress.progressBarCurr, 100);
			updateProgressBar(progress.progressBarTotal, 100);
		}
		// Once the writer is closed, any later writeLog call fails on it and the IOException is
		// ignored.
		try {
			if (log != null)
				log.close();
		} catch (IOException ioe) {
		}
		return error;
	}
/**
 * Stores variables internally
*/
	private void libInstallPaths(String libTitle) {
		// Store title
		title = libTitle;
		// Store de_sim
		for(int i=0; i < SMARTLibVars.DESIM.length; i++) {
			// The shared variables go first, so any title-specific ones follow them in desim.
			desim.addElement(SMARTLibVars.DESIM[i]);
		}
		// Store directory paths in private variables
		if(libTitle.compareTo(LDMOSLibVars.TITLE) == 0) {
			this.zipLibPath = LDMOSLibVars.ZIPLIBPATH;
			this.logPath = LDMOSLibVars.LOGPATH;
			this.upgradePath = LDMOSLibVars.UPGRADEPATH;
			this.adsLib = LDMOSLibVars.ADSLIB;
			// A null first slot means the title adds no variables; otherwise every slot is
			// appended, so this array must also hold name/value pairs.
			if(LDMOSLibVars.DESIM[0] != null) {
				for(int i=0; i < LDMOSLibVars.DESIM.length; i++) {
					desim.addElement(LDMOSLibVars.DESIM[i]);
				}				
			}
		}
	}
	/**
	 * Extracts the library zip under the custom directory in two passes. A counting pass sizes the
	 * total-bar steps, and an extraction pass writes each entry and runs set_perms.pl on it.
	 */
	private void unzipLib() {
		// Update Progress Label
		currentProgress("Unzipping " + title);
		updateProgressBar(progress.progressBarCurr,0);
		writeLog("Unzipping Library " + zipLibPath + "\n");
		String OSname = System.getProperty("os.name");
		// Set Environment Variables
		// On a system other than Windows, Solaris (SunOS) or HP-UX the child inherits this
		// environment.
		String[] myEnvVars = null;
		// Windows joins PATH entries with ';' and puts bin and hptolemy/lib.win32 in front; the
		// Solaris and HP-UX branches use ':'.
		if(OSname.startsWith("Windows")) {
			myEnvVars = new String[2];
			myEnvVars[0] = "PATH=" + hpeesof + File.separator + "bin;" + 
						 hpeesof + File.separator + "hptolemy" + File.separator + "lib.win32;" + System.getenv("PATH");
			myEnvVars[1] = "HPEESOF_DIR=" + hpeesof;
		} else if( (OSname.compareTo(SMARTLibVars.SOLARIS) == 0) || (OSname.compareTo(SMARTLibVars.SUNOS) == 0) ) {
			myEnvVars = new String[3];
			myEnvVars[0] = "PATH=" + hpeesof + File.separator + "bin:" + System.getenv("PATH");
			myEnvVars[1] = "LD_LIBRARY_PATH=" + hpeesof + File.separator + "lib" + File.separator + "sun56:" +
						 hpeesof + File.separator + "hptolemy" + File.separator + "lib.sun56:" + System.getenv("LD_LIBRARY_PATH");
			myEnvVars[2] = "HPEESOF_DIR=" + hpeesof;
		} else if(OSname.compareTo(SMARTLibVars.HPUX) == 0) {
			myEnvVars = new String[3];
			myEnvVars[0] = "PATH=" + hpeesof + File.separator + "bin:" + System.getenv("PATH");
			myEnvVars[1] = "SHLIB_PATH=" + hpeesof + File.separator + "bin:" +
							 hpeesof + File.separator + "hptolemy" + File.separator + "lib.hpux10:" +
							 hpeesof + File.separator + "lib" + File.separator + "hpux10";
			myEnvVars[2] = "HPEESOF_DIR=" + hpeesof;
		}
		// Set perl bin
		String perlbin = "";
		String perllib = "";
		String set_perms = "";
		// On systems other than Windows, Solaris or HP-UX, perlbin, perllib and set_perms all stay
		// empty.
		if(OSname.startsWith("Windows")) {
			perlbin = hpeesof + File.separator +
							"tools" + File.separator + "perl" + File.separator + "bin" + File.separator +
							"perl";
			perllib = "-I" + hpeesof + File.separator +
							"tools" + File.separator + "perl" + File.separator + "lib";
			// Resolved against the JVM working directory, so set_perms.pl must be in the folder
			// the installer was started from.
			set_perms = "\"" + System.getProperty("user.dir") + File.separator + "set_perms.pl" + "\"";
		} else if( (OSname.compareTo(SMARTLibVars.SOLARIS) == 0) || (OSname.compareTo(SMARTLibVars.SUNOS) == 0)
			|| (OSname.compareTo(SMARTLibVars.HPUX) == 0) ) {
			perlbin = hpeesof + File.separator +
							"tools" + File.separator + "bin" + File.separator + "perl";
			perllib = "-I" +
							hpeesof + File.separator + "tools" + File.separator + "lib" + File.separator +
							"perl5" + File.separator + "5.6.0";
			set_perms = System.getProperty("user.dir") + File.separator + "set_perms.pl";
		}
		// The flag goes just before the target path in each set_perms.pl call.
		String set_perms_flag = "-f";
		int fileCount = 0;
		int dirCount = 0;
		int entryTotal = 0;
		/* See how many entries in list */
		try {
			// This pass only counts entries; if it throws an IOException, the counts stay where
			// they stopped and extraction still runs.
			ZipInputStream itemCount = new ZipInputStream(new FileInputStream(zipLibPath));
			ZipEntry entryCount = itemCount.getNextEntry();
			while(entryCount != null) {
				if (entryCount.isDirectory()) {
					dirCount++;
				} else {
					fileCount++;
				}
				entryCount = itemCount.getNextEntry();
			}
			itemCount.close();
		} catch (IOException ioe) {
		}
		// Example: 470 files gives round(5.0) = 5, then 6 after the increment; fewer than 47 files
		// rounds to 0, which becomes 1 and then 2.
		int filePerVal = (int)Math.round(fileCount / 94.0);
		if(filePerVal == 0) {
			filePerVal = 1;
		}
		// Add 1 to filePerVal
		filePerVal++;
		writeLog("Files: " + String.valueOf(fileCount) + 
							"  Directories: " + String.valueOf(dirCount) + 
							"  Total: " + String.valueOf(fileCount + dirCount) + "\n");
		// Every entry is written under this directory, and isInsideDir rejects names that would
		// resolve outside it.
		String custom = hpeesof + File.separator + "custom";
		// Read buffer size in bytes for copying each entry.
		int sChunk = 8192;
		try {
			// Counts entries since the last total-bar step; it is checked before it is
			// incremented.
			int i=0;
			ZipInputStream zipin = new ZipInputStream(new FileInputStream(zipLibPath));
			ZipEntry entry = zipin.getNextEntry();
			while (entry != null) {
				// An IOException from isInsideDir reaches the outer catch and ends the whole
				// unzip.
				if (!isInsideDir(custom, entry.getName())) {
					writeLog("Skipping entry outside " + custom + ": " + entry.getName() + "\n");
				} else if (!entry.isDirectory()) {
					// The normalised path is used for the label, the log and the set_perms.pl
					// argument.
					String entryPath = entry.toString();
					entryPath = entryPath.replace('\\', File.separatorChar);
					entryPath = entryPath.replace('/', File.separatorChar);
					currentProgress("Unzipping " + custom + File.separator + entryPath);
          // Print out zip info
					long uncompressedSize = entry.getSize();
					long compressedSize = entry.getCompressedSize();
					// Example: 1000 bytes uncompressed and 250 compressed gives 75.0; the
					// substring keeps one decimal, so 33.333 is logged as 33.3.
					double compressPercent = (uncompressedSize-compressedSize);
					compressPercent /= uncompressedSize;
					compressPercent *= 100;
					String compPercent = String.valueOf(compressPercent);
					compPercent = compPercent.substring(0, compPercent.lastIndexOf(".") + 2);
					writeLog("Inflating " + custom + File.separator + entryPath + "\n" + 
										"\tInflated: " + compPercent + "%" + "  Compressed Size: " + String.valueOf(compressedSize) +
										"  Uncompressed Size: " + String.valueOf(uncompressedSize) + "\n");
					// The parent directory must already exist, normally from an earlier directory
					// entry. Otherwise the FileNotFoundException reaches the outer catch and stops
					// the unzip. The raw entry name is used here, not entryPath.
					FileOutputStream out = new FileOutputStream(custom + File.separator + entry.toString());
					// Transfer from zip to file
					byte[] buffer = new byte[sChunk];
		    	int length;
					// Each chunk read raises the current bar by 1 until it reaches 100, so a file
					// with many chunks fills the bar before its copy ends.
					while ((length = zipin.read(buffer, 0, sChunk)) != -1) {
			    	out.write(buffer, 0, length);
						if(progress.progressBarCurr.getValue() < 100) {
							updateProgressBar(progress.progressBarCurr, progress.progressBarCurr.getValue()+1);
						}
    			}
					// Set to 100 after each file; the bar is reset to 0 at the end of the entry.
					updateProgressBar(progress.progressBarCurr, 100);
					out.close();
					// Write command to log
					String cmd = perlbin + " " + perllib + " " + set_perms + " " + set_perms_flag + " " + custom + File.separator + entryPath;
					writeLog("Executing " + cmd + "\n");
					try {
						Runtime myRuntime = Runtime.getRuntime();
						// The envp array becomes the child's whole environment.
						Process myproc = myRuntime.exec(new String[] {perlbin, perllib, set_perms, set_perms_flag,
								custom + File.separator + entryPath}, myEnvVars);
  		  	  // Output is read only after the script exits, and only what one read of up to 200
  		  	  // bytes returns from each stream is logged.
  		  	  myproc.waitFor();
		  	    byte[] inp_byte_array = new byte[200];
						byte[] err_byte_array = new byte[200];
		  	    InputStream inputstream = myproc.getInputStream();
						InputStream errstream = myproc.getErrorStream();
		  	    inputstream.read(inp_byte_array);
						errstream.read(err_byte_array);
						inputstream.close();
						errstream.close();
						myproc.getOutputStream().close();
						// Unused array bytes are zero, and trim drops them along with surrounding
						// whitespace.
						String inp_line = new String(inp_byte_array).trim();
						String err_line = new String(err_byte_array).trim();
						writeLog("Error Line: " + err_line + "\n");
						writeLog("Input Line: " + inp_line + "\n");
					} catch(IOException ioe) {
						writeLog("IO Exception Error: " + entryPath + "\n" + ioe + "\n");
					} catch(InterruptedException inte) {
						writeLog("Interrupted Exception Error: " + entryPath + "\n" + inte + "\n");
					}
				}else {
					// Directory entry: mkdirs returns false when the directory already exists, so
					// a false in the log does not by itself mean failure.
					updateProgressBar(progress.progressBarCurr, 100);
					String entryPath = entry.toString();
					entryPath = entryPath.replace('\\', File.separatorChar);
					entryPath = entryPath.replace('/', File.separatorChar);
		    	File f = new File(custom + File.separator + entryPath);
		    	boolean dirs = f.mkdirs();
		   		writeLog("Making directory " + f.toString() + " Success: " + dirs + "\n");
					// Write command to log
					String cmd = perlbin + " " + perllib + " " + set_perms + " " + set_perms_flag + " " + custom + File.separator + entryPath;
					writeLog("Executing " + cmd + "\n");
					try {
						Runtime myRuntime = Runtime.getRuntime();
						Process myproc = myRuntime.exec(new String[] {perlbin, perllib, set_perms, set_perms_flag,
								custom + File.separator + entryPath}, myEnvVars);
  		  	  myproc.waitFor();
		  	    byte[] inp_byte_array = new byte[200];
						byte[] err_byte_array = new byte[200];
		  	    InputStream inputstream = myproc.getInputStream();
						InputStream errstream = myproc.getErrorStream();
		  	    inputstream.read(inp_byte_array);
						errstream.read(err_byte_array);
						inputstream.close();
						errstream.close();
						myproc.getOutputStream().close();
						String inp_line = new String(inp_byte_array).trim();
						String err_line = new String(err_byte_array).trim();
						writeLog("Error Line: " + err_line + "\n");
						writeLog("Input Line: " + inp_line + "\n");
					} catch(IOException ioe) {
						writeLog("IO Exception Error: " + entryPath + "\n" + ioe + "\n");
					} catch(InterruptedException inte) {
						writeLog("Interrupted Exception Error: " + entryPath + "\n" + inte + "\n");
					} catch(SecurityException sece) {
						System.err.println(sece);  sece.printStackTrace();  System.exit(1);
					}
				}
				// Reset so the next entry's current bar starts from zero.
				updateProgressBar(progress.progressBarCurr, 0);
				// Advance the total bar once every filePerVal entries
				if( (i == filePerVal) && (progress.progressBarTotal.getValue() < 100) ) {
					updateProgressBar(progress.progressBarTotal, progress.progressBarTotal.getValue()+1);
					i = 0;
				}
				entry = zipin.getNextEntry();
				i++;
			}
			// Close streams
			zipin.close();
			writeLog("\n");
			// After the last entry, both bars are set to 100 whatever the step count reached.
			updateProgressBar(progress.progressBarCurr, 100);
			updateProgressBar(progress.progressBarTotal, 100);
		} catch (IOException ioe) {
			// Entries after the failing one are not extracted, and the bars are not set to 100 on
			// this path.
			writeLog("IOException During unzip " + ioe + "\n");
		}
	}
/**
 * Helper function checking that an entry name resolves inside a base directory
*/
	private static boolean isInsideDir(String base, String name) throws IOException {
		// Example with base /opt/ads/custom: "lib/a.cfg" resolves to /opt/ads/custom/lib/a.cfg and
		// passes, while "../x" resolves to /opt/ads/x and fails.
		String normalized = name.replace('\\', File.separatorChar).replace('/', File.separatorChar);
		String basePath = new File(base).getCanonicalPath();
		String targetPath = new File(base, normalized).getCanonicalPath();
		// The trailing separator makes a sibling such as custom2 fail, and a name that resolves to
		// the base itself, such as "./", also fails and is skipped.
		return targetPath.startsWith(basePath + File.separator);
	}
/** 
 * Helper function for updating ads.lib
 * Update ads.lib in /hpeesof/custom/design_kit
*/
	@SuppressWarnings("deprecation")
	private boolean updateAdsLib() {
		// Copies ads.lib line by line into the tmp file and appends this library's line unless a
		// line already names it; returns true only when the tmp file was fully written and closed.
		boolean match = false;
		// adsLib must contain '|'; for a line such as NAME|rest, the name is NAME.
		String libName = adsLib.substring(0, adsLib.indexOf("|"));
		writeLog("Updating " + adsLibFile.toString() + "\n");
		// Update Progress Label
		currentProgress("Updating " + adsLibFile.toString() + " file");
		updateProgressBar(progress.progressBarCurr,0);
		try {
			DataInputStream adsLib_in = new DataInputStream(new FileInputStream(adsLibFile));
			FileWriter adsLib_out = new FileWriter(adsLibTmpFile);
			// DataInputStream.readLine is deprecated, hence the SuppressWarnings on this method;
			// it returns null at end of file.
			String line = adsLib_in.readLine();
			while(line != null ) {
				// Comment lines starting with ';' and blank lines are copied unchanged.
				if(line.startsWith(";") || line.equals("")) {
				} else {
					StringTokenizer tokenizer = new StringTokenizer(line, "|", false);
					String token;
					// A line made only of '|' characters has no token, so nextToken throws
					// NoSuchElementException, which is caught below and makes the method return
					// false.
					token = tokenizer.nextToken();
					if(token.compareTo(libName) == 0) {
						match = true;
						// Blank out entries of previously installed ADS modules
						if( (libName.compareTo("MOT_SEN_LIBRARY") == 0) || (libName.compareTo("ADS_MOT_LIBRARY") == 0) ) {
							match = false;
							// Set line to empty
							line = "";
						}
					}
				} 
				adsLib_out.write(line + "\n");
				line = adsLib_in.readLine();
			}
			// No line named this library, so its line is added after all copied lines.
			if(match == false) {
				adsLib_out.write(adsLib + "\n");
			}
			adsLib_out.close();
			adsLib_in.close();
			updateProgressBar(progress.progressBarCurr,100);
			// Add 3 to TotalBar Progress
			updateProgressBar(progress.progressBarTotal, progress.progressBarTotal.getValue() + 3);
			return true;
		} catch (FileNotFoundException fnfe) {
			currentProgress("File " + adsLibFile + " Not Found!");
			writeLog("File Not Found Error! " + adsLibFile + "\n" + fnfe + "\n");
		} catch (IOException ioe) {
			currentProgress("File IO Exception!");
			writeLog("File IO Exception! " + adsLibFile + "\n" + ioe + "\n");
		} catch (NoSuchElementException noe) {
			writeLog("No Such Element Exception! " + adsLibFile + "\n" + noe + "\n");
		}
		// On false, adsLibOps leaves ads.lib in place, and a partly written tmp file may remain.
		return false;
	}
/**
 * Helper function for updating desim variables config/de_sim.cfg
*/
	private void updateDesim() {
		// Set Environment Variables
		String OSname = System.getProperty("os.name");
		// Same per-system environment as in unzipLib; on any other system it stays null and the
		// child inherits this process's environment.
		String[] myEnvVars = null;
		if(OSname.startsWith("Windows")) {
			myEnvVars = new String[2];
			myEnvVars[0] = "PATH=" + hpeesof + File.separator + "bin;" + 
						 hpeesof + File.separator + "hptolemy" + File.separator + "lib.win32;" + System.getenv("PATH");
			myEnvVars[1] = "HPEESOF_DIR=" + hpeesof;
		} else if( (OSname.compareTo(SMARTLibVars.SOLARIS) == 0) || (OSname.compareTo(SMARTLibVars.SUNOS) == 0) ) {
			myEnvVars = new String[3];
			myEnvVars[0] = "PATH=" + hpeesof + File.separator + "bin:" + System.getenv("PATH");
			myEnvVars[1] = "LD_LIBRARY_PATH=" + hpeesof + File.separator + "lib" + File.separator + "sun56:" +
						 hpeesof + File.separator + "hptolemy" + File.separator + "lib.sun56:" + System.getenv("LD_LIBRARY_PATH");
			myEnvVars[2] = "HPEESOF_DIR=" + hpeesof;
		} else if(OSname.compareTo(SMARTLibVars.HPUX) == 0) {
			myEnvVars = new String[3];
			myEnvVars[0] = "PATH=" + hpeesof + File.separator + "bin:" + System.getenv("PATH");
			myEnvVars[1] = "SHLIB_PATH=" + hpeesof + File.separator + "bin:" +
							 hpeesof + File.separator + "hptolemy" + File.separator + "lib.hpux10:" +
							 hpeesof + File.separator + "lib" + File.separator + "hpux10";
			myEnvVars[2] = "HPEESOF_DIR=" + hpeesof;
		}
		// Set perl bin
		String perlbin = "";
		String desim_update = "";
		if(OSname.startsWith("Windows")) {
			// Add double quotes "" around the directory which may contain spaces
			perlbin = hpeesof + File.separator +
							"tools" + File.separator + "perl" + File.separator + "bin" + File.separator + 
							"perl";
			desim_update = "\"" + System.getProperty("user.dir") + File.separator + "desim_update.pl" + "\"";
		} else if( (OSname.compareTo(SMARTLibVars.SOLARIS) == 0) || (OSname.compareTo(SMARTLibVars.SUNOS) == 0)
			|| (OSname.compareTo(SMARTLibVars.HPUX) == 0) ) {
			perlbin = hpeesof + File.separator +
							"tools" + File.separator + "bin" + File.separator + "perl";
			desim_update = System.getProperty("user.dir") + File.separator + "desim_update.pl";
		}
		// The flag is followed by the install root in the command array.
		String desim_update_flag = "-d";
		writeLog("Updating " + desimFile.toString() + "\n");
		// Update Progress Label
		currentProgress("Updating " + desimFile.toString() + " file.");
		updateProgressBar(progress.progressBarCurr,0);
		boolean[] desimMatch = new boolean[desim.size()];
		boolean match = false;
		StringBuffer desim_vars = new StringBuffer("");
		int i=0;
		int num_desim_vars = 0;
		// desim holds name/value pairs in alternating slots, so its size must be even. For
		// example, [A, 1, B, 2] yields "A=1,B=2", passed after "-v".
		for(i=0; i < desim.size(); i+=2) {
			++num_desim_vars;
			// The first pair gets no leading comma.
			if(num_desim_vars <= 1) {
				desim_vars.append(desim.elementAt(i) + "=" + desim.elementAt(i+1));
			}
			else {
				desim_vars.append("," + desim.elementAt(i) + "=" + desim.elementAt(i+1));
			}
		}
		String desim_vars_list = new String(desim_vars);
    try {
			// Run desim_update.pl with the collected variables
			if(num_desim_vars > 0) {
				// Update Progress Label
				currentProgress("Updating " + desimFile.toString() + " file.");
				// Example: with variables A=1,B=2 the child runs perl desim_update.pl -d, the
				// root, -v and A=1,B=2 as six separate arguments.
				String[] cmd = {perlbin, desim_update, desim_update_flag, hpeesof, "-v", desim_vars_list};
				writeLog("Executing: " + perlbin + " " + desim_update + " " + desim_update_flag + " " + hpeesof + " -v " + desim_vars_list);
				Runtime myRuntime = Runtime.getRuntime();
				Process myproc = myRuntime.exec(cmd, myEnvVars);
  	  		// Output is read only after the script exits, at most 200 bytes from one read of each
  	  		// stream.
  	  		myproc.waitFor();
  	    	byte[] inp_byte_array = new byte[200];
				byte[] err_byte_array = new byte[200];
  	    	InputStream inputstream = myproc.getInputStream();
					InputStream errstream = myproc.getErrorStream();
  	    	inputstream.read(inp_byte_array);
					errstream.read(err_byte_array);
					inputstream.close();
					errstream.close();
					myproc.getOutputStream().close();
					String inp_line = new String(inp_byte_array).trim();
					String err_line = new String(err_byte_array).trim();
					// Write process output to log
					writeLog("Error Line: " + err_line + "\n");
					writeLog("Input Line: " + inp_line + "\n");
			}
		} catch (FileNotFoundException fnfe) {
			// FileNotFoundException is a subclass of IOException, so it is caught by this earlier
			// clause.
			currentProgress("File " + desimFile.toString() + " Not Found!");
			writeLog("File Not Found Error: " + desimFile.toString() + "\n" + fnfe + "\n");
		} catch (IOException ioe) {
			currentProgress("File IO Exception Error " + desimFile.toString() + "\n");
			writeLog("File IO Exception Error: " + desimFile.toString() + "\n" + ioe + "\n");
		} catch (NoSuchElementException e) {
			writeLog("No Such Element Exception:" + desimFile.toString() + "\n");
		} catch(InterruptedException ie) {
		}
	}
/**
 * Write the hpeesofsess config, backing up an existing file once
*/
	public static void updateHpeesofsess(String hpeesof, String hpeesofSessCfg) {
		// Static and needs no instance; both paths come from SMARTLibVars under the given root.
		File hpeesofSessFile = new File(hpeesof + File.separator + SMARTLibVars.HPEESOFSESSPATH);
		File hpeesofSessBakFile = new File(hpeesof + File.separator + SMARTLibVars.HPEESOFSESSBAKPATH);
		if(hpeesofSessFile.exists()) {
			// The backup is made only when none exists yet, so an earlier saved copy is not
			// replaced here.
			if(!hpeesofSessBakFile.exists()) {
				CopyFile.copyFile(hpeesofSessFile.toString(), hpeesofSessBakFile.toString());
			}
		}
		try {
			// The file is replaced with the given text plus one newline whether or not it existed,
			// and write failures are ignored.
			FileWriter fw = new FileWriter(hpeesofSessFile);
			fw.write(hpeesofSessCfg + "\n");
			fw.close();
		} catch(IOException ioe) {
		}
	}
/**
 * Helper function for updating progress bars
*/
	private void updateProgressBar(ProgressBar progressBar, int val) {
		// Sleeps 1 ms and then sets the value; an interrupt skips setValue, but doEvents still
		// runs afterwards.
		try {
	 		Thread.sleep(1);
 			progressBar.setValue(val);
    } catch(InterruptedException interruptedException) {
		} catch(PropertyVetoException propertyVetoException) {
		}
		// Moves pending system events on after every bar change, since the install work runs on
		// the calling thread.
		evtQueue.doEvents();
	}
/**
 * Upgrade function for libInstall
*/
	@SuppressWarnings("deprecation")
	private boolean upgrade() {
		// Create de_sim.cfg and ADS.lib if missing
		updateProgressBar(progress.progressBarTotal,6);
		// If config/de_sim.cfg does not exist 
		if(! (desimFile.exists()) ) {
			// A missing de_sim.cfg is copied from the bundled file, but unlike install() an
			// existing one is not updated.
			writeLog("Could not Find! " + desimFile.toString() + "\n");
			String desimDir = hpeesof + File.separator + "custom" + File.separator + "config";
			File desim_dirs = new File(desimDir);
			desim_dirs.mkdirs();
			CopyFile.copyFile(SMARTLibVars.LOCALDESIMPATH, desimFile.toString());
			writeLog("Copying " + SMARTLibVars.LOCALDESIMPATH + " to " + desimFile.toString() + "\n\n");
		}
		// If design_kit/ads.lib does not exist
		if( (! (adsLibFile.exists())) ) {
			// Same as the missing case in adsLibOps: the new file holds only this library's line,
			// and an existing ads.lib is left as it is.
			writeLog("Could not Find! " + adsLibFile.toString() + "\n");
			String adsLibDir = hpeesof + File.separator + "custom" + File.separator + "design_kit";
			File adsLib_dirs = new File(adsLibDir);
			adsLib_dirs.mkdirs();
			try {
				FileWriter newAdsLib = new FileWriter(adsLibFile);
				newAdsLib.write(adsLib);
				newAdsLib.close();
			} catch(IOException ioe) {
			}
			writeLog("Writing new " + adsLibFile.toString() + "\n\n");
		}
		// Do Unzip
		unzipLib();
		// Returns false whatever happened above, so libInstall reports completion.
		return false;
	}
/**
 * Helper function for printing log
*/
	private void writeLog(String text) {
		// the log file may not have been opened
		if (log == null)
			return;
		// Write errors are ignored, so a logging failure never stops an install.
		try {
			log.write(text);
		} catch (IOException ioe) {
		}

	}
	/**
	 * EventQueue subclass that serves only as the target for events moved off the system queue.
	 */
	static class EvtQueue extends EventQueue {
		/**
		 * Loops until peekEvent finds the system queue empty; getNextEvent removes each event, and
		 * postEvent places it on this queue instead.
		 */
		public void doEvents() {
			// Get default toolkit
			Toolkit toolKit = Toolkit.getDefaultToolkit();
			// Get system event queue
			EventQueue evtQueue = toolKit.getSystemEventQueue();
			// Do events in Queue
			while (evtQueue.peekEvent() != null) {
		    try {
				// Get next event in queue
		    	AWTEvent evt = evtQueue.getNextEvent();
		    	// Post to other event queue so it gets serviced
		    	postEvent(evt);
		    	} catch(InterruptedException intEvent) {
		    	}
		  }
		}
	}
}
