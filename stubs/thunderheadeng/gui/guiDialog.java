// Stand-in for the maker's GUI library, which no registry serves: a modal Swing dialog with a
// content pane and a row of buttons, given as flags (OK = 1, Cancel = 8).
package thunderheadeng.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class guiDialog extends JDialog
{
	static final long serialVersionUID=1L;

	private static final int OK = 1;
	private static final int CANCEL = 8;

	private final guiPanel d_dialogPane = new guiPanel();
	private int d_result;

	public guiDialog(JFrame owner, String title, int buttons)
	{
		super(owner, title, true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		if((buttons & OK) != 0)
			buttonPanel.add(makeButton("OK", OK));
		if((buttons & CANCEL) != 0)
			buttonPanel.add(makeButton("Cancel", CANCEL));

		getContentPane().add(d_dialogPane, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	private JButton makeButton(String text, int result)
	{
		JButton button = new JButton(text);
		button.addActionListener(e -> {
			d_result = result;
			dispose();
		});
		return button;
	}

	public guiPanel getDialogPane()
	{
		return d_dialogPane;
	}

	// Shows the dialog and waits; returns the button that closed it, Cancel when the window was
	// closed.
	public int doModal()
	{
		d_result = CANCEL;
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
		return d_result;
	}
}
