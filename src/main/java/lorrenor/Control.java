/*
 * Runs the control command: a sender with the help permission gets a usage listing when no
 * arguments are given, or reloads the plugin configuration with the single argument reload; anyone
 * else is refused.
 */
package lorrenor;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Control implements CommandExecutor {
	Main plugin;
	private Player sender;
	/**
	 * Keeps the plugin so that reload can reach its configuration.
	 */
	public Control(Main plugin) { 
	this.plugin = plugin; 
	} 
	Player p = sender;

	private String prefix;
		@Override
	    public boolean onCommand( CommandSender sender, Command cmd, String label, String[] args ) {

			prefix = ChatColor.LIGHT_PURPLE + "[ServerControl] ";

		    // This one permission gates both the listing and the reload; there is no separate
		    // reload permission.
		    if(sender.hasPermission("servercontrol.help")){
	                if( args.length == 0 ) {
	                	sender.sendMessage(ChatColor.GOLD+"----------------------------------");
	                	sender.sendMessage(ChatColor.AQUA+"Server Control");
	                	sender.sendMessage(ChatColor.BLUE+"Plugin by Stonemason42");
	                	sender.sendMessage(ChatColor.RED+"Version 1.0");
	                	sender.sendMessage(ChatColor.WHITE+">"+ChatColor.GREEN+"Work: Enables work mode. (/work)");
	                	sender.sendMessage(ChatColor.WHITE+">"+ChatColor.GREEN+"Warn: Warn a User. (/warn)");
	                	sender.sendMessage(ChatColor.WHITE+">"+ChatColor.GREEN+"Stealth: Says you logged in or out. (/stealth)");
	                	sender.sendMessage(ChatColor.WHITE+">"+ChatColor.GREEN+"Reload: Reloads the config. (/control reload)");
	                	sender.sendMessage(ChatColor.GREEN+"More to be added later...");
	                	sender.sendMessage(ChatColor.GOLD+"----------------------------------");
	                }
	                // Two or more arguments match neither branch and fall through to the final
	                // return with no reply.
	                if( args.length == 1 ) {
	                	if( args[0].equalsIgnoreCase( "reload" ) ) {
	                		// Rereads config.yml from disk, so Main's later getConfig lookups,
	                		// such as the kick and MOTD texts, see the new values.
	                		plugin.reloadConfig();
	                		sender.sendMessage(prefix + ChatColor.GREEN + "Configuration Reloaded!");
	                		return true;
	                	}else{
	        	        	sender.sendMessage(prefix + ChatColor.RED + "No other arguments allowed. Do /control for help.");
	        	        }
	                }
	        }else{
	        	sender.sendMessage(ChatColor.RED + "No Permissions");
	        }
	        // Returning true in every case means the server never prints the command's usage text
	        // on its own.
	        return true;
	    }
}
