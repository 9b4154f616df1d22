package eltabex;

/**
 * Gives the text the UI shows for an English string. The project has no translations, so the
 * text is returned as written.
 */
public class Intl
{
	public static String intl(String text)
	{
		return text;
	}
}
