package me.bukkit.sking3000;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Team players cannot drop items, so the hat and the kit stay where they are. Anyone else drops as
 * usual.
 */
public class ItemDrop implements Listener{
	public ItemDrop(MainClass plugin){
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e){
		Player player = e.getPlayer();
		if(Teams.redTeam.contains(player.getName()) || Teams.blueTeam.contains(player.getName())){
			e.setCancelled(true);
		}
	}
}
