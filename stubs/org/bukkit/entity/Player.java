// Stands in for the Bukkit API: an online player with the permissions it was given.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
	private final List<String> permissions;

	public Player(String name, boolean op, List<String> permissions)
	{
		super(name, op);
		this.permissions = permissions;
	}

	public String getName()
	{
		return this.name;
	}

	/**
	 * Ops hold only listed permissions here, unlike Bukkit, where ops have undeclared ones.
	 */
	public boolean hasPermission(String permission)
	{
		return this.permissions.contains(permission);
	}
}
