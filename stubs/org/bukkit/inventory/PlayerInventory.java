// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

/** 36 slots, 0 to 8 the hotbar, and the armour; AIR leaves a slot empty. */
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack helmet;
    private ItemStack chestplate;
    private ItemStack leggings;
    private ItemStack boots;

    /** Puts each stack in the first free slot; returns those that found none, by their index. */
    public synchronized HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < items.length; i++) {
            int free = Arrays.asList(slots).indexOf(null);
            if (free < 0) {
                left.put(i, items[i]);
            } else {
                slots[free] = items[i];
            }
        }
        return left;
    }

    public synchronized ItemStack getItem(int slot) {
        return slots[slot];
    }

    public synchronized void setItem(int slot, ItemStack item) {
        slots[slot] = stack(item);
    }

    /** Empties every slot that holds a stack equal to this one. */
    public synchronized void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item.equals(slots[i])) {
                slots[i] = null;
            }
        }
    }

    /** Empties every slot and the armour. */
    public synchronized void clear() {
        Arrays.fill(slots, null);
        helmet = chestplate = leggings = boots = null;
    }

    public synchronized ItemStack getHelmet() {
        return helmet;
    }

    public synchronized void setHelmet(ItemStack item) {
        helmet = stack(item);
    }

    public synchronized void setChestplate(ItemStack item) {
        chestplate = stack(item);
    }

    public synchronized void setLeggings(ItemStack item) {
        leggings = stack(item);
    }

    public synchronized void setBoots(ItemStack item) {
        boots = stack(item);
    }

    private static ItemStack stack(ItemStack item) {
        return item == null || item.getType() == Material.AIR ? null : item;
    }
}
