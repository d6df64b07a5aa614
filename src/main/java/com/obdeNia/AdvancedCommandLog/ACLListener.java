package com.obdeNia.AdvancedCommandLog;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;

/**
 * Sends used commands, signs and console commands to online players who hold
 * AdvancedCommandLog.notify or are op.
 */
public class ACLListener implements Listener
{

	private AdvancedCommandLog plugin;
	static final Logger log = Logger.getLogger("Minecraft");
	
	public ACLListener(AdvancedCommandLog acl)
	{
		this.plugin = acl;
	}
	
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event)
	{
		// contains() being true means the message has at least 6 characters, so substring(0, 6)
		// cannot throw.
		if(event.getMessage().contains("/login") && event.getMessage().substring(0 , 6).equalsIgnoreCase("/login"))
		{
			return; //Disable logging of /login
		}
		// The same length guarantee applies here with 9 characters for "/register".
		if(event.getMessage().contains("/register") && event.getMessage().substring(0, 9).equalsIgnoreCase("/register")) 
		{
			return; //Disable logging of /register
		}
		
		if(event.getMessage().contains("/auth"))
		{
			if(event.getMessage().substring(0, 5).equalsIgnoreCase("/auth"))
			{
				return; //Disable logging of /auth
			}
		}
		if(!plugin.whitelist.contains(event.getPlayer().getName()) && this.plugin.settings.getBroadcastToOps())
		{
			for(int i = 0; i < this.plugin.commands.size(); i++)
			{
				// Matching is by substring anywhere in the message. An entry "/op" also matches
				// "/opall" or "/give x /op".
				if(event.getMessage().contains(this.plugin.commands.get(i)))
				{
					this.sendMessageToPlayers(event);
					// Stop after the first match so one command sends at most one notice.
					break;
				}
			}
		}
	}
	
	public void sendMessageToPlayers(PlayerCommandPreprocessEvent event)
	{
		Player[] players = plugin.getServer().getOnlinePlayers();
		
		for(Player player : players)
		{
			// Sends to a player who has the permission or is op.
			if(player.hasPermission("AdvancedCommandLog.notify")||player.isOp())
			{
				player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "ACL" + ChatColor.GRAY + "] " + event.getPlayer().getName() + " used the Command: " + event.getMessage());
			}
		}
	}
	
	@EventHandler
	public void onSignWritten(SignChangeEvent event)
	{
		if(this.plugin.settings.getBroadcastSignsToOps())
		{
			Player[] players = this.plugin.getServer().getOnlinePlayers();
			
			for(Player player : players)
			{
				if(player.hasPermission("AdvancedCommandLog.notify") || player.isOp()) 
				{
					player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "ACL" + ChatColor.GRAY + "] " + event.getPlayer().getName() + " placed a Sign with the following lines:");
					player.sendMessage(ChatColor.GRAY + "Line 0:  " + event.getLine(0));
					player.sendMessage(ChatColor.GRAY + "Line 1:  " + event.getLine(1));
					player.sendMessage(ChatColor.GRAY + "Line 2:  " + event.getLine(2));
					player.sendMessage(ChatColor.GRAY + "Line 3:  " + event.getLine(3));
				}
				
			}
		}
		else return;
		
	}
	
	@EventHandler
	public void onServerCommandEvent(ServerCommandEvent event)
	{
		// Console commands are only broadcast when broadcast-to-ops and broadcast-from-console are
		// both true.
		if(this.plugin.settings.getBroadcastToOps() && this.plugin.settings.getBroadcastFromConsole())
		{
			for(int i = 0; i < this.plugin.servercommands.size(); i++)
			{
				if(event.getCommand().contains(this.plugin.servercommands.get(i)))
				{
					Player[] players = this.plugin.getServer().getOnlinePlayers();
					for(Player player : players)
					{
						if(player.hasPermission("AdvancedCommandLog.notify")||player.isOp())
						{
							player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "ACL" + ChatColor.GRAY + "] Console Command: " + event.getCommand());
						}
					}
					break;
				}
			}
		}
		else return;
		
		
	}
	
}
