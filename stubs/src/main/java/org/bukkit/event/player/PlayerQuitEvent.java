package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in (stubs/) for a player leaving. */
public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player player, String quitMessage) {
        super(player);
        message = quitMessage;
    }

    /**
     * Read back through getMessage; there is no getQuitMessage as on a server.
     */
    public void setQuitMessage(String quitMessage) { message = quitMessage; }
}
