// Stand-in for the maker's GUI library, which no registry serves: a plain Swing label.
package thunderheadeng.gui;

import javax.swing.JLabel;

public class guiLabel extends JLabel
{
	static final long serialVersionUID=1L;

	public guiLabel(String text)
	{
		super(text);
	}
}
