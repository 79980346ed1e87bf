/*
 * Holds the fixed paths for installing one library: the absolute locations of the zip archive and
 * log under the working directory, relative paths, and a '|'-separated entry describing the
 * installed library. All values are built once when the class loads, joined with the platform's
 * File.separator.
 */
import java.io.File;

public class LDMOSLibVars {
   // Motorola LDMOS v0601 Model Library Constants
   public static final String TITLE = "Motorola LDMOS Model Library v1.5.0601";
   public void vcInit() {};
   public static final String ZIPLIBPATH = System.getProperty("user.dir") +
                                           File.separator + "libs" + 
                                           File.separator + 
                                           "ADS_MOT_LIBRARY_v1p5p0601.zip";
   public static final String LOGPATH = System.getProperty("user.dir") +
                                        File.separator + "log" + 
                                        File.separator + "ldmos_v0601.log";
   /**
    * The path is relative with no leading separator, so a caller must prefix the installation
    * root.
    */
   public static final String UPGRADEPATH = "custom" + File.separator +
                                            "ADS_MOT_LIBRARY" + File.separator + "de" +
                                            File.separator + "ael" + File.separator +
                                            "startup.atf";
   public static final String[] DESIM = new String [] {
                                        null};
   /**
    * Three fields split by '|': the library name, its directory written with $HPEESOF_DIR, and the
    * startup file relative to that directory.
    */
   public static final String ADSLIB = "ADS_MOT_LIBRARY" +
                                       "|$" + SMARTLibVars.HPEESOFVAR +
                                       File.separator + "custom" +
                                       File.separator + "ADS_MOT_LIBRARY" + 
                                       "|de" + File.separator + "ael" +
                                       File.separator + "startup.atf";
}
