package org.bukkit;

/** Stand-in (stubs/) for the server API's chat colours, with the game's colour codes. */
public enum ChatColor {
    RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char alternate, String text) {
        return text.replaceAll(alternate + "([0-9a-fk-or])", "\u00a7$1");
    }
}
