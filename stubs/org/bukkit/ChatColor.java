// Stands in for the Bukkit API: the chat colours that the plug-in uses, each written as its colour code.
package org.bukkit;

public enum ChatColor
{
	GRAY('7'), RED('c');

	private final char code;

	private ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + this.code;
	}
}
