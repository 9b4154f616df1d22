/*
 * Drives CloudFDSDlg through its own Swing components. find walks the component tree, press clicks
 * buttons by their text, and runDialog performs the steps once the dialog is open. The tests check
 * that OK returns 1, bundles the choices into CFD_FEA_Params and stores the typed key. Cancel and
 * closing the window return 8 and leave the stored key as it was.
 */
package eltabex.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import eltabex.EltaBex;
import eltabex.PyroPrefs;
import eltabex.gui.CloudFDSDlg.CFD_FEA_Params;
import eltabex.gui.CloudFDSDlg.FDS_VERS;
import eltabex.gui.CloudFDSDlg.RAM_OPTS;

// Needs a display (xvfb-run); surefire keeps the preferences under target/.
class CloudFDSDlgTest
{
	/**
	 * Depth-first and parent before children, so list indexes follow child order; the combo
	 * indexes in the tests depend on this.
	 */
	private static <T> List<T> find(Container parent, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for(Component c : parent.getComponents()) {
			if(type.isInstance(c))
				found.add(type.cast(c));
			if(c instanceof Container)
				found.addAll(find((Container)c, type));
		}
		return found;
	}

	private static void press(CloudFDSDlg dlg, String text)
	{
		// Clicks every button with that text; doClick runs its listener at once, which sets the
		// dialog's result and disposes the dialog.
		for(JButton b : find(dlg, JButton.class))
			if(b.getText().equals(text))
				b.doClick();
	}

	// Runs the action on the Swing event thread once the dialog is shown, then waits in doModal.
	private static int runDialog(CloudFDSDlg dlg, Consumer<CloudFDSDlg> action)
	{
		// The listener must be added before doModal, because showing a modal dialog blocks until
		// it closes.
		dlg.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e)
			{
				// The first text field is overwritten before each action, so only OK can make
				// "typed-key" the stored value.
				find(dlg, JTextField.class).get(0).setText("typed-key");
				action.accept(dlg);
			}
		});
		return dlg.doModal();
	}

	@Test
	void okBundlesTheChoicesAndStoresTheKey()
	{
		// Flushed so the key is written before the constructor runs, which the next assertion
		// shows is when the dialog reads it.
		EltaBex.setPref(PyroPrefs.FDSFEA_ApiKey, "stored-key", true);
		CloudFDSDlg dlg = new CloudFDSDlg(null, new File("model.fds"));
		assertEquals("stored-key", dlg.getAPIKey());
		assertEquals(FDS_VERS.FDS_6_7_1, dlg.getFDSVers());

		int result = runDialog(dlg, d -> {
			// The first combo box is left as it is.
			List<JComboBox> combos = find(d, JComboBox.class);
			combos.get(1).setSelectedItem(FDS_VERS.FDS_6_3_0);
			combos.get(2).setSelectedItem(16);
			combos.get(3).setSelectedItem(RAM_OPTS.HIGHMEM);
			press(d, "OK");
		});

		assertEquals(1, result);
		CFD_FEA_Params params = dlg.getParams();
		assertEquals("typed-key", params.apiKey);
		assertEquals(FDS_VERS.FDS_6_3_0, params.version);
		assertEquals(16, params.numCores);
		assertEquals(RAM_OPTS.HIGHMEM, params.ramOpts);
		assertEquals("https://cloud.cfdfeaservice.it", params.uri);
		assertEquals("typed-key", PyroPrefs.getString(PyroPrefs.FDSFEA_ApiKey));
	}

	@Test
	void cancelOrClosingKeepsTheStoredKey()
	{
		EltaBex.setPref(PyroPrefs.FDSFEA_ApiKey, "stored-key", true);
		// Cancel returns 8, and so does closing the window: doModal presets the result to 8, and
		// disposing on close does not change it.
		assertEquals(8, runDialog(new CloudFDSDlg(null, null), d -> press(d, "Cancel")));
		assertEquals(8, runDialog(new CloudFDSDlg(null, null), d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))));
		// Neither path stored the typed key.
		assertEquals("stored-key", PyroPrefs.getString(PyroPrefs.FDSFEA_ApiKey));
	}
}
