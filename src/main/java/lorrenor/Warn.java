/*
 * Runs the warn command: the first argument names an online player and the rest becomes the
 * reason, which is sent to the target, confirmed to the sender and broadcast. Each warning adds
 * one to that player's count in WarnedPlayers.yml; the count is then compared with the configured
 * limit and, once over it, a configured console command is run for the player. Every count read or
 * write reloads the file from disk instead of using the copy Main holds.
 */
package lorrenor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Warn implements CommandExecutor {
	private String punish;
	private static Player sender;
	Player p = sender;
	private String prefix;
	Main plugin;
	Integer warnedTimes;
	String date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
	 public Warn(Main plugin){
		  this.plugin = plugin;
	    }
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		prefix = ChatColor.LIGHT_PURPLE + "[ServerControl] ";
		punish = ChatColor.GOLD + "[" +ChatColor.DARK_RED+"Punishment"+ChatColor.GOLD+"] ";
       // With no arguments only the usage text or a refusal is sent; the checks below skip that
       // case.
       if(args.length == 0){
    	   if(sender.hasPermission("servercontrol.warn")){
    	       	sender.sendMessage(ChatColor.GOLD+"----------------------------------");
    	       	sender.sendMessage(ChatColor.AQUA+"Server Control-->Warn");
    	       	sender.sendMessage(ChatColor.BLUE+"Plugin by Stonemason42");
    	       	sender.sendMessage(ChatColor.RED+"Usage /warn <username> <warning>");
    	       	sender.sendMessage(ChatColor.GOLD+"----------------------------------");
    	       }else{
    	        	sender.sendMessage(ChatColor.RED + "No Permissions");
           }
       }
       String reason = "";
       // Appends each argument after the name plus a space: /warn Alex spamming chat gives
       // "spamming chat " with a trailing space, and a lone name gives an empty reason.
       for (int i = 1; i < args.length; i++) {
           reason += args[i] + " ";
       }  
       if(args.length != 0 && !sender.hasPermission("servercontrol.warn")){
    	   sender.sendMessage(ChatColor.RED + "No Permissions");
       }else if(args.length != 0)
       {
       	// Null unless a matching player is online, so offline players cannot be warned.
       	Player target = plugin.getServer().getPlayer(args[0]);
       if(target != null)
       {
       	target.sendMessage(punish+ChatColor.RESET+"You have been warned by staff member: " + ChatColor.ITALIC+ChatColor.UNDERLINE+sender.getName()+ ChatColor.RESET+" for "+ChatColor.RED+ reason);
       	sender.sendMessage(prefix + ChatColor.RESET+"You have warned "+ args[0]);
       	plugin.getServer().broadcastMessage(punish+ChatColor.RED+"Staff member: "+ChatColor.ITALIC + ChatColor.UNDERLINE+sender.getName() + ChatColor.RESET+ChatColor.GREEN+" has warned " + ChatColor.UNDERLINE+target.getName() +ChatColor.GREEN+ " for "+ChatColor.RED + reason);
       	// The count is stored under the online player's own name, not the typed text, and is saved
       	// before readWarnings reads it back.
       	addWarns(target.getName());
       	readWarnings(target.getName());
       }else{
       	sender.sendMessage(punish+ChatColor.GOLD+args[0]+ ChatColor.RED +" Is not online or does not exsist.");
       }
       }
      return true;
     }
	/**
	 * A player with no entry yet counts as zero warnings.
	 */
	public int getWarns(String player) {
		File statsFile = new File(plugin.getDataFolder(),"WarnedPlayers.yml");
	    FileConfiguration stats = YamlConfiguration.loadConfiguration(statsFile);
        return (stats.get("Players." +player+ ".Warnings")) != null ? stats.getInt("Players." +player+ ".Warnings") : 0;
    }
	public void readWarnings(String player) {
		File statsFile = new File(plugin.getDataFolder(),"WarnedPlayers.yml");
	    FileConfiguration stats = YamlConfiguration.loadConfiguration(statsFile);
       int warnings = (stats.getInt("Players." +player+ ".Warnings"));
       // Strictly greater: with warnlimit 3 the action first runs on the fourth warning and again
       // on every warning after it.
       if(warnings > plugin.getConfig().getInt("warnings.warnlimit")) {
    	 String action = plugin.getConfig().getString("warnings.action");
    	 action.replaceAll("%player%", player);
    	 // Runs as the console, with each %player% in the configured action replaced by the warned
    	 // name.
    	 plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), action.replaceAll("%player%", player));
    	 
       }
    }
	public void addWarns(String player) {
		File statsFile = new File(plugin.getDataFolder(),"WarnedPlayers.yml");
	    FileConfiguration stats = YamlConfiguration.loadConfiguration(statsFile); 	
	    // getWarns reloads the same file, so the stored value is the on-disk count plus one.
	    stats.set("Players."+ player + ".Warnings",getWarns(player) +1);
	    try {
	        stats.save(statsFile);
	    } catch (IOException ex) {
	        ex.printStackTrace();
        }
    }
	public void saveFile() {
	    try {
	    	plugin.warned.save(plugin.warnFile);
	    } catch (IOException ex) {
	        ex.printStackTrace();
	    }
	}
}
