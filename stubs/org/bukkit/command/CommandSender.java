// Stands in for the Bukkit API: whoever sends a command; its messages are printed without colour codes.
package org.bukkit.command;

public class CommandSender
{
	protected final String name;
	private final boolean op;

	public CommandSender(String name, boolean op)
	{
		this.name = name;
		this.op = op;
	}

	public boolean isOp()
	{
		return this.op;
	}

	public void sendMessage(String message)
	{
		System.out.println("to " + this.name + ": " + message.replaceAll("\u00A7.", ""));
	}
}
