/*
 * Every message goes through one helper that reads its key and fills in the names, and the public
 * methods either send the result or, for login and logout, return it to the caller. Single-player
 * messages pass the player as both name sources, so TARGETNAME then shows the player too. In the
 * player-and-target pairs, the Player variant goes to the sender and the Target variant to the
 * target.
 */
package me.raltatia.thor.Config.Messages;

import me.raltatia.thor.Config.ConfigFile;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * messages.yml, one key per method. PLAYERNAME stands for the player's display name and TARGETNAME
 * for the target's.
 */
public class Messages extends ConfigFile {

    public Messages() {
        super("messages.yml");
    }

    public void meFriendly(Player player) { player.sendMessage(get("meFriendly", player, player)); }
    public void mePainful(Player player) { player.sendMessage(get("mePainful", player, player)); }
    public void lookFriendly(Player player) { player.sendMessage(get("lookFriendly", player, player)); }
    public void lookPainful(Player player) { player.sendMessage(get("lookPainful", player, player)); }
    public void hammerFriendlyEnable(Player player) { player.sendMessage(get("hammerFriendlyEnable", player, player)); }
    public void hammerFriendlyDisable(Player player) { player.sendMessage(get("hammerFriendlyDisable", player, player)); }
    public void hammerPainfulEnable(Player player) { player.sendMessage(get("hammerPainfulEnable", player, player)); }
    public void hammerPainfulDisable(Player player) { player.sendMessage(get("hammerPainfulDisable", player, player)); }
    public void playerFriendlyPlayer(Player player, Player target) { player.sendMessage(get("playerFriendlyPlayer", player, target)); }
    public void playerPainfulPlayer(Player player, Player target) { player.sendMessage(get("playerPainfulPlayer", player, target)); }
    public void playerFriendlyTarget(Player player, Player target) { target.sendMessage(get("playerFriendlyTarget", player, target)); }
    public void playerPainfulTarget(Player player, Player target) { target.sendMessage(get("playerPainfulTarget", player, target)); }
    public String loginFirst(Player player) { return get("loginFirst", player, player); }
    public String loginSecond(Player player) { return get("loginSecond", player, player); }
    public String logoutFirst(Player player) { return get("logoutFirst", player, player); }
    public String logoutSecond(Player player) { return get("logoutSecond", player, player); }

    /**
     * Colour codes are translated before names go in, so an & inside a display name stays literal:
     * "&ePLAYERNAME hits TARGETNAME" with Alex and Bo becomes "§eAlex hits Bo".
     */
    private String get(String key, Player player, Player target) {
        // PLAYERNAME is replaced first, so a display name that itself contains the text TARGETNAME
        // would be replaced by the target's name.
        return ChatColor.translateAlternateColorCodes('&', yml.getString(key))
                .replace("PLAYERNAME", player.getDisplayName()).replace("TARGETNAME", target.getDisplayName());
    }
}
