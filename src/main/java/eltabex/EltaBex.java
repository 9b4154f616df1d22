package eltabex;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class EltaBex
{
	/**
	 * Stores the value where PyroPrefs.getString reads it. With flush the store is written out at
	 * once; otherwise it is written out in the background or when the program ends.
	 */
	public static void setPref(String key, String value, boolean flush)
	{
		Preferences prefs = PyroPrefs.getNode();
		prefs.put(key, value);
		if(flush) {
			try {
				prefs.flush();
			}catch(BackingStoreException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
