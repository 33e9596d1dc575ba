package org.bukkit.event.block;

/** Stand-in (stubs/) for the server API's click kinds. */
public enum Action {
    LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
