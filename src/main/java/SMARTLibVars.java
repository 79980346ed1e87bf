/*
 * Shared constants for the installer: the wizard title, image files in a relative images
 * directory, configuration paths relative to the installation root, and the session entries and OS
 * names used to choose among them. Every path is joined with File.separator, so the strings follow
 * the platform the installer runs on.
 */
import java.io.File;

public class SMARTLibVars {
   // Install Wizard Constants
   public static final String TITLE = "Motorola ADS Library Installer 1.0601";
   public static final String HVCONTACTNAME = "Jordan Sample";
   public static final String HVCONTACTEMAIL = "jordan.sample@vendor.example";
   public static final String HVCONTACTPH = "(555) 010-0100";
   public void vcInit() {};
   /**
    * These paths are relative, so Toolkit.getImage resolves them against the working directory.
    */
   public static final String SETUPIMAGE = "images"+File.separator+"setup.gif";
   public static final String WELCOMEIMAGE = "images"+File.separator+"welcome.gif";
   public static final String ADSIMAGE = "images"+File.separator+"ads.gif";
   public static final String MOTSTACKIMAGE = "images"+File.separator+"motstack.gif";
   public static final String MOTSPSIMAGE = "images"+File.separator+"motsps.gif";
   public static final String DDNALOGOIMAGE = "images"+File.separator+"ddnalogo.gif";
   public static final String DDNAIMAGE = "images"+File.separator+"ddna.gif";
   public static final String MOTWINGIMAGE = "images"+File.separator+"motwing.gif";
   /**
    * The name of the root variable; other constants embed it after a $, so the written values
    * refer to the variable rather than to a fixed directory.
    */
   public static final String HPEESOFVAR = "HPEESOF_DIR";
   public static final String ADSSYSFILE = "config"+File.separator+"de_sim.cfg";
   /**
    * A flat list of three name/value pairs read in order: DESIGN_KIT_DIRECTORY first, then
    * SITE_AEL and LOCAL_AEL, whose values refer back to it through %DESIGN_KIT_DIRECTORY.
    */
   public static final String[] DESIM = new String [] {"DESIGN_KIT_DIRECTORY",
                                            "$"+HPEESOFVAR+
                                            File.separator+"design_kit",
                                            "SITE_AEL",
                                            "%DESIGN_KIT_DIRECTORY"+
                                            File.separator+"design_kit_startup",
                                            "LOCAL_AEL",
                                            "%DESIGN_KIT_DIRECTORY"+
                                            File.separator+"design_kit_project_attach"};
   /**
    * An absolute copy under the working directory's libs folder, unlike DESIMPATH below, which is
    * relative to the installation root.
    */
   public static final String LOCALDESIMPATH = System.getProperty("user.dir") +
                                               File.separator + "libs" + 
                                               File.separator + "de_sim.cfg";
   /**
    * Each edited file has a matching tmp$ and bak$ path in the same folder; these three cover
    * de_sim.cfg and the next three cover ads.lib.
    */
   public static final String DESIMPATH = "custom"+File.separator+"config"+File.separator+"de_sim.cfg";
   public static final String DESIMTMPPATH = "custom"+File.separator+"config"+File.separator+"de_sim.tmp$";
   public static final String DESIMBAKPATH = "custom"+File.separator+"config"+File.separator+"de_sim.bak$";
   public static final String ADSLIBPATH = "custom"+File.separator+"design_kit"+File.separator+"ads.lib";
   public static final String ADSLIBTMPPATH = "custom"+File.separator+"design_kit"+File.separator+"ads.tmp$";
   public static final String ADSLIBBAKPATH = "custom"+File.separator+"design_kit"+File.separator+"ads.bak$";
   /**
    * The session file and its backup; no temporary name is defined for it.
    */
   public static final String HPEESOFSESSPATH = "custom"+File.separator+"config"+File.separator+"hpeesofsess.cfg";
   public static final String HPEESOFSESSBAKPATH = "custom"+File.separator+"config"+File.separator+"hpeesofsess.bak$";   
   /**
    * One KEY=value line per platform; the three variants differ only in the simulator file
    * extension: .exe, .sun or .hp.
    */
   public static final String HPEESOFSESSWIN = "HPEESOFSIM_BIN=$"+HPEESOFVAR+
                                               File.separator+"custom"+File.separator+"ADS_MOT_LIBRARY"+
                                               File.separator+"senior_objects"+File.separator+"hpeesofsim.exe";
   public static final String HPEESOFSESSSOL = "HPEESOFSIM_BIN=$"+HPEESOFVAR+
                                               File.separator+"custom"+File.separator+"ADS_MOT_LIBRARY"+
                                               File.separator+"senior_objects"+File.separator+"hpeesofsim.sun";
   public static final String HPEESOFSESSHPUX = "HPEESOFSIM_BIN=$"+HPEESOFVAR+
                                                File.separator+"custom"+File.separator+"ADS_MOT_LIBRARY"+
                                                File.separator+"senior_objects"+File.separator+"hpeesofsim.hp";
   /**
    * Compared with the os.name system property. Solaris may report itself as SunOS, and every name
    * starting with "Windows" counts as Windows.
    */
   public static final String SOLARIS = "Solaris";
   public static final String SUNOS = "SunOS";
   /**
    * Matched exactly, including case, so a name such as hp-ux would not select the HP-UX entry.
    */
   public static final String HPUX = "HP-UX";
}
