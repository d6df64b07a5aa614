package com.obdeNia.AdvancedCommandLog;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles the /ACL and /AdvancedCommandLog commands. It reads its settings and lists from the
 * plugin on every call.
 */
public class ACLCommandExecutor implements CommandExecutor
{

	private AdvancedCommandLog plugin;
	public ACLSettingsLoader settings;
	
	public ArrayList<String> commands;
	public ArrayList<String> whitelist;
	
	public ACLCommandExecutor(AdvancedCommandLog plugin)
	{
		this.setPlugin(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,
			String[] args)
	{
		
		// Re-read these on every call because reloadSettings replaces the plugin's objects. Copies
		// kept from an earlier call would point at the old settings.
		settings = this.getPlugin().settings;
		commands = this.getPlugin().commands;
		whitelist = this.getPlugin().whitelist;
		
		if(commandLabel.equalsIgnoreCase("ACL") || commandLabel.equalsIgnoreCase("AdvancedCommandLog"))
		{
			// The length check must come first so args[0] is never read from an empty array.
			if((args.length == 0) || (args[0].equalsIgnoreCase("help")))
			{
				this.listCommands(sender);
			}
			else if(args[0].equalsIgnoreCase("broadcasting") || args[0].equalsIgnoreCase("broadcastin") || args[0].equalsIgnoreCase("broadcasti") || args[0].equalsIgnoreCase("broadcast") || args[0].equalsIgnoreCase("broadcas") || args[0].equalsIgnoreCase("broadca") || args[0].equalsIgnoreCase("broadc") || args[0].equalsIgnoreCase("broad") || args[0].equalsIgnoreCase("bc"))
			{
				this.toggleBroadcasting(sender);
			}
			else if(args[0].equalsIgnoreCase("edit") || args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("broadcast") || args[0].equalsIgnoreCase("list") || args[0].equalsIgnoreCase("config"))
			{
				//These subcommands do nothing yet
			}
			else if(args[0].equalsIgnoreCase("reload"))
			{
				this.reload(sender, commandLabel, args);
			}
			this.getPlugin().saveConfiguration();
		}
		
		return true;
	}
	
	public void listCommands(CommandSender sender)
	{
		//List all the commands
		sender.sendMessage(ChatColor.GRAY + "Available Commands:");
		sender.sendMessage(ChatColor.GRAY + "/ACL broadcasting (Toggles Broadcasting to OPs)");
		sender.sendMessage(ChatColor.GRAY + "/ACL reload (Reloads the config.)");
		sender.sendMessage("More Commands will follow in the beta.");
	}
	
	public void toggleBroadcasting(CommandSender sender)
	{
		// Only ops may flip the flag. Other senders get a refusal and nothing changes.
		if(!sender.isOp())
		{
			sender.sendMessage(ChatColor.RED + "You do not have Permission to do this.");
		}
		else if(settings.getBroadcastToOps())
		{
			settings.setBroadcastToOps(false);
			sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "ACL" + ChatColor.GRAY + "] Disabled Broadcasting to OPs.");
		}
		else
		{
			settings.setBroadcastToOps(true);
			sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "ACL" + ChatColor.GRAY + "] Enabled Broadcasting to OPs.");
		}
	}
	
	public void reload(CommandSender sender, String commandLabel, String[] args)
	{			
		// Only ops may reload.
		if(sender.isOp())
		{
			this.getPlugin().reloadSettings();
			sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "ACL" + ChatColor.GRAY + "] config.yml reloaded.");
		}
		else
		{
			sender.sendMessage(ChatColor.RED + "You do not have Permission to do this.");
		}
	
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
