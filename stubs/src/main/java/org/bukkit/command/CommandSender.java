package org.bukkit.command;

/** Stand-in (stubs/) for whoever runs a command: a player or the console. */
public interface CommandSender {
    void sendMessage(String message);
}
