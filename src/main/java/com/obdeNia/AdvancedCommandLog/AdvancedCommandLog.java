package com.obdeNia.AdvancedCommandLog;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It owns the settings and the command lists that the executor and listener
 * read.
 */
public class AdvancedCommandLog extends JavaPlugin
{

	public final Logger logger = Logger.getLogger("Minecraft");
	public ACLSettingsLoader settings;
	public static AdvancedCommandLog plugin;
	
	public ArrayList<String> commands;
	public ArrayList<String> servercommands;
	public ArrayList<String> whitelist;
	
	@Override
	public void onDisable()
	{
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " has been Disaled.");
	}

	@Override
	public void onEnable()
	{
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + "  has been Enabled.");
		
		// Settings must be loaded before the listener is registered, because its handlers read
		// settings on the first event.
		this.reloadSettings();
		
		ACLCommandExecutor executor = new ACLCommandExecutor(this);
		
		this.getCommand("AdvancedCommandLog").setExecutor(executor);
		
		PluginManager pluginManager = this.getServer().getPluginManager();
		
		pluginManager.registerEvents(new ACLListener(this), this);
	}
	
	@SuppressWarnings("unchecked")
	public void reloadSettings()
	{
		File configFile = new File(this.getDataFolder(), "config.yml");
		
		// The default file is copied only when none exists, so a user's edits are never
		// overwritten.
		if (!configFile.exists()) this.saveDefaultConfig();
		
		// Re-reads config.yml from disk so that /ACL reload picks up edits.
		this.reloadConfig();
		
		settings = new ACLSettingsLoader(this.getConfig().getConfigurationSection("settings"));
		// These must be YAML lists of strings. A missing key gives null.
		commands = (ArrayList<String>) this.getConfig().get("logged-commands");
		servercommands = (ArrayList<String>) this.getConfig().get("logged-commands-console");
		whitelist = (ArrayList<String>) this.getConfig().get("override-players");
	}
	
	public void saveConfiguration()
	{
		this.getConfig().set("settings", settings.toHashMap());
		this.getConfig().set("logged-commands", commands);
		this.getConfig().set("logged-commands-console", servercommands);
		this.getConfig().set("override-players", whitelist);
		this.saveConfig();
	}
}
