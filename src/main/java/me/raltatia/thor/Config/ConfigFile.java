package me.raltatia.thor.Config;

import java.io.File;

import me.raltatia.thor.Thor;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file of the data folder, copied there from the jar when it is missing.
 */
public class ConfigFile {
    private final String name;
    protected YamlConfiguration yml;

    public ConfigFile(String name) {
        this.name = name;
        reload();
    }

    public void reload() {
        File file = new File(Thor.p().getDataFolder(), name);
        if (!file.exists()) {
            Thor.p().saveResource(name, false);
        }
        yml = YamlConfiguration.loadConfiguration(file);
    }
}
