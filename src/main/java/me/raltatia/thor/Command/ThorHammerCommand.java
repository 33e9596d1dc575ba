/*
 * Toggles a player's Thor's Hammer mode, stored in the shared map Thor.hammers as false for the
 * plain hammer and true for the "-d" damaging one. Enabling a mode can also hand over the
 * configured hammer item. As with /thor, a repeat is refused while a matching "thors" cooldown
 * exists, and a cooldown is recorded after dispatch.
 */
package me.raltatia.thor.Command;

import java.util.Arrays;
import java.util.UUID;

import me.raltatia.thor.CMDCooldown;
import me.raltatia.thor.Thor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ThorHammerCommand implements CommandExecutor {
	private final String prefix = Thor.getPrefix();
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			UUID playerUUID = player.getUniqueId();
			if (Thor.cmdCooldowns.containsKey(playerUUID)) {
				for (CMDCooldown cooldown : Thor.cmdCooldowns.get(playerUUID)) {
					// Cooldowns are stored and matched under "thors" whatever label was typed, so
					// the same entries cover both config names checked at the end.
					if (cooldown.getCommand().equals("thors") && Arrays.equals(cooldown.getArgs(), args)) {
						player.sendMessage(prefix + "You must wait " + cooldown.getSeconds() + " seconds to use that command!");
						return true;
					}
				}
			}
			
			if (args.length == 0) {
				player.sendMessage(prefix + "Not enough arguments! Type /thor help!");
			} else if (args[0].equalsIgnoreCase("hammer")) {
				if (args.length == 1) {
					if (!hasPermission(player, "thor.friendly.hammer")) {
						return true;
					}
					// Disables only when the stored mode is the plain one. If the damaging mode is
					// on, the map holds true, so this falls to the else branch, overwrites it with
					// false and sends the enable message.
					if (Thor.hammers.containsKey(playerUUID) && Thor.hammers.get(playerUUID) == false) {
						// Disable Thor's Hammer
						Thor.hammers.remove(playerUUID);
						// Thor's Hammer disabled message
						Thor.getMessages().hammerFriendlyDisable(player);
					} else {
						// Enable Thor's Hammer
						Thor.hammers.put(playerUUID, false);
						// Each enable adds a fresh item when the config allows it, so switching on
						// repeatedly gives several items.
						if (Thor.getConfiguration().giveHammer()) {
							player.getInventory().addItem(new ItemStack(Thor.getConfiguration().getHammerItem()));
						}
						// Thor's Hammer enabled message
						Thor.getMessages().hammerFriendlyEnable(player);
					}
				} else if (args.length == 2) {
					// A second word other than "-d" sends no message but still reaches the
					// cooldown step.
					if (args[1].equalsIgnoreCase("-d")) {
						if (!hasPermission(player, "thor.painful.hammer")) {
							return true;
						}
						if (Thor.hammers.containsKey(playerUUID) && Thor.hammers.get(playerUUID) == true) {
							// Disable Thor's Hammer
							Thor.hammers.remove(playerUUID);
							// Thor's Hammer disabled message
							Thor.getMessages().hammerPainfulDisable(player);
						} else {
							// Enable Thor's Hammer
							Thor.hammers.put(playerUUID, true);
							if (Thor.getConfiguration().giveHammer()) {
								player.getInventory().addItem(new ItemStack(Thor.getConfiguration().getHammerItem()));
							}
							// Thor's Hammer enabled message
							Thor.getMessages().hammerPainfulEnable(player);
						}
					}
				} else {
					player.sendMessage(prefix + "Unknown command! Type /thor help !");
				}
			} else {
				player.sendMessage(prefix + "Unknown command! Type /thor help !");
			}
			
			// A positive cooldown under either "thors" or "thor's" records one entry under
			// "thors", the name the check at the top looks for.
			if (Thor.getConfiguration().getCooldown("thors", args) > 0 || Thor.getConfiguration().getCooldown("thor's", args) > 0) {
				if (!player.hasPermission("thor.cooldowns.override")) {
					new CMDCooldown(playerUUID, "thors", args);
				}
			}
		} else {
			sender.sendMessage(prefix + "Only players can have Thor's Hammer!");
		}
		return true;
	}
	
	// Permission
	private boolean hasPermission(Player player, String permissionNode) {
		// Sends the denial itself; callers return early and so skip the cooldown step.
		if (player.hasPermission(permissionNode)) {return true;}
		player.sendMessage(prefix + "You do not have permission to do that!");
		return false;
	}
}
