// Stand-in for the Bukkit API: a player's inventory; an empty armor slot gives null.
package org.bukkit.inventory;

public interface PlayerInventory {
    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();

    void setHelmet(ItemStack item);

    void setChestplate(ItemStack item);

    void setLeggings(ItemStack item);

    void setBoots(ItemStack item);

    void setItem(int slot, ItemStack item);
}
