package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

/** Stand-in (stubs/) for the base class of a plug-in's main class. */
public abstract class JavaPlugin {
    private File dataFolder;

    public void onEnable() {}

    /** How the server hands over the data folder before enabling the plug-in. */
    public void enable(File dataFolder) {
        this.dataFolder = dataFolder;
        onEnable();
    }

    public Server getServer() { return Bukkit.getServer(); }
    public File getDataFolder() { return dataFolder; }
    public Command getCommand(String name) { return getServer().getPluginCommand(name); }

    /** Copies a file of the plug-in's jar into the data folder. */
    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            file.getParentFile().mkdirs();
            if (replace || !file.exists()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
