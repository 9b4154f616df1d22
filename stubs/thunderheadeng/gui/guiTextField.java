// Stand-in for the maker's GUI library, which no registry serves: a Swing text field whose value
// is its text.
package thunderheadeng.gui;

import javax.swing.JTextField;

public class guiTextField extends JTextField
{
	static final long serialVersionUID=1L;

	public String getValue()
	{
		return getText();
	}

	public void setValue(String value)
	{
		setText(value);
	}
}
