import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CopyFile
{
	/**
	 * Copies the bytes of from to to, replacing it. A failure is printed and the copy skipped.
	 */
	public static void copyFile(String from, String to)
	{
		try {
			Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException ioe) {
			System.err.println(ioe);
		}
	}
}
