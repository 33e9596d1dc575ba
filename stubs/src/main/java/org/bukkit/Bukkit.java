package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** Stand-in (stubs/) for the server API's static entry: hands each call to the running {@link Server}. */
public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }
    public static void setServer(Server running) { server = running; }
    public static void broadcastMessage(String message) { server.broadcastMessage(message); }
    public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatchCommand(sender, line); }
    public static CommandSender getConsoleSender() { return server.getConsoleSender(); }
    public static Player getPlayer(String name) { return server.getPlayer(name); }
}
