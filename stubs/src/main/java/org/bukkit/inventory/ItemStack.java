package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in (stubs/) for a stack of one kind of item. */
public class ItemStack {
    private final Material type;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }
}
