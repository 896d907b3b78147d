// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit;

/**
 * Colours and formats of a text; each prints as its code.
 */
public enum ChatColor {
	YELLOW('e'), RED('c'), GREEN('a'), WHITE('f'), BLUE('9'), BOLD('l'), GRAY('7'), DARK_RED('4');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** @return The code that colours the text after it. */
	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
