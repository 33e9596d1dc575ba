package org.bukkit.command;

import java.util.List;

/** Stand-in (stubs/) for the server API's tab completer. */
public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
