package org.bukkit.event;

/** Stand-in (stubs/) for the server API's listener mark. */
public interface Listener {
}
