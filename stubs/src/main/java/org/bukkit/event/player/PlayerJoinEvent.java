package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in (stubs/) for a player joining. */
public class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(Player player, String joinMessage) {
        super(player);
        message = joinMessage;
    }

    /**
     * Read back through getMessage; there is no getJoinMessage as on a server.
     */
    public void setJoinMessage(String joinMessage) { message = joinMessage; }
}
