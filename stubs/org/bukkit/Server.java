// Stands in for the Bukkit server: loads the plug-in that plugin.yml names and takes console lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();

	public Player[] getOnlinePlayers()
	{
		return this.players.toArray(new Player[0]);
	}

	public PluginManager getPluginManager()
	{
		return this.pluginManager;
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		File folder = new File(args.length > 0 ? args[0] : ".");
		plugin.init(server, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
		CommandSender console = new CommandSender("CONSOLE", true);
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// The stop line ends the loop without firing ServerCommandEvent, unlike Bukkit, where the
		// console's stop goes through the command path.
		while ((line = reader.readLine()) != null && !line.equals("stop"))
		{
			String[] words = line.split(" ");
			if (words[0].equals("join"))
			{
				List<String> permissions = new ArrayList<String>(Arrays.asList(words).subList(2, words.length));
				server.players.add(new Player(words[1], permissions.remove("op"), permissions));
			}
			else if (words[0].equals("sign"))
			{
				String lines = line.substring(words[0].length() + words[1].length() + 2);
				server.pluginManager.callEvent(new SignChangeEvent(server.getPlayer(words[1]), lines.split("\\|", -1)));
			}
			else if (words[0].endsWith(":"))
			{
				Player player = server.getPlayer(words[0].substring(0, words[0].length() - 1));
				String text = line.substring(words[0].length()).trim();
				if (!text.startsWith("/")) continue;
				server.pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, text));
				Server.dispatch(plugin, player, text.substring(1));
			}
			else
			{
				server.pluginManager.callEvent(new ServerCommandEvent(line));
				Server.dispatch(plugin, console, line);
			}
		}
		plugin.onDisable();
	}

	private Player getPlayer(String name)
	{
		for (Player player : this.players)
		{
			if (player.getName().equals(name)) return player;
		}
		return null;
	}

	private static void dispatch(JavaPlugin plugin, CommandSender sender, String text)
	{
		String[] words = text.split(" ");
		Command command = plugin.getCommand(words[0]);
		// The executor's return value is ignored and an unknown command gets no reply, unlike
		// Bukkit, which sends the usage on false and an unknown-command message.
		if (command != null) command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
