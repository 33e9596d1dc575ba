package org.bukkit;

/** Stand-in (stubs/) for the server API's block and item kinds. */
public enum Material {
    AIR, STONE, ICE, PACKED_ICE, IRON_AXE, DIAMOND_AXE
}
