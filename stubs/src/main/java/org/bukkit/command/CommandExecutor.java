package org.bukkit.command;

/** Stand-in (stubs/) for the server API's command handler. */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
