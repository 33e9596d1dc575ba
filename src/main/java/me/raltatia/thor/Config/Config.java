/*
 * Reads config.yml on each call. Cooldown lengths are looked up by the whole command line, and the
 * other methods give the hammer item, the lightning effects and the login and logout message
 * switches.
 */
package me.raltatia.thor.Config;

import org.bukkit.Material;

public class Config extends ConfigFile {

    public Config() {
        super("config.yml");
    }

    /**
     * Seconds set for the command line as typed, such as "thor destroy -d", or 0. The hammer
     * command gives the same seconds under "thors" and "thor's".
     */
    public int getCooldown(String command, String[] args) {
        // One space goes before each argument: command thor with args {"destroy", "-d"} gives the
        // path "cooldowns.thor destroy -d", read as a nested key under cooldowns, and no args give
        // just "cooldowns.thor".
        String words = args.length == 0 ? "" : " " + String.join(" ", args);
        if (command.equals("thors") || command.equals("thor's")) {
            // Math.max lets either spelling's entry decide, so "thor's hammer: 3" alone also gives
            // 3 for thors, whose missing entry reads as 0.
            return Math.max(yml.getInt("cooldowns.thors" + words), yml.getInt("cooldowns.thor's" + words));
        }
        return yml.getInt("cooldowns." + command + words);
    }

    public boolean giveHammer() { return yml.getBoolean("hammer.give"); }
    /**
     * Enum.valueOf needs the exact constant name, such as IRON_AXE, and throws on any other text.
     */
    public Material getHammerItem() { return Material.valueOf(yml.getString("hammer.item")); }
    public boolean lightningExplosions() { return yml.getBoolean("lightning.explosions"); }
    public float lightningExplosionRadius() { return (float) yml.getDouble("lightning.explosionRadius"); }
    public boolean fireworkExplosions() { return yml.getBoolean("lightning.fireworks"); }
    public boolean showLoginMessage1() { return yml.getBoolean("login.first"); }
    public boolean showLoginMessage2() { return yml.getBoolean("login.second"); }
    public int getLoginInterval() { return yml.getInt("login.interval"); }
    public boolean showLogoutMessage1() { return yml.getBoolean("logout.first"); }
    public boolean showLogoutMessage2() { return yml.getBoolean("logout.second"); }
    public int getLogoutInterval() { return yml.getInt("logout.interval"); }
}
