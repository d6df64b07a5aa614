// Stands in for the Bukkit API: the base of a plug-in, with its description, server, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private ConfigurationSection config;

	public void init(Server server, PluginDescriptionFile description, File dataFolder)
	{
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public PluginDescriptionFile getDescription()
	{
		return this.description;
	}

	public Server getServer()
	{
		return this.server;
	}

	public File getDataFolder()
	{
		return this.dataFolder;
	}

	public Command getCommand(String name)
	{
		for (Command command : this.description.getCommands())
		{
			if (command.answersTo(name)) return command;
		}
		return null;
	}

	public ConfigurationSection getConfig()
	{
		if (this.config == null) this.reloadConfig();
		return this.config;
	}

	public void saveDefaultConfig()
	{
		File file = new File(this.dataFolder, "config.yml");
		if (file.exists()) return;
		this.dataFolder.mkdirs();
		try (InputStream stream = this.getClass().getResourceAsStream("/config.yml"))
		{
			Files.copy(stream, file.toPath());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A missing config.yml throws here instead of giving an empty config as Bukkit does, and no
	 * defaults from the jar are attached.
	 */
	public void reloadConfig()
	{
		try
		{
			this.config = ConfigurationSection.load(new File(this.dataFolder, "config.yml"));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig()
	{
		try
		{
			// Throws if getConfig was never called, unlike Bukkit, which loads the config first.
			this.config.save(new File(this.dataFolder, "config.yml"));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
