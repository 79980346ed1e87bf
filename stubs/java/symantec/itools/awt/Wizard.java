// Stand-in for the old widget library's class of this name, written for this installer: only what its code calls.
package symantec.itools.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Vector;

/**
 * A panel whose added components are pages, shown one at a time from the first, over a row of
 * Back, Next, Finish, Cancel and Help buttons. The controller prepares each page before it shows.
 */
public class Wizard extends Panel implements WizardInterface
{
	private CardLayout cards = new CardLayout();
	private Panel pagePanel = new Panel(cards);
	private Vector pages = new Vector();
	private int current = 0;
	private Button backButton = new Button("< Back");
	private Button nextButton = new Button("Next >");
	private Button finishButton = new Button("Finish");
	private Button cancelButton = new Button("Cancel");
	private Button helpButton = new Button("Help");
	private boolean backEnabled = false;
	private boolean nextEnabled = true;
	private boolean cancelEnabled = true;
	private boolean combined = false;
	private SimpleWizardController controller;

	public Wizard()
	{
		setLayout(new BorderLayout());
		super.add(pagePanel, BorderLayout.CENTER);
		Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(backButton);
		buttonPanel.add(nextButton);
		buttonPanel.add(finishButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(helpButton);
		super.add(buttonPanel, BorderLayout.SOUTH);

		SymAction lSymAction = new SymAction();
		backButton.addActionListener(lSymAction);
		nextButton.addActionListener(lSymAction);
		finishButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		updateButtonsState();
	}

	/**
	 * Adds a page after the others.
	 */
	public Component add(Component page)
	{
		pages.addElement(page);
		pagePanel.add(page, String.valueOf(pages.size() - 1));
		return page;
	}

	public void addNotify()
	{
		super.addNotify();
		cards.show(pagePanel, String.valueOf(current));
	}

	public int getPageIndex(Component page)
	{
		return pages.indexOf(page);
	}

	public void setCombinedButton(boolean combined) throws PropertyVetoException
	{
		this.combined = combined;
		updateButtonsState();
	}

	public void setHelpButtonVisible(boolean visible) throws PropertyVetoException
	{
		helpButton.setVisible(visible);
	}

	public void setBackEnabled(boolean enabled)
	{
		backEnabled = enabled;
	}

	public void setNextEnabled(boolean enabled)
	{
		nextEnabled = enabled;
	}

	public void setCancelEnabled(boolean enabled)
	{
		cancelEnabled = enabled;
	}

	public void setWizardController(SimpleWizardController controller)
	{
		this.controller = controller;
	}

	public void updateButtonsState()
	{
		boolean last = current == pages.size() - 1;
		backButton.setEnabled(backEnabled);
		nextButton.setLabel(combined && last ? "Finish" : "Next >");
		nextButton.setEnabled(nextEnabled && (combined || !last));
		finishButton.setVisible(!combined);
		finishButton.setEnabled(last);
		cancelButton.setEnabled(cancelEnabled);
		validate();
	}

	private void showPage(int index, int direction)
	{
		Component page = (Component)pages.elementAt(index);
		if (controller != null)
			controller.preparePage(page, direction);
		current = index;
		cards.show(pagePanel, String.valueOf(index));
		updateButtonsState();
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			boolean last = current == pages.size() - 1;
			if (object == backButton && current > 0)
				showPage(current - 1, -1);
			else if (object == nextButton && !last)
				showPage(current + 1, 1);
			else if ((object == nextButton || object == finishButton) && controller != null)
				controller.doFinish();
			else if (object == cancelButton && controller != null)
				controller.doCancel();
		}
	}
}
