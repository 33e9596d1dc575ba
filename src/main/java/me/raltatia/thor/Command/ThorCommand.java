/*
 * Handles every /thor subcommand for players: striking themselves, a looked-at block or another
 * online player, showing paged help, a delayed rage-quit kick, reloading the three config files,
 * and listing or clearing another player's cooldowns. The shared map Thor.cmdCooldowns, keyed by
 * player UUID, is read first to refuse a repeated invocation. After dispatch, a new CMDCooldown is
 * created when the configuration gives this argument list a positive cooldown. Permission checks
 * go through hasPermission, which already tells the player about a refusal, so a failing branch
 * just returns and skips the cooldown step. Console senders only get an error message.
 */
package me.raltatia.thor.Command;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.raltatia.thor.CMDCooldown;
import me.raltatia.thor.Thor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ThorCommand implements CommandExecutor {
	/**
	 * Read once when this executor is built; the reload branch below does not refresh this field.
	 */
	private final String prefix = Thor.getPrefix();
	
	/**
	 * Always returns true, so Bukkit never prints the command's usage text; every error is
	 * reported to the sender directly.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			// Refuse the command while this exact /thor invocation is still on cooldown
			if (Thor.cmdCooldowns.containsKey(player.getUniqueId())) {
				// Matching uses Arrays.equals on the raw strings, so it is exact and
				// case-sensitive: a cooldown on "destroy" does not block "destroy -d" or
				// "DESTROY". This check runs before any permission check.
				for (CMDCooldown cooldown : Thor.cmdCooldowns.get(player.getUniqueId())) {
					if (cooldown.getCommand().equals("thor") && Arrays.equals(cooldown.getArgs(), args)) {
						player.sendMessage(prefix + "You must wait " + cooldown.getSeconds() + " seconds to use that command!");
						return true;
					}
				}
			}
			
			String playerName = player.getDisplayName();
			Location loc = player.getLocation();
			
			// Even this usage error, and every unknown-command message below, reaches the cooldown
			// step at the end of the method.
			if (args.length == 0) {
				player.sendMessage(prefix + "Not enough arguments! Type /thor help !");
			} else if (args[0].equalsIgnoreCase("destroy")) {
				// The argument count picks the variant: one word strikes the sender, two add "-d"
				// or "look", three are "look -d" or "player <name>", and four are "player <name>
				// -d". Within destroy, the boolean passed to Thor.strike is true only on the "-d"
				// variants.
				if (args.length == 1) {
					if (!hasPermission(player, "thor.destroy.friendly.me")) {
						return true;
					}
					Thor.strike(loc, false);
					Thor.getMessages().meFriendly(player);
				} else if (args.length == 2) {
					if (args[1].equalsIgnoreCase("-d")) {
						if (!hasPermission(player, "thor.destroy.painful.me")) {
							return true;
						}
						Thor.strike(loc, true);
						Thor.getMessages().mePainful(player);
					} else if (args[1].equalsIgnoreCase("look")) {
						if (!hasPermission(player, "thor.destroy.friendly.look")) {
							return true;
						}
						// Strikes the block the player is looking at within 50 blocks, with null
						// passed as the transparent-material set.
						Location target = player.getTargetBlock(null, 50).getLocation();
						Thor.strike(target, false);
						Thor.getMessages().lookFriendly(player);
					} else {
						player.sendMessage(prefix + " Unknown command. Please type /thor help !");
					}
				} else if (args.length == 3) {
					if (args[1].equalsIgnoreCase("look") && args[2].equalsIgnoreCase("-d")) {
						if (!hasPermission(player, "thor.destroy.painful.look")) {
							return true;
						}
						Location target = player.getTargetBlock(null, 50).getLocation();
						Thor.strike(target, true);
						Thor.getMessages().lookPainful(player);
					} else if (args[1].equalsIgnoreCase("player")) {
						if (!hasPermission(player, "thor.destroy.friendly.other")) {
							return true;
						}
						// An offline name only produces a message, but the cooldown for these args
						// is still recorded below.
						Player target = Bukkit.getServer().getPlayer(args[2]);
						if (target != null) {
							Location targetLoc = target.getLocation();
							Thor.strike(targetLoc, false);
							
							Thor.getMessages().playerFriendlyPlayer(player, target);
							Thor.getMessages().playerFriendlyTarget(player, target);
						} else {
							player.sendMessage(prefix + args[2] + " is not online right now!");
						}
					} else {
						player.sendMessage(prefix + " Unknown command. Please type /thor help !");
					}
				} else if (args.length == 4) {
					// thor destroy player <player> -d
					if (args[1].equalsIgnoreCase("player") && args[3].equalsIgnoreCase("-d")) {
						if (!hasPermission(player, "thor.destroy.painful.other")) {
							return true;
						}
						Player target = Bukkit.getServer().getPlayer(args[2]);
						if (target != null) {
							Location targetLoc = target.getLocation();
							Thor.strike(targetLoc, true);

							Thor.getMessages().playerPainfulPlayer(player, target);
							Thor.getMessages().playerPainfulTarget(player, target);
						} else {
							player.sendMessage(prefix + args[2] + " is not online right now!");
						}
					} else {
						player.sendMessage(prefix + " Unknown command. Please type /thor help !");
					}
				} else {
					player.sendMessage(prefix + " Unknown command. Please type /thor help !");
				}
			} else if (args[0].equalsIgnoreCase("help")) {
				if (!hasPermission(player, "thor.help")) {
					return true;
				}
				// The page stays 1 when no page is given or when args[1] is not a number.
				int pageNum = 1;
				if (args.length == 2) {
					try {
						pageNum = Integer.parseInt(args[1]);
					} catch (NumberFormatException ignored) {}
				}
				ChatColor y = ChatColor.YELLOW;
				ChatColor r = ChatColor.RED;
				
				// Any page other than 2 or 3 falls to default, so "/thor help 7" and "/thor help
				// abc" both show page 1.
				switch (pageNum) {
				case 2:
					player.sendMessage(y + "------------------- [ Thor" + r + " Help <2/3> " + y + "] ----------------");
					player.sendMessage(y + "<..>" + r + " is required. " + y + "[..]" + r + " is optional.");
					player.sendMessage(y + "/thor's hammer" + r + " - Thor's hammer!");
					player.sendMessage(y + "/thor's hammer -d" + r + " - Thor's hammer with damage!");
					player.sendMessage(y + "/thor ragequit" + r + " - Ragequit, Thor style!");
					player.sendMessage(y + "/thor ragequit -d" + r + " - Ragequit with damage, Thor style!");
					break;
				case 3:
					player.sendMessage(y + "------------------- [ Thor" + r + " Help <3/3> " + y + "] ----------------");
					player.sendMessage(y + "<..>" + r + " is required. " + y + "[..]" + r + " is optional.");
					player.sendMessage(y + "/thor reload" + r + " - Reload the config.yml");
					player.sendMessage(y + "/thor cooldowns index <player>" + r + " - Get all cooldowns of a player!");
					player.sendMessage(y + "/thor cooldowns remove <player> <index>" + r + " - Remove player cooldown!");
					player.sendMessage(y + "/thor cooldowns reset <player>" + r + " - Reset all player cooldowns!");
					break;
				default:
					player.sendMessage(y + "------------------- [ Thor" + r + " Help <1/3> " + y + "] ----------------");
					player.sendMessage(y + "<..>" + r + " is required. " + y + "[..]" + r + " is optional.");
					player.sendMessage(y + "/thor help [page #]" + r + " - Flip through help menus");
					player.sendMessage(y + "/thor destroy" + r + " - Strike yourself!");
					player.sendMessage(y + "/thor destroy -d" + r + " - Strike yourself with damage!");
					player.sendMessage(y + "/thor destroy look" + r + " - Strike where you are looking!");
					player.sendMessage(y + "/thor destroy look -d" + r + " - Strike where you are looking with damage!");
					player.sendMessage(y + "/thor destroy player <player>" + r + " - Strike a player!");
					player.sendMessage(y + "/thor destroy player <player> -d" + r + " - Strike a player with damage!");
					break;
				}
			} else if (args[0].equalsIgnoreCase("ragequit")) {
				// One word is the plain rage-quit; with two words, any second word, not only "-d",
				// selects the damaging strike.
				if (args.length == 1) {
					if (!hasPermission(player, "thor.friendly.ragequit")) {
						return true;
					}
					Thor.p().getServer().broadcastMessage(prefix + "Thor ANGRY!");
					// Scheduled 40 ticks later, about two seconds on a server running at 20 ticks
					// per second, so the "ANGRY" broadcast arrives before the strike and the kick.
					new BukkitRunnable() {
						@Override
						public void run() {
							Thor.p().getServer().broadcastMessage(prefix + "Thor RAGEQUIT!");
							
							// The location is read when the task runs, so a player who moved
							// during the delay is struck where they now stand.
							Thor.strike(player.getLocation(), false);
							player.kickPlayer("You just rage quit, Thor style!");
						}
					}.runTaskLater(Thor.p(), 40L);
				} else if (args.length == 2) {
					if (!hasPermission(player, "thor.painful.ragequit")) {
						return true;
					}
					Thor.p().getServer().broadcastMessage(prefix + "Thor ANGRY!");
					new BukkitRunnable() {
						@Override
						public void run() {
							Thor.p().getServer().broadcastMessage(prefix + "Thor RAGEQUIT!");
							
							Thor.strike(player.getLocation(), true);
							player.kickPlayer("You just rage quit, Thor style!");
						}
					}.runTaskLater(Thor.p(), 40L);
				} else {
					player.sendMessage(prefix + " Unknown command. Please type /thor help !");
				}
			} else if (args[0].equalsIgnoreCase("reload") && args.length == 1) {
				if (!hasPermission(player, "thor.reload")) {
					return true;
				}
				// Reloads abilities, then config, then messages, before confirming to the sender.
				Thor.getAbilities().reload();
				Thor.getConfiguration().reload();
				Thor.getMessages().reload();
				player.sendMessage(prefix + "The abilities.yml, config.yml, and messages.yml files have been reloaded!");
			} else if (args[0].equalsIgnoreCase("cooldowns") && (args.length == 3 || args.length == 4)) {
				// The target is resolved, and "has no cooldowns" is reported, before the
				// subcommand's permission is checked, so these messages also reach senders who
				// lack that permission. args[2] exists because this branch requires three or four
				// words.
				Player target = Thor.p().getServer().getPlayer(args[2]);
				if (target == null) {
					player.sendMessage(prefix + args[2] + " is not online right now!");
					return true;
				}
				UUID targetUUID = target.getUniqueId();
				String targetName = target.getDisplayName();
				if (!Thor.cmdCooldowns.containsKey(targetUUID)) {
					player.sendMessage(prefix + targetName + " has no cooldowns!");
					return true;
				}
				if (args.length == 3) {
					if (args[1].equalsIgnoreCase("index")) { // thor cooldowns index <player>
						if (!hasPermission(player, "thor.cooldowns.index")) {
							return true;
						}
						List<CMDCooldown> cooldowns = Thor.cmdCooldowns.get(targetUUID);
						// Indexes are list positions starting at 0, the same numbers that the
						// remove subcommand and the tab completer use.
						for (int i = 0; i < cooldowns.size(); i++) {
							player.sendMessage(prefix + "Index " + i + " = " + cooldowns.get(i).getFullCommand());
						}
					} else if (args[1].equalsIgnoreCase("reset")) { // thor cooldowns reset <player>
						if (!hasPermission(player, "thor.cooldowns.reset")) {
							return true;
						}
						// Drops the target's whole list from the shared map in one step.
						Thor.cmdCooldowns.remove(targetUUID);
						player.sendMessage(prefix + "You removed all cooldowns for " + targetName + "!");
						target.sendMessage(prefix + playerName + " removed all your cooldowns!");
					} else {
						player.sendMessage(prefix + " Unknown command. Please type /thor help !");
					}
				} else {
					if (args[1].equalsIgnoreCase("remove")) { // thor cooldowns remove <player> <index>
						if (!hasPermission(player, "thor.cooldowns.remove")) {
							return true;
						}
						int index;
						try {
							// Negative numbers parse here and are then rejected by the range check
							// below.
							index = Integer.parseInt(args[3]);
						} catch (NumberFormatException err) {
							player.sendMessage(prefix + "Invalid cooldown index!");
							return true;
						}
						List<CMDCooldown> cooldowns = Thor.cmdCooldowns.get(targetUUID);
						
						// Out-of-range indexes become null instead of throwing; with three
						// cooldowns, index 3 or -1 gives "Invalid cooldown index!".
						CMDCooldown cooldown = index >= 0 && index < cooldowns.size() ? cooldowns.get(index) : null;
						if (cooldown == null) {
							player.sendMessage(prefix + "Invalid cooldown index!");
						} else {
							// Removal is left to the cooldown object rather than done on the list
							// here; its full command text is still read afterwards for both
							// messages.
							cooldown.remove();
							player.sendMessage(prefix + targetName + " no longer has a cooldown for " + cooldown.getFullCommand() + " !");
							target.sendMessage(prefix + playerName + " removed your cooldown for " + cooldown.getFullCommand() + " !");
						}
					} else {
						player.sendMessage(prefix + " Unknown command. Please type /thor help !");
					}
				}
			} else {
				player.sendMessage(prefix + " Unknown command. Please type /thor help !");
			}
			
			// Reached by every branch that did not return early. The lookup uses the same "thor"
			// name and args as the check at the top, and holders of thor.cooldowns.override never
			// get a cooldown.
			if (Thor.getConfiguration().getCooldown("thor", args) > 0 && !player.hasPermission("thor.cooldowns.override")) {
				new CMDCooldown(player.getUniqueId(), "thor", args);
			}
		} else {
			sender.sendMessage(prefix + "Thor commands can only be used by a player!");
		}
		return true;
	}
	
	// Permission
	private boolean hasPermission(Player player, String permissionNode) {
		if (player.hasPermission(permissionNode)) {
			return true;
		}
		player.sendMessage(prefix + "You do not have permission to do that!");
		return false;
	}
}
