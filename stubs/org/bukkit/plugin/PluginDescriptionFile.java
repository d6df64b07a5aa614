// Stands in for the Bukkit API: what plugin.yml says of the plug-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
	private final Map<String, Object> values;
	private final List<Command> commands = new ArrayList<Command>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream)
	{
		this.values = new Yaml().load(stream);
		// A plugin.yml with no commands, or a command with no aliases list, fails here or in
		// answersTo, unlike Bukkit.
		Map<String, Map<String, List<String>>> declared = (Map<String, Map<String, List<String>>>) this.values.get("commands");
		for (Map.Entry<String, Map<String, List<String>>> entry : declared.entrySet())
		{
			this.commands.add(new Command(entry.getKey(), entry.getValue().get("aliases")));
		}
	}

	public String getName()
	{
		return (String) this.values.get("name");
	}

	public String getVersion()
	{
		return String.valueOf(this.values.get("version"));
	}

	public String getMain()
	{
		return (String) this.values.get("main");
	}

	public List<Command> getCommands()
	{
		return this.commands;
	}
}
