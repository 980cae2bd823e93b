/*
 * Gates operator status behind a shared password kept in the plugin config. An /op <player> from a
 * sender with op.give or op status adds the target's name to a pending list and prompts them, and
 * that player then runs /oppassword <password>, where a match grants op and a mismatch drops the
 * request. /op changepass checks the current password before storing a new one.
 */
package org.quamedor.oppassword;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class OPPassword extends JavaPlugin {

	// Names of players with a pending OP request
	public final ArrayList<String> pendingPlayers = new ArrayList<String>();
    /**
     * Assigned in onEnable, so the command handlers rely on onEnable having run first.
     */
    public FileConfiguration config;
	
	@Override
	public void onDisable() {
		System.out.println("[OPPassword] v1.0 Disabled!");
	}

	@Override
	public void onEnable() {
		System.out.println("[OPPassword] v1.0 Enabled!");
		config = getConfig();
        // With copyDefaults and saveConfig, this writes the Password key to disk only when it is
        // absent, leaving an existing password in place.
        config.addDefault("Password", "inputpasswordherelol1234");
        config.options().copyDefaults(true);
        saveConfig();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {
		if (cmd.getName().equalsIgnoreCase("op")) {
			if (args.length == 1) {
				
				Player player = getServer().getPlayer(args[0]);
				if (player == null) {
					sender.sendMessage(ChatColor.RED + "[OPPassword] That player is not on at the moment!");
					return true;
				}
				if (sender.hasPermission("op.give") || sender.isOp()) {
					// Names are added without a duplicate check, so two requests for one player
					// leave two entries, and a single remove drops only one.
					pendingPlayers.add(player.getName());
					sender.sendMessage(ChatColor.RED + "Sent an OP request to " + player.getName() + "!");
					System.out.println(sender.getName() + " sent an OP request to " + player.getName());
					player.sendMessage(ChatColor.RED + "Please enter the password!");
					player.sendMessage(ChatColor.RED + "Format: /oppassword <password>");
					return true;
		        }
				else {
					sender.sendMessage(ChatColor.DARK_RED + "[OPPassword] You don't have permission for that!");
				}
		        
		        
			}
			else if (args.length == 3){
				if (args[0].equalsIgnoreCase("changepass")){
					// Password comparison ignores case, and it runs before the permission check.
					if (!args[1].equalsIgnoreCase(config.getString("Password"))){
						sender.sendMessage(ChatColor.RED + "The current OPPassword is incorrect!");
						sender.sendMessage(ChatColor.RED + "Format: /op changepass [current-pass] [new-pass]");
						return true;
					}
					if (sender.hasPermission("op.changepass") || sender.isOp()) {
						
						config.set("Password", args[2]);
						saveConfig();
						reloadConfig();
						
						sender.sendMessage(ChatColor.GREEN + "Sucessfully changed password!");
						
						return true;
			        }
				}
			}
				
				
		}
        
        
		
		if (cmd.getName().equalsIgnoreCase("oppassword")) {
			if (args.length == 1) {
				Player player = (Player) sender;
				if (pendingPlayers.contains(player.getName())) {
					if (args[0].equalsIgnoreCase(config.getString("Password"))) {
						// On success the name stays on the pending list.
						player.setOp(true);
						player.sendMessage(ChatColor.YELLOW + "You are now OP!");
						System.out.println(player.getName() + " is now OP!");
						System.out.println(player.getName() + "'s IP: " + player.getAddress().getAddress().getHostAddress());
						return true;
					}
					else {
						sender.sendMessage(ChatColor.RED + "[OPPassword] Invalid Password!");
						pendingPlayers.remove(player.getName());
						return true;
					}
				}
				else {
					player.sendMessage(ChatColor.RED + "[OPPassword] You have no pending requests!");
				}
			}
		}		
		// A false return makes Bukkit send the command's usage text.
		return false;
	}

}
