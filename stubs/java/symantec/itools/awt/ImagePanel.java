// Stand-in for the old widget library's class of this name, written for this installer: only what its code calls.
package symantec.itools.awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.net.URL;

/**
 * A panel that draws one image, centred when its style is CENTERED, else at its top left corner.
 */
public class ImagePanel extends Panel
{
	public static final int CENTERED = 1;
	private Image image;
	private int style;

	public void setStyle(int style) throws PropertyVetoException
	{
		this.style = style;
		repaint();
	}

	/**
	 * Waits until the image is loaded, so that its size is known to the layout.
	 */
	public void setImageURL(URL url) throws PropertyVetoException
	{
		image = Toolkit.getDefaultToolkit().getImage(url);
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		}
		catch (InterruptedException e) { }
		invalidate();
		repaint();
	}

	public Dimension getPreferredSize()
	{
		if (image == null || image.getWidth(this) < 0)
			return super.getPreferredSize();
		return new Dimension(image.getWidth(this), image.getHeight(this));
	}

	public void paint(Graphics g)
	{
		if (image == null)
			return;
		int x = 0;
		int y = 0;
		if (style == CENTERED) {
			x = (getSize().width - image.getWidth(this)) / 2;
			y = (getSize().height - image.getHeight(this)) / 2;
		}
		g.drawImage(image, x, y, this);
	}
}
