/*
 * Counts down a cooldown for one command and its arguments for one player. The constructor reads
 * the seconds from configuration, adds itself to that player's list in Thor.cmdCooldowns, and
 * starts a task that runs once a second and lowers the count. When the count reaches zero the task
 * calls remove, which takes the entry out of the shared list and stops the task.
 */
package me.raltatia.thor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class CMDCooldown {

    private final UUID playerUUID;
    private final String command;
    private final String[] args;
    private int seconds;
    private final BukkitTask task;

    public CMDCooldown(UUID playerUUID, String command, String[] args) {
        this.playerUUID = playerUUID;
        this.command = command;
        this.args = args;
        // A configured value of 0 or less still keeps the entry for one second, because the first
        // tick already takes the count to zero or below.
        seconds = Thor.getConfiguration().getCooldown(command, args);

        List<CMDCooldown> cooldowns = Thor.cmdCooldowns.containsKey(playerUUID) ? Thor.cmdCooldowns.get(playerUUID) : new ArrayList<>();
        cooldowns.add(this);
        Thor.cmdCooldowns.put(playerUUID, cooldowns);

        // Runs every 20 ticks (one second), the first time one second after the command.
        task = new BukkitRunnable() {
            @Override
            public void run() {
                // The count is lowered before the test, so with 3 seconds it reads 2, 1 and 0 at
                // the first three ticks, and the entry goes at the third tick.
                if (--seconds <= 0) {
                    remove();
                }
            }
        }.runTaskTimer(Thor.p(), 20L, 20L);
    }

    public String getCommand() {
        return command;
    }

    public String[] getArgs() {
        return args;
    }

    public String getFullCommand() {
        StringBuilder fullCommand = new StringBuilder().append("/").append(command);
        for (String arg : args) {
            fullCommand.append(" ").append(arg);
        }
        return fullCommand.toString();
    }

    public int getSeconds() {
        return seconds;
    }

    public void remove() {
        List<CMDCooldown> cooldowns = Thor.cmdCooldowns.get(playerUUID);
        if (cooldowns != null && cooldowns.contains(this)) {
            cooldowns.remove(this);
            Thor.cmdCooldowns.put(playerUUID, cooldowns);
        }

        task.cancel();
    }

}
