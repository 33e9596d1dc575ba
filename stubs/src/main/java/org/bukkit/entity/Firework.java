package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

/** Stand-in (stubs/) for a firework: detonating prints each of its effects. */
public class Firework extends Entity {
    private FireworkMeta meta = new FireworkMeta();

    public Firework(Location location) { super(EntityType.FIREWORK, location); }

    /**
     * Hands out the stored meta itself, not a copy as a server does, so edits apply without
     * setFireworkMeta.
     */
    public FireworkMeta getFireworkMeta() { return meta; }
    public void setFireworkMeta(FireworkMeta meta) { this.meta = meta; }

    public void detonate() {
        for (FireworkEffect effect : meta.getEffects()) {
            Bukkit.getServer().print("firework at " + getLocation() + ": " + effect);
        }
    }
}
