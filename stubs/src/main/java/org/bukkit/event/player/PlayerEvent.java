package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in (stubs/) for an event about a player; join and quit carry the message the server broadcasts. */
public class PlayerEvent {
    private final Player player;
    protected String message;

    public PlayerEvent(Player player) { this.player = player; }

    public Player getPlayer() { return player; }
    public String getMessage() { return message; }
}
