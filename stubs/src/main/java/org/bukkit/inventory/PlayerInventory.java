package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

/** Stand-in (stubs/) for a player's items: a given item goes into the hand when the hand is empty. */
public class PlayerInventory {
    private ItemStack hand = new ItemStack(Material.AIR);
    private final List<ItemStack> others = new ArrayList<>();

    public ItemStack getItemInHand() { return hand; }
    public void setItemInHand(ItemStack item) { hand = item; }

    public void addItem(ItemStack item) {
        if (hand.getType() == Material.AIR) {
            hand = item;
        } else {
            others.add(item);
        }
    }
}
