package org.bukkit;

/** Stand-in (stubs/) for the server API's firework colours. */
public enum Color {
    AQUA, BLACK, BLUE, FUCHSIA, GRAY, GREEN, LIME, MAROON, NAVY, OLIVE, ORANGE, PURPLE, RED, SILVER, TEAL, WHITE, YELLOW
}
