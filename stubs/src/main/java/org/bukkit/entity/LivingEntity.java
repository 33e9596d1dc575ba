package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/** Stand-in (stubs/) for the server API's living entity: health out of 20, printed on every change. */
public class LivingEntity extends Entity {
    private double health = 20;

    public LivingEntity(EntityType type, Location location) { super(type, location); }

    public double getHealth() { return health; }
    public double getMaxHealth() { return 20; }
    public void damage(double amount) { setHealth(Math.max(0, health - amount)); }

    /** Refuses health below 0 or above the maximum, as a server does. */
    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("health " + health + " is not within 0 and " + getMaxHealth());
        }
        this.health = health;
        Bukkit.getServer().print(getName() + " health " + health);
    }

    @Override
    public String toString() { return super.toString() + " health " + health; }
}
