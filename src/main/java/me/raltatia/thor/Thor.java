/*
 * Plugin entry point. onEnable stores the instance and builds the Abilities, Config and Messages
 * objects that other classes reach through the static getters, then binds the thor and thor's
 * commands and registers PlayerListener. The public maps hammers and cmdCooldowns hold per-player
 * state that is shared with the listener and the cooldown class. strike produces lightning at a
 * location, with an explosion and a random firework that configuration can switch on. The static
 * getters return null until onEnable has run.
 */
package me.raltatia.thor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import me.raltatia.thor.Command.ThorCommand;
import me.raltatia.thor.Command.ThorHammerCommand;
import me.raltatia.thor.Command.ThorHammerTabCompleter;
import me.raltatia.thor.Command.ThorTabCompleter;
import me.raltatia.thor.Config.Abilities;
import me.raltatia.thor.Config.Config;
import me.raltatia.thor.Config.Messages.Messages;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Thor extends JavaPlugin {
    private static Thor p;
    private static Abilities abilities;
    private static Config config;
    private static Messages messages;
    /**
     * A key lets that player use the hammer; the value picks damaging lightning (true) or the
     * effect only (false). PlayerListener removes the key on quit.
     */
    public static final Map<UUID, Boolean> hammers = new HashMap<>();
    /**
     * Each player's active cooldowns, which CMDCooldown adds to and removes from.
     */
    public static final Map<UUID, List<CMDCooldown>> cmdCooldowns = new HashMap<>();

    public void onEnable() {
        // Set first, because the listener and CMDCooldown pass Thor.p() to the scheduler.
        p = this;
        abilities = new Abilities();
        config = new Config();
        messages = new Messages();
        // Each command name has to be declared in the plugin's description file; otherwise
        // getCommand returns null.
        getCommand("thor").setExecutor(new ThorCommand());
        getCommand("thor").setTabCompleter(new ThorTabCompleter());
        getCommand("thor's").setExecutor(new ThorHammerCommand());
        getCommand("thor's").setTabCompleter(new ThorHammerTabCompleter());
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
    }

    public static Thor p() { return p; }
    public static String getPrefix() { return ChatColor.YELLOW + "[Thor] " + ChatColor.RED; }
    public static Config getConfiguration() { return config; }
    public static Abilities getAbilities() { return abilities; }
    public static Messages getMessages() { return messages; }

    public static void strike(Location loc, boolean painful) {
        World world = loc.getWorld();
        // strikeLightning is real lightning that can hurt and ignite, while strikeLightningEffect
        // only shows the flash and sound.
        if (painful) {
            world.strikeLightning(loc);
        } else {
            world.strikeLightningEffect(loc);
        }
        // The explosion depends only on configuration, so an effect-only strike can still explode.
        if (config.lightningExplosions()) {
            world.createExplosion(loc, config.lightningExplosionRadius());
        }
        if (config.fireworkExplosions()) {
            // The firework is detonated at once, so its burst appears at the strike point instead
            // of after a flight.
            Firework firework = (Firework) world.spawnEntity(loc, EntityType.FIREWORK);
            FireworkMeta fwMeta = firework.getFireworkMeta();
            Random random = new Random();
            // nextInt(17) gives 0 to 16; 0 to 15 map to their own colors and 16 falls to yellow,
            // so each of the 17 colors is equally likely. nextInt(5) likewise covers all 5 shapes.
            Color c1 = getFireworkColor(random.nextInt(17));
            Color c2 = getFireworkColor(random.nextInt(17));
            FireworkEffect.Type effectType = getFireworkEffect(random.nextInt(5));

            FireworkEffect effect = FireworkEffect.builder().withColor(c1).withFade(c2).with(effectType).build();
            fwMeta.addEffect(effect);

            firework.setFireworkMeta(fwMeta);
            firework.detonate();
        }
    }

    /**
     * Values 0 to 15 each give one color, and any other value gives yellow.
     */
    private static Color getFireworkColor(int ran) {
        switch (ran) {
            case 0:
                return Color.AQUA;
            case 1:
                return Color.BLACK;
            case 2:
                return Color.BLUE;
            case 3:
                return Color.FUCHSIA;
            case 4:
                return Color.GRAY;
            case 5:
                return Color.GREEN;
            case 6:
                return Color.LIME;
            case 7:
                return Color.MAROON;
            case 8:
                return Color.NAVY;
            case 9:
                return Color.OLIVE;
            case 10:
                return Color.ORANGE;
            case 11:
                return Color.PURPLE;
            case 12:
                return Color.RED;
            case 13:
                return Color.SILVER;
            case 14:
                return Color.TEAL;
            case 15:
                return Color.WHITE;
            default:
                return Color.YELLOW;
        }
    }

    /**
     * Values 0 to 3 give the first four shapes, and anything else gives STAR.
     */
    private static FireworkEffect.Type getFireworkEffect(int ran) {
        switch (ran) {
            case 0:
                return FireworkEffect.Type.BALL;
            case 1:
                return FireworkEffect.Type.BALL_LARGE;
            case 2:
                return FireworkEffect.Type.BURST;
            case 3:
                return FireworkEffect.Type.CREEPER;
            default:
                return FireworkEffect.Type.STAR;
        }
    }
}
