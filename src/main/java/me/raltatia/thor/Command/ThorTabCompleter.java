/*
 * Suggests /thor arguments by position, mirroring the argument shapes ThorCommand accepts. The
 * returned list is not filtered against what the player has typed so far.
 */
package me.raltatia.thor.Command;

import java.util.ArrayList;
import java.util.List;

import me.raltatia.thor.Thor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class ThorTabCompleter implements TabCompleter {
	public List<String> onTabComplete(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		List<String> results = new ArrayList<String>();
		if (args.length == 1) {
			results.add("cooldowns");
			results.add("destroy");
			results.add("help");
			results.add("ragequit");
			results.add("reload");
		} else if (args[0].equalsIgnoreCase("destroy")) {
			if (args.length == 2) {
				results.add("-d");
				results.add("look");
				results.add("player");
			} else if (args.length == 3) {
				if (args[1].equalsIgnoreCase("look")) {
					results.add("-d");
				} else if (args[1].equalsIgnoreCase("player")) {
					// The third word after "destroy player" can be any online player's name.
					for (Player player : Thor.p().getServer().getOnlinePlayers()) {
						results.add(player.getName());
					}
				}
			} else if (args.length == 4) {
				if (args[1].equalsIgnoreCase("player")) {
					results.add("-d");
				}
			}
		} else if (args[0].equalsIgnoreCase("help")) {
			if (args.length == 2) {
				results.add("1");
				results.add("2");
				results.add("3");
			}
		} else if (args[0].equalsIgnoreCase("cooldowns")) {
			if (args.length == 2) {
				results.add("index");
				results.add("reset");
				results.add("remove");
			} else if (args.length == 3) {
				for (Player player : Thor.p().getServer().getOnlinePlayers()) {
					results.add(player.getName());
				}
			} else if (args.length == 4) {
				if (args[1].equalsIgnoreCase("remove")) {
					Player target = Bukkit.getPlayer(args[2]); // Offline players resolve to null
					if (target != null && Thor.cmdCooldowns.containsKey(target.getUniqueId())) {
						// Offers 0 up to size minus 1, the positions that "/thor cooldowns index"
						// prints and "remove" accepts. Nothing is offered when the target has no
						// entry in the map.
						for (int i = 0; i < Thor.cmdCooldowns.get(target.getUniqueId()).size(); i++) {
							results.add(i + "");
						}
					}
				}
			}
		}
		return results;
	}
}
