/*
 * Reads ability settings from the yml field on every call instead of keeping copies, so values
 * that reload re-reads take effect at once. Rain and ice use fixed keys, while each height method
 * takes the zone flag and builds its key from the shared zone prefix.
 */
package me.raltatia.thor.Config;

/**
 * abilities.yml. A high of true reads the high zone's settings, false the low zone's.
 */
public class Abilities extends ConfigFile {

    public Abilities() {
        super("abilities.yml");
    }

    /**
     * With no defaults set, a key missing from the file reads as false here and as 0 in the int
     * getters.
     */
    public boolean useRain() { return yml.getBoolean("rain.enabled"); }
    public int getRainChance() { return yml.getInt("rain.chance"); }
    public boolean useIce() { return yml.getBoolean("ice.enabled"); }
    public int getIceRadius() { return yml.getInt("ice.radius"); }
    public int getIceInterval() { return yml.getInt("ice.interval"); }
    public boolean useHeight(boolean high) { return yml.getBoolean(zone(high) + "enabled"); }
    public int getY(boolean high) { return yml.getInt(zone(high) + "y"); }
    public int getInterval(boolean high) { return yml.getInt(zone(high) + "interval"); }
    public boolean useHeightActionIncrease(boolean high) { return yml.getBoolean(zone(high) + "actions.increase"); }
    public boolean useHeightActionDecrease(boolean high) { return yml.getBoolean(zone(high) + "actions.decrease"); }
    public boolean useHeightActionHeal(boolean high) { return yml.getBoolean(zone(high) + "actions.heal"); }
    public boolean useHeightActionKill(boolean high) { return yml.getBoolean(zone(high) + "actions.kill"); }
    public boolean useHeightActionCommand(boolean high) { return yml.getBoolean(zone(high) + "actions.command"); }
    /**
     * The command text sits directly under the zone, beside actions, while its switch is
     * actions.command: getHeightActionCommand(true) reads "height.high.command".
     */
    public String getHeightActionCommand(boolean high) { return yml.getString(zone(high) + "command"); }

    private String zone(boolean high) {
        return high ? "height.high." : "height.low.";
    }
}
