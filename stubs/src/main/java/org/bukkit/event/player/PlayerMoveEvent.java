package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Stand-in (stubs/) for a player moving. */
public class PlayerMoveEvent extends PlayerEvent {
    private final Location to;

    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player);
        // The from location is dropped, and there is no getFrom as on a server.
        this.to = to;
    }

    public Location getTo() { return to; }
}
