/*
 * Lets a sender with the stealth permission announce a faked join or quit, using the same yellow
 * text that Main broadcasts for the real joins and quits it hides from stealth holders.
 */
package lorrenor;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stealth implements CommandExecutor {
	Main plugin;
	public Stealth(Main plugin) { 
	this.plugin = plugin; 
	} 
	private Player sender;
	Player p = sender;
	private String prefix;
	@Override
	public boolean onCommand( CommandSender sender, Command cmd, String label, String[] args ) {

	prefix = ChatColor.LIGHT_PURPLE + "[ServerControl] ";

 	if(sender.hasPermission("servercontrol.stealth")){
       if( args.length == 0 ) {
       	sender.sendMessage(ChatColor.GOLD+"----------------------------------");
       	sender.sendMessage(ChatColor.AQUA+"Server Control-->Stealth Login");
       	sender.sendMessage(ChatColor.BLUE+"Plugin by Stonemason42");
       	sender.sendMessage(ChatColor.RED+"Usage /stealth <join/quit>");
       	sender.sendMessage(ChatColor.GOLD+"----------------------------------");
       }
       // Only the first argument is read; any words after join or quit are ignored.
       if( args.length != 0 ) {
       	if( args[0].equalsIgnoreCase( "join" ) ) {
               // Uses the sender's name, so the command works from any sender, not only players.
               plugin.getServer().broadcastMessage(ChatColor.YELLOW + sender.getName() + " joined the game");
               
           }else
           if( args[0].equalsIgnoreCase( "quit" ) ) {
           plugin.getServer().broadcastMessage(ChatColor.YELLOW + sender.getName() + " left the game");
       }else{
           	sender.sendMessage(prefix + ChatColor.RED + "No other arguments allowed. Do /stealth for help.");
           }
       }
       return true;
   }else{
   	// Without the permission no argument is looked at.
   	sender.sendMessage(ChatColor.RED + "No Permissions");
   }
  return true;
   }
}
