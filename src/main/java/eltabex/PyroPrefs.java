package eltabex;

import java.util.prefs.Preferences;

/**
 * The user's stored preferences, kept in the user node of package eltabex; EltaBex.setPref writes
 * them.
 */
public class PyroPrefs
{
	public static final String FDSFEA_ApiKey = "FDSFEA_ApiKey";

	static Preferences getNode()
	{
		return Preferences.userNodeForPackage(PyroPrefs.class);
	}

	// "" when nothing is stored under the key
	public static String getString(String key)
	{
		return getNode().get(key, "");
	}
}
