package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

/** Stand-in (stubs/) for a firework's effects. */
public class FireworkMeta {
    private final List<FireworkEffect> effects = new ArrayList<>();

    public void addEffect(FireworkEffect effect) { effects.add(effect); }
    /**
     * Returns the live list, which callers can change, whereas a server returns an unmodifiable
     * copy.
     */
    public List<FireworkEffect> getEffects() { return effects; }
}
