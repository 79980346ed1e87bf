// Stand-in for the old widget library's class of this name, written for this installer: only what its code calls.
package symantec.itools.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Turns a path relative to the folder the program runs in into a URL.
 */
public class RelativeURL
{
	public static URL getURL(String path) throws MalformedURLException
	{
		return new File(System.getProperty("user.dir"), path).toURI().toURL();
	}
}
