/*
 * Sets up the plugin on enable: it fills in and saves the config, wires the control, warn and
 * stealth executors, registers itself for events and opens the warnings file. It also runs the
 * work command itself, which toggles an in-memory work flag and kicks players; the ping and join
 * handlers read that flag to pick the MOTD and to kick newcomers. The join and quit handlers
 * replace the server's own messages with broadcasts that are withheld for players with the stealth
 * permission. Message texts come from config keys, with & turned into the section sign used for
 * chat colors.
 */
package lorrenor;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Location and loaded contents of WarnedPlayers.yml in the data folder, set in onEnable after
	 * the executors are created.
	 */
	File warnFile;
	FileConfiguration warned;
		public void onEnable() {
			
				//Config.yml
			loadConfiguration();
					String version = getConfig().getString("version");
						
					getLogger().info(ChatColor.GOLD+"----------------------------");
		        	getLogger().info(ChatColor.AQUA+"-------Server Control-------");
		        	getLogger().info(ChatColor.BLUE+"---Plugin by Stonemason42---");
		        	getLogger().info(ChatColor.GREEN+"~~~~~~~~Version "+version+"~~~~~~~~");
		        	getLogger().info(ChatColor.BLUE+"-------Config Loaded--------");
		        	getLogger().info(ChatColor.GOLD+"----------------------------");
		        
		        	//Commands
		        	getCommand("control").setExecutor(new Control(this));
		            getCommand("warn").setExecutor(new Warn(this));
		            getCommand("stealth").setExecutor(new Stealth(this));
		            
		            //Register
		            getServer().getPluginManager().registerEvents(this, this);
		        	
		            //Warns File
		            warnFile = new File(getDataFolder(), "WarnedPlayers.yml");
		            // An absent file loads as an empty config; saveFile then writes it back so the
		            // file exists on disk from the first start.
		            warned = YamlConfiguration.loadConfiguration(warnFile);
		            saveFile();
		}
		
		public void onDisable() {
				getLogger().info(ChatColor.GOLD+"----------------------------");
		    	getLogger().info(ChatColor.AQUA+"-------Server Control-------");
		    	getLogger().info(ChatColor.BLUE+"---Plugin by Stonemason42---");
		    	getLogger().info(ChatColor.GOLD+"----------DISABLED----------");
		    	getLogger().info(ChatColor.GOLD+"----------------------------");
		}
		
		//Save Data To File
		 public void saveFile() {
		    try {
		        this.warned.save(this.warnFile);
		    } catch (IOException ex) {
		        ex.printStackTrace();
		    }
		}
		
		
		/**
		 * Shared by onCommand, onServerPing and onPlayerJoin; it is held only in memory, so every
		 * enable starts with work mode off.
		 */
		boolean work = false;
		private Player sender;
		Player p = sender;
		private String prefix;
		@Override
	    public boolean onCommand( CommandSender sender, Command cmd, String label, String[] args ) {

			prefix = ChatColor.LIGHT_PURPLE + "[ServerControl] ";

	        // Only the work command is handled here; any other command name just returns true.
	        if( cmd.getName().equalsIgnoreCase( "work" ) ) {
	        	String kickmsg = getConfig().getString("messages.work.kickmsg");
	        	// Turns & color codes into the section sign; the messages.work.kickmsg key must
	        	// hold a string, since replaceAll is called on it directly.
	        	kickmsg = kickmsg.replaceAll("&", "\u00A7");
                if( args.length == 0 ) {
                	if(sender.hasPermission("servercontrol.work")) {
                		sender.sendMessage(ChatColor.GOLD+"----------------------------------");
                		sender.sendMessage(ChatColor.AQUA+"Server Control-->Work");
                		sender.sendMessage(ChatColor.BLUE+"Plugin by Stonemason42");
                		sender.sendMessage(ChatColor.RED+"Usage <on/off>");
                		sender.sendMessage(ChatColor.GOLD+"----------------------------------");
                	}else{
        	        	sender.sendMessage(ChatColor.RED + "No Permissions");
                	}
    	        	return true;	
                }
                // on and off are checked separately; any other single argument, or more than one
                // argument, does nothing and sends no reply.
                if( args.length == 1 ) {
                	if( args[0].equalsIgnoreCase( "on" ) ) {
                		if(sender.hasPermission("servercontrol.work.on")) {
                			getServer().broadcastMessage(prefix + "Work Mode Enabled. Disconnecting all non staff");
                			this.work = true;
                			// The sender is not exempt: a player running this is kicked too unless
                			// both conditions below hold.
                			for(Player player : Bukkit.getOnlinePlayers()) {
                				// Only players who are op and also hold the bypass permission
                				// stay; either one alone still gets kicked.
                				if ((player.isOp()) && (player.hasPermission("servercontrol.bypass"))) { continue; }
                				player.kickPlayer(kickmsg);
                			}
                		}else{
                			sender.sendMessage(ChatColor.RED + "No Permissions");
                		}

                	}
	                if( args[0].equalsIgnoreCase( "off" ) ) {
	                	if(sender.hasPermission("servercontrol.work.off")) {
	                		getServer().broadcastMessage(prefix + "Work Completed!");
                		this.work = false;
	                	}else{
                		sender.sendMessage(ChatColor.RED + "No Permissions");
	                	}
	                }
                }
                return true;
	        }
            return true;
	    }
		
		@EventHandler
		public void onServerPing(ServerListPingEvent e) {
			// Runs for each server-list ping, so the MOTD follows the current work flag; both motd
			// keys must hold strings.
			if(work) {
	        	String motd = getConfig().getString("motd.work");
	        	motd = motd.replaceAll("&", "\u00A7");
				e.setMotd(motd);
			}else {
	        	String motd = getConfig().getString("motd.normal");
	        	motd = motd.replaceAll("&", "\u00A7");
				e.setMotd(motd);
			}
		}
		@EventHandler
		public void onPlayerJoin(PlayerJoinEvent event) {
        	String loginmsg = getConfig().getString("messages.work.loginmsg");
        	loginmsg = loginmsg.replaceAll("&", "\u00A7");
			Player player = event.getPlayer();
			// Same rule as the kick loop in onCommand, written inverted: a player stays only if op
			// and holding bypass.
			if(this.work == true && (!player.hasPermission("servercontrol.bypass") || !player.isOp())) {
		        player.kickPlayer(loginmsg);
			}
	    }
		@EventHandler
		public void lorrenor(PlayerJoinEvent event) {
			prefix = ChatColor.LIGHT_PURPLE + "[ServerControl] ";
			Player player = event.getPlayer();
			// Matches any name containing the fixed text, case-sensitively, so longer names that
			// include it also get the greeting.
			if(event.getPlayer().getName().contains("stonemason42")) {
				 player.sendMessage(prefix + ChatColor.AQUA+"Welcome back " + player.getName());
			}

		}
		/**
		 * MONITOR handlers run after every other priority, so this comes after the other join
		 * handlers.
		 */
		@EventHandler(priority=EventPriority.MONITOR)
		public void login(PlayerJoinEvent event) {
			Player player = event.getPlayer();
	        // The default join line is always cleared; the replacement is broadcast only for
	        // players without the stealth permission and matches the text Stealth sends for a
	        // faked join.
	        event.setJoinMessage(null);
	        if (player.hasPermission("servercontrol.stealth")) {
	            player.sendMessage("You stealthy bugger. Nobody knows you have joined.");
	            player.sendMessage("Do /stealth for help.");
	        }else{
	        	getServer().broadcastMessage(ChatColor.YELLOW + player.getName() + " joined the game");
	        }
	    }		
		@EventHandler(priority=EventPriority.MONITOR)
		public void quit(PlayerQuitEvent event) {
			Player player = event.getPlayer();
	        // Same pattern as login: the default quit line is cleared and stealth holders leave
	        // without any broadcast.
	        event.setQuitMessage(null);
	        if (player.hasPermission("servercontrol.stealth")) {
	        	
	        }else{
	        	getServer().broadcastMessage(ChatColor.YELLOW + player.getName() + " left the game");
	        }
	    }		
		//Create Config
		public void loadConfiguration() {
			     // Copies the bundled default values into the loaded config and writes config.yml,
			     // so any missing keys are added to the file.
			     getConfig().options().copyDefaults(true);
			      saveConfig();
		}
}
