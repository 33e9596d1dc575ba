/*
 * Handles join, quit, interact and move events for the hammer and the terrain abilities. Join and
 * quit set or schedule broadcast messages when both the configuration and the player's permission
 * allow them. A player who holds the configured hammer item and has a key in Thor.hammers calls
 * down lightning with a left click into the air and throws the held stack with a right click.
 * Movement starts repeating tasks kept in icePlayers and heightPlayers, at most one of each per
 * player. Each task cancels itself and drops its key when its condition ends, and onPlayerQuit
 * cancels and drops both.
 */
package me.raltatia.thor;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class PlayerListener implements Listener {

    /**
     * A key here means an ice task is running for that player, and it stops a second one from
     * being started.
     */
    private final Map<UUID, BukkitTask> icePlayers = new HashMap<>();
    /**
     * Same rule for the height task.
     */
    private final Map<UUID, BukkitTask> heightPlayers = new HashMap<>();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        if (Thor.getConfiguration().showLoginMessage1() && player.hasPermission("thor.login.first")) {
            e.setJoinMessage(Thor.getMessages().loginFirst(player));
        }
        if (Thor.getConfiguration().showLoginMessage2() && player.hasPermission("thor.login.second")) {
            // The login interval is in seconds and is multiplied by 20 to get ticks, so an
            // interval of 3 delays the broadcast by 60 ticks.
            new BukkitRunnable() {
                @Override
                public void run() {
                    Bukkit.broadcastMessage(Thor.getMessages().loginSecond(player));
                }
            }.runTaskLater(Thor.p(), Thor.getConfiguration().getLoginInterval() * 20);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        UUID playerUUID = player.getUniqueId();
        // Clearing the key, and cancelling the player's tasks, lets the player start fresh on the
        // next join.
        if (Thor.hammers.containsKey(playerUUID)) {
            Thor.hammers.remove(playerUUID);
        }
        if (icePlayers.containsKey(playerUUID)) {
            // remove returns the task, so it can be cancelled in the same step; without the cancel
            // the repeating task would keep running after the player has left.
            icePlayers.remove(playerUUID).cancel();
        }
        if (heightPlayers.containsKey(playerUUID)) {
            heightPlayers.remove(playerUUID).cancel();
        }
        if (Thor.getConfiguration().showLogoutMessage1() && player.hasPermission("thor.logout.first")) {
            e.setQuitMessage(Thor.getMessages().logoutFirst(player));
        }
        if (Thor.getConfiguration().showLogoutMessage2() && player.hasPermission("thor.logout.second")) {
            // Uses the same seconds-to-ticks conversion as the login broadcast; the runnable keeps
            // the Player object captured at quit time.
            new BukkitRunnable() {
                @Override
                public void run() {
                    Bukkit.broadcastMessage(Thor.getMessages().logoutSecond(player));
                }
            }.runTaskLater(Thor.p(), Thor.getConfiguration().getLogoutInterval() * 20);
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        UUID playerUUID = player.getUniqueId();
        // Both conditions are required, so holding the item without a hammers key does nothing,
        // and having a key while holding anything else does nothing.
        if (player.getItemInHand().getType() == Thor.getConfiguration().getHammerItem() && Thor.hammers.containsKey(playerUUID)) {
            if (e.getAction() == Action.LEFT_CLICK_AIR) {
                World world = player.getWorld();
                // The lightning lands on the block the player is looking at, searched up to 300
                // blocks away.
                Location target = player.getTargetBlock(null, 300).getLocation();
                // The stored Boolean picks the kind of strike: true gives real lightning, false
                // only the visual effect, as Thor.strike handles them.
                if (Thor.hammers.get(playerUUID)) {
                    Thor.strike(target, true);
                } else {
                    Thor.strike(target, false);
                }
                // nextInt(100)+1 gives 1..100, and the roll must be at most the chance. A chance of
                // 30 starts rain on rolls 1..30.
                if (Thor.getAbilities().useRain() && new Random().nextInt(100) + 1 <= Thor.getAbilities().getRainChance()) {
                    world.setStorm(true);
                }
            } else if (e.getAction() == Action.RIGHT_CLICK_AIR) {
                // The held stack is dropped at eye level and the hand is emptied, so the player
                // does not hold the hammer while it flies.
                Item item = player.getWorld().dropItem(player.getEyeLocation(), player.getItemInHand());
                item.setVelocity(player.getLocation().getDirection());
                player.setItemInHand(new ItemStack(Material.AIR));
                // The runnable runs every tick, 40 times in all. In runs 1 to 20 the velocity is
                // scaled by 0.9 and slows the item. Run 21 sees ticks equal to 20, flips the
                // velocity once and sets reverse, and from then on each run scales it by 1.15. Y
                // is reset to 0.08 before scaling on every run, so the item keeps a small upward
                // push (0.072 going out, 0.092 coming back).
                new BukkitRunnable() {

                    private int ticks = 40;
                    boolean reverse = false;

                    @Override
                    public void run() {
                        Vector newVelocity = item.getVelocity();
                        newVelocity.setY(0.08);
                        if (ticks <= 20 && !reverse) {
                            newVelocity.multiply(-1);
                            reverse = true;
                        }
                        item.setVelocity(newVelocity.multiply(reverse ? 1.15 : 0.9));
                        for (Entity entity : item.getNearbyEntities(1, 1, 1)) {
                            if (entity instanceof LivingEntity && !entity.equals(player)) {
                                // Each entity hit gets the same knockback: horizontal along the
                                // item's path, times 4. The thrower is never hit.
                                entity.setVelocity(newVelocity.clone().setY(0).multiply(4));
                                ((LivingEntity) entity).damage(4.0);
                            }
                        }
                        // After the 40th run the count reaches zero, so the item is stopped where
                        // it is and the task ends.
                        if (--ticks == 0) {
                            item.setVelocity(new Vector());
                            cancel();
                        }
                    }
                }.runTaskTimer(Thor.p(), 1L, 1L);
            }
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onPlayerMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        UUID playerUUID = player.getUniqueId();
        // The block directly under the block at the player's feet.
        Block under = player.getLocation().getBlock().getRelative(BlockFace.DOWN);
        // The task is started on the first move over ice or packed ice, provided the ability is on
        // and the player has permission. It runs at once and then every getIceInterval() seconds,
        // converted to ticks by multiplying by 20.
        if (Thor.getAbilities().useIce() && player.hasPermission("thor.ice") && (under.getType() == Material.ICE || under.getType() == Material.PACKED_ICE) && !icePlayers.containsKey(playerUUID)) {
            icePlayers.put(playerUUID, new BukkitRunnable() {
                @Override
                public void run() {
                    Location loc = player.getLocation();
                    Material iceType = loc.getBlock().getRelative(BlockFace.DOWN).getType();
                    // The check uses the player's current position on each run, so stepping off
                    // the ice ends the task at the next run and frees the key for a new task
                    // later.
                    if (iceType != Material.ICE && iceType != Material.PACKED_ICE) {
                        cancel();
                        icePlayers.remove(playerUUID);
                    } else {
                        // The radius is read on each run, and monsters appear at four points that
                        // far along plus and minus x and z, at the player's feet level. With
                        // radius 3 at x 10, z 5 they are (13,5), (7,5), (10,8) and (10,2); a
                        // monster spawns at a point only if that block is air.
                        int radius = Thor.getAbilities().getIceRadius();
                        Location spawn1 = loc.clone().add(radius, 0, 0);
                        Location spawn2 = loc.clone().subtract(radius, 0, 0);
                        Location spawn3 = loc.clone().add(0, 0, radius);
                        Location spawn4 = loc.clone().subtract(0, 0, radius);
                        World world = player.getWorld();
                        // Plain ice spawns zombies and packed ice spawns skeletons.
                        EntityType monster = iceType == Material.ICE ? EntityType.ZOMBIE : EntityType.SKELETON;
                        if (spawn1.getBlock().getType() == Material.AIR) {
                            world.spawnEntity(spawn1, monster);
                        }
                        if (spawn2.getBlock().getType() == Material.AIR) {
                            world.spawnEntity(spawn2, monster);
                        }
                        if (spawn3.getBlock().getType() == Material.AIR) {
                            world.spawnEntity(spawn3, monster);
                        }
                        if (spawn4.getBlock().getType() == Material.AIR) {
                            world.spawnEntity(spawn4, monster);
                        }
                    }
                }
            }.runTaskTimer(Thor.p(), 0L, Thor.getAbilities().getIceInterval() * 20));
        }
        // The high zone is tested first, so if a position meets both thresholds the high actions
        // are the ones chosen. The return ends the handler only after the ice logic has already
        // run.
        if (!heightPlayers.containsKey(playerUUID)) {
            boolean isHigh;
            if (Thor.getAbilities().useHeight(true) && e.getTo().getY() >= Thor.getAbilities().getY(true) && player.hasPermission("thor.height.high")) {
                isHigh = true;
            } else if (Thor.getAbilities().useHeight(false) && e.getTo().getY() <= Thor.getAbilities().getY(false) && player.hasPermission("thor.height.low")) {
                isHigh = false;
            } else {
                return;
            }
            // getInterval(isHigh) is passed straight through as the period in ticks, without the
            // multiplication by 20 used for ice.
            heightPlayers.put(playerUUID, new BukkitRunnable() {
                @Override
                public void run() {
                    // && binds more tightly than ||, so the test reads as (high and at or above
                    // the high Y) or (low and at or below the low Y). The else branch ends the
                    // task and frees the key.
                    if (isHigh && player.getLocation().getY() >= Thor.getAbilities().getY(true) || !isHigh && player.getLocation().getY() <= Thor.getAbilities().getY(false)) {
                        // The actions run in this order, and each one sees the health left by the
                        // one before. With health 19.5 and a maximum of 20, increase gives 20, and
                        // a following decrease gives 19. Heal then fills health to the maximum,
                        // and kill sets it to 0 whatever came before.
                        if (Thor.getAbilities().useHeightActionIncrease(isHigh) && player.getHealth() < 20.0D) {
                            player.setHealth(Math.min(player.getHealth() + 1.0D, player.getMaxHealth()));
                        }
                        if (Thor.getAbilities().useHeightActionDecrease(isHigh)) {
                            player.setHealth(Math.max(player.getHealth() - 1.0D, 0.0D));
                        }
                        if (Thor.getAbilities().useHeightActionHeal(isHigh) && player.getHealth() < player.getMaxHealth()) {
                            player.setHealth(player.getMaxHealth());
                        }
                        if (Thor.getAbilities().useHeightActionKill(isHigh)) {
                            player.setHealth(0.0D);
                        }
                        if (Thor.getAbilities().useHeightActionCommand(isHigh)) {
                            // PLAYERNAME is replaced by the player's display name before the
                            // prefix is checked.
                            String command = Thor.getAbilities().getHeightActionCommand(isHigh).replace("PLAYERNAME", player.getDisplayName());
                            // Commands prefixed with "P: " run as the player, others as the console
                            if (command.startsWith("P: ")) {
                                command = command.replace("P: ", "");
                                Bukkit.dispatchCommand(player, command);
                            } else {
                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
                            }
                        }
                    } else {
                        cancel();
                        heightPlayers.remove(playerUUID);
                    }
                }
            }.runTaskTimer(Thor.p(), 0L, Thor.getAbilities().getInterval(isHigh)));
        }
    }
}
