package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in (stubs/) for a task body that the plug-in schedules and may cancel from inside. */
public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public BukkitTask runTaskLater(JavaPlugin plugin, long delay) { return task = Bukkit.getServer().schedule(this, delay, 0); }
    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) { return task = Bukkit.getServer().schedule(this, delay, period); }
    public void cancel() { task.cancel(); }
}
