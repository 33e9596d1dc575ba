package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/** Stand-in (stubs/) for the server's one world: blocks (AIR unless set), entities, lightning and weather. */
public class World {
    public final List<Entity> entities = new ArrayList<>();
    private final Map<String, Material> blocks = new HashMap<>();

    public Material getType(int x, int y, int z) { return blocks.getOrDefault(x + " " + y + " " + z, Material.AIR); }
    public void setType(int x, int y, int z, Material type) { blocks.put(x + " " + y + " " + z, type); }
    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
    /**
     * Lightning and explosions are only printed here, whereas a server also harms nearby entities
     * and, for explosions, breaks blocks.
     */
    public void strikeLightning(Location location) { print("lightning at " + location); }
    public void strikeLightningEffect(Location location) { print("lightning effect at " + location); }
    public void createExplosion(Location location, float power) { print("explosion " + power + " at " + location); }

    public void setStorm(boolean storm) {
        if (storm) {
            print("storm started");
        }
    }

    public Entity spawnEntity(Location location, EntityType type) {
        if (type == EntityType.FIREWORK) {
            // Unlike on a server, the firework is not added to entities, so getNearbyEntities
            // never finds it.
            return new Firework(location);
        }
        return spawned(new LivingEntity(type, location));
    }

    public Item dropItem(Location location, ItemStack stack) { return spawned(new Item(location, stack)); }

    private <T extends Entity> T spawned(T entity) {
        entities.add(entity);
        print("spawned " + entity.getType() + " at " + entity.getLocation());
        return entity;
    }

    private void print(String line) { Bukkit.getServer().print(line); }
}
