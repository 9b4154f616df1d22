// Stand-in for the maker's GUI library, which no registry serves: a Swing combo box with a typed
// selection. The first item is selected.
package thunderheadeng.gui;

import java.util.Collection;
import java.util.Vector;

import javax.swing.JComboBox;

public class guiComboBox<T> extends JComboBox<T>
{
	static final long serialVersionUID=1L;

	public guiComboBox(T[] items)
	{
		super(items);
	}

	public guiComboBox(Collection<T> items)
	{
		super(new Vector<>(items));
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getSelectedItem()
	{
		return (T)super.getSelectedItem();
	}
}
