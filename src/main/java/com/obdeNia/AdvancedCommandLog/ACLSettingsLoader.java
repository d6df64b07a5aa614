package com.obdeNia.AdvancedCommandLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Holds the "settings" section of config.yml as seven Boolean flags.
 */
public class ACLSettingsLoader implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * These are boxed Booleans, so a field can be null. Callers that use a getter in an if unbox
	 * it and throw NullPointerException on null.
	 */
	private Boolean logCommandsToFile;
	private Boolean logConsoleToFile;
	private Boolean logSignsToFile;
	private Boolean includeTimestamp;
	private Boolean broadcastToOps;
	private Boolean broadcastFromConsole;
	private Boolean broadcastSignsToOps;
	
	public String getLogToConsole;
	
	private AdvancedCommandLog plugin;
	
	public ACLSettingsLoader(Boolean logCommandsToFile, Boolean logConsoleToFile, Boolean logSignsToFile, Boolean includeTimestamp, Boolean broadcastToOps, Boolean broadcastFromConsole, Boolean broadcastSignsToOps)
	{
		this.setLogCommandsToFile(logCommandsToFile);
		this.setLogConsoleToFile(logConsoleToFile);
		this.setLogSignsToFile(logSignsToFile);
		this.setIncludeTimestamp(includeTimestamp);
		this.setBroadcastToOps(broadcastToOps);
		this.setBroadcastFromConsole(broadcastFromConsole);
		this.setBroadcastSignsToOps(broadcastSignsToOps);
	}
	
	//Setters Below
	
	public void setLogCommandsToFile(Boolean logCommandsToFile)
	{
		this.logCommandsToFile = logCommandsToFile;
	}
	public void setLogConsoleToFile(Boolean logConsoleToFile)
	{
		this.logConsoleToFile = logConsoleToFile;
	}
	public void setLogSignsToFile(Boolean logSignsToFile)
	{
		this.logSignsToFile = logSignsToFile;
	}
	public void setIncludeTimestamp(Boolean includeTimestamp)
	{
		this.includeTimestamp = includeTimestamp;
	}
	public void setBroadcastToOps(Boolean broadcastToOps)
	{
		this.broadcastToOps = broadcastToOps;
	}
	public void setBroadcastSignsToOps(Boolean broadcastSignsToOps)
	{
		this.broadcastSignsToOps = broadcastSignsToOps;
	}
	public void setBroadcastFromConsole(Boolean broadcastFromConsole)
	{
		this.broadcastFromConsole = broadcastFromConsole;
	}
	
	//Getters below
	
	public Boolean getLogCommandsToFile()
	{
		return this.logCommandsToFile;
	}
	public Boolean getLogConsoleToFile()
	{
		return this.logConsoleToFile;
	}
	public Boolean getLogSignsToFile()
	{
		return this.logSignsToFile;
	}
	public Boolean getIncludeTimestamp()
	{
		return this.includeTimestamp;
	}
	public Boolean getBroadcastFromConsole()
	{
		return this.broadcastFromConsole;
	}
	public Boolean getBroadcastSignsToOps()
	{
		return this.broadcastSignsToOps;
	}
	public Boolean getBroadcastToOps()
	{
		return this.broadcastToOps;
	}
	
	/**
	 * Every key must be present in config.yml as true or false. A missing key leaves the field
	 * null, and a non-boolean value makes the cast throw ClassCastException.
	 */
	public ACLSettingsLoader(ConfigurationSection configurationSection)
	{
		this.setLogCommandsToFile((Boolean) configurationSection.get("log-to-file"));
		this.setLogConsoleToFile((Boolean) configurationSection.get("log-from-console"));
		this.setLogSignsToFile((Boolean) configurationSection.get("log-signs-to-file"));
		this.setIncludeTimestamp((Boolean) configurationSection.get("include-timestamp"));
		// broadcast-to-ops is unboxed by the listener and the toggle, so it has to be set.
		this.setBroadcastToOps((Boolean) configurationSection.get("broadcast-to-ops"));
		this.setBroadcastSignsToOps((Boolean) configurationSection.get("broadcast-signs-to-ops"));
		this.setBroadcastFromConsole((Boolean) configurationSection.get("broadcast-from-console"));
	}

	//Uses the same keys the config constructor reads
	public Map<String, Object> toHashMap()
	{
		
		// saveConfiguration writes this map back under "settings", so the constructor above can
		// read it again after a restart.
		Map<String, Object> setting = new HashMap<String, Object>();
		
		setting.put("log-to-file", logCommandsToFile);
		setting.put("include-timestamp", includeTimestamp);
		setting.put("broadcast-to-ops", broadcastToOps);
		
		setting.put("log-from-console", logConsoleToFile);
		setting.put("log-signs-to-file", logSignsToFile);
		setting.put("broadcast-from-console", broadcastFromConsole);
		setting.put("broadcast-signs-to-ops", broadcastSignsToOps);
		
		return setting;
	}

	public AdvancedCommandLog getPlugin()
	{
		return plugin;
	}

	public void setPlugin(AdvancedCommandLog plugin)
	{
		this.plugin = plugin;
	}
	
}
