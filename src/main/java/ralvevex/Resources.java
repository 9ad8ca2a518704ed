/*
 * Resolves the ralvevex/strings bundle for the default locale; a missing bundle throws
 * MissingResourceException.
 */
package ralvevex;

import java.util.ResourceBundle;

/**
 * 界面文字资源
 */
public final class Resources
{
	public static ResourceBundle getBundle()
	{
		return ResourceBundle.getBundle("ralvevex/strings");
	}
}
