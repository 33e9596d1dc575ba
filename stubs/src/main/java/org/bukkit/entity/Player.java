package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

/** Stand-in (stubs/) for a player: the same id on every join, permissions from the server. */
public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    /**
     * Built from the raw name bytes alone, unlike a server's account id.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }
    @Override
    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public void sendMessage(String message) { Bukkit.getServer().print("[" + name + "] " + message); }
    public boolean hasPermission(String node) { return Bukkit.getServer().hasPermission(name, node); }
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
    public PlayerInventory getInventory() { return inventory; }
    public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }

    /** The first block that is not air along the line of sight, else the block at the end of it. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location at = getEyeLocation();
        Vector step = at.getDirection().multiply(0.05);
        // The transparent set is ignored and only AIR is passed through, in 0.05-block steps, so
        // 20 steps per block of maxDistance.
        for (int i = 0; i < maxDistance * 20 && at.getBlock().getType() == Material.AIR; i++) {
            at.add(step.getX(), step.getY(), step.getZ());
        }
        return at.getBlock();
    }

    public void kickPlayer(String reason) {
        Bukkit.getServer().print(name + " kicked: " + reason);
        Bukkit.getServer().quit(this);
    }
}
