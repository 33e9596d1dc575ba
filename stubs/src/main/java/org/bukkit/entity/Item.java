package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** Stand-in (stubs/) for a dropped item; the server moves it by its velocity each tick. */
public class Item extends Entity {
    public Item(Location location, ItemStack stack) { super(EntityType.DROPPED_ITEM, location); }
}
