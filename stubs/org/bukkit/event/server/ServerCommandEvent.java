// Stands in for the Bukkit API: the console typed a command, fired before it runs.
package org.bukkit.event.server;

public class ServerCommandEvent
{
	private final String command;

	public ServerCommandEvent(String command)
	{
		this.command = command;
	}

	/**
	 * Unlike Bukkit, the command cannot be changed.
	 */
	public String getCommand()
	{
		return this.command;
	}
}
