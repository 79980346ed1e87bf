// Stand-in for the old widget library's class of this name, written for this installer: only what its code calls.
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyVetoException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A label whose text is broken between words to fit its width.
 */
public class WrappingLabel extends Canvas
{
	private String text = "";

	public void setText(String text) throws PropertyVetoException
	{
		this.text = text;
		invalidate();
		repaint();
	}

	/**
	 * As wide as it is now, as high as its lines at that width.
	 */
	public Dimension getPreferredSize()
	{
		if (getFont() == null)
			return getSize();
		FontMetrics fm = getFontMetrics(getFont());
		return new Dimension(getSize().width, lines(fm).size() * fm.getHeight());
	}

	public void paint(Graphics g)
	{
		FontMetrics fm = g.getFontMetrics();
		Vector lines = lines(fm);
		for (int i = 0; i < lines.size(); i++)
			g.drawString((String)lines.elementAt(i), 0, i * fm.getHeight() + fm.getAscent());
	}

	private Vector lines(FontMetrics fm)
	{
		Vector lines = new Vector();
		StringTokenizer words = new StringTokenizer(text, " ");
		String line = "";
		while (words.hasMoreTokens()) {
			String word = words.nextToken();
			String longer = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && fm.stringWidth(longer) > getSize().width) {
				lines.addElement(line);
				line = word;
			}
			else
				line = longer;
		}
		if (line.length() > 0)
			lines.addElement(line);
		return lines;
	}
}
