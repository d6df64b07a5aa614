// Stands in for the Bukkit API: a player wrote a sign.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class SignChangeEvent
{
	private final Player player;
	private final String[] lines;

	public SignChangeEvent(Player player, String[] lines)
	{
		this.player = player;
		this.lines = lines;
	}

	public Player getPlayer()
	{
		return this.player;
	}

	public String getLine(int index)
	{
		// Holds as many lines as were typed, not Bukkit's fixed four.
		return this.lines[index];
	}
}
