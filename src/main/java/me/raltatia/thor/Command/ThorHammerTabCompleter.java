/*
 * Offers "hammer" as the first argument, and "-d" as the second once the first is hammer in any
 * letter case. Suggestions ignore what has been partly typed, and every other position gets an
 * empty list.
 */
package me.raltatia.thor.Command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Suggests the next word for /thor's, following the argument layout ThorHammerCommand accepts.
 */
public class ThorHammerTabCompleter implements TabCompleter {
	public List<String> onTabComplete(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		List<String> results = new ArrayList<String>();
		if (args.length == 1) {
			results.add("hammer");
		} else if (args.length == 2 && args[0].equalsIgnoreCase("hammer")) {
			results.add("-d");
		}
		return results;
	}
}
