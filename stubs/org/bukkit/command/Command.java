// Stands in for the Bukkit API: a command declared in plugin.yml, answering to its name and aliases in any case.
package org.bukkit.command;

import java.util.List;

public class Command
{
	private final String name;
	private final List<String> aliases;
	private CommandExecutor executor;

	public Command(String name, List<String> aliases)
	{
		this.name = name;
		this.aliases = aliases;
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	public boolean answersTo(String label)
	{
		for (String alias : this.aliases)
		{
			if (alias.equalsIgnoreCase(label)) return true;
		}
		return this.name.equalsIgnoreCase(label);
	}

	public boolean execute(CommandSender sender, String label, String[] args)
	{
		// Without setExecutor this throws, whereas Bukkit falls back to the owning plugin's
		// onCommand.
		return this.executor.onCommand(sender, this, label, args);
	}
}
