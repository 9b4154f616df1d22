// Stand-in for the maker's GUI library, which no registry serves: a plain Swing panel.
package thunderheadeng.gui;

import javax.swing.JPanel;

public class guiPanel extends JPanel
{
	static final long serialVersionUID=1L;
}
