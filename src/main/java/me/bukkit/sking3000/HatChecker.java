package me.bukkit.sking3000;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

// This task makes sure that everyone has got hats - because players can drop the hats by accident.

public class HatChecker implements Runnable {
    public static Entity entity;
    public static Player killer, hited;

    @Override
    public void run()
    {
        ItemStack item;
        ItemMeta meta;

        // The server runs this on the server thread once a second (MainClass.onEnable), and it
        // re-issues hats on every pass.
        for(Player pl : Bukkit.getOnlinePlayers())
        {
            if(Teams.redTeam.contains(pl.getName())) // Red Team Hat
            {
                // The helmet is cleared first so the hat set below always replaces whatever
                // was worn.
                pl.getInventory().setHelmet(new ItemStack(Material.AIR));
                item = new ItemStack(Material.REDSTONE_BLOCK,1);
                meta = item.getItemMeta();
                meta.setDisplayName(ChatColor.RED + "Red Team");
                item.setItemMeta(meta);
                // Removing the matching stack first stops duplicate hats from piling up in
                // other slots; slot 8 and the helmet then each hold one copy.
                pl.getInventory().remove(item);
                pl.getInventory().setItem(8, item);
                pl.getInventory().setHelmet(item);
            }
            // This is a separate if, not an else-if: a name in both lists ends up with the
            // blue hat in slot 8 and on the head.
            if(Teams.blueTeam.contains(pl.getName())) // Blue Team Hat
            {
                pl.getInventory().setHelmet(new ItemStack(Material.AIR));
                item = new ItemStack(Material.LAPIS_BLOCK,1);
                meta = item.getItemMeta();
                meta.setDisplayName(ChatColor.BLUE + "Blue Team");
                item.setItemMeta(meta);
                pl.getInventory().remove(item);
                pl.getInventory().setItem(8, item);
                pl.getInventory().setHelmet(item);
            }
        }
    }

}
