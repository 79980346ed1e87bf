// Stand-in for the old widget library's class of this name, written for this installer: only what its code calls.
package symantec.itools.awt.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

/**
 * A bar filled to its value, from 0 to 100, inside a lowered (bevel style 0) or raised border,
 * with a gap between the border and the fill.
 */
public class ProgressBar extends Canvas
{
	public static final int BEVEL_LOWERED = 0;
	private int value = 0;
	private int bevelStyle = BEVEL_LOWERED;
	private int gapWidth = 0;

	public void setValue(int value) throws PropertyVetoException
	{
		this.value = Math.max(0, Math.min(100, value));
		repaint();
	}

	public int getValue()
	{
		return value;
	}

	public void setBevelStyle(int bevelStyle) throws PropertyVetoException
	{
		this.bevelStyle = bevelStyle;
		repaint();
	}

	public void setGapWidth(int gapWidth) throws PropertyVetoException
	{
		this.gapWidth = gapWidth;
		repaint();
	}

	/**
	 * The size the code gave it.
	 */
	public Dimension getPreferredSize()
	{
		return getSize();
	}

	public void paint(Graphics g)
	{
		Dimension size = getSize();
		g.setColor(getBackground());
		g.draw3DRect(0, 0, size.width - 1, size.height - 1, bevelStyle != BEVEL_LOWERED);
		int inset = gapWidth + 1;
		g.setColor(Color.blue);
		g.fillRect(inset, inset, (size.width - 2 * inset) * value / 100, size.height - 2 * inset);
	}
}
