package org.bukkit.command;

import java.util.List;

/** Stand-in (stubs/) for a command that plugin.yml declares, with its executor and tab completer. */
public class Command {
    private final String name;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public Command(String name) { this.name = name; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }
    /**
     * A false result is simply returned, whereas a server would then send the command's usage
     * message.
     */
    public boolean execute(CommandSender sender, String label, String[] args) { return executor.onCommand(sender, this, label, args); }
    public List<String> tabComplete(CommandSender sender, String label, String[] args) { return tabCompleter.onTabComplete(sender, this, label, args); }
}
