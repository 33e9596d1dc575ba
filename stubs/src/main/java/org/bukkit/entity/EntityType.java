package org.bukkit.entity;

/** Stand-in (stubs/) for the server API's entity kinds. */
public enum EntityType {
    PLAYER, ZOMBIE, SKELETON, FIREWORK, DROPPED_ITEM
}
