package org.bukkit.scheduler;

import org.bukkit.Bukkit;

/** Stand-in (stubs/) for a scheduled task, counted in ticks. */
public class BukkitTask {
    private final Runnable runnable;
    private final long period;
    private long next;
    private boolean cancelled;

    public BukkitTask(Runnable runnable, long next, long period) {
        this.runnable = runnable;
        this.next = next;
        this.period = period;
    }

    public void cancel() { cancelled = true; }

    /** Runs the task when it is due at this tick; false once it is done. */
    public boolean tick(long now) {
        if (!cancelled && next == now) {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().print("task error: " + e);
            }
            next += period;
        }
        return !cancelled && next > now;
    }
}
