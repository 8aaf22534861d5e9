// Stand-in for the Bukkit API: an item, which serializes to a map and back.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {
    private final Material type;

    public ItemStack(Material type) {
        this.type = type;
    }

    public MaterialData getData() {
        return new MaterialData(type);
    }

    public Map<String, Object> serialize() {
        return Collections.<String, Object>singletonMap("type", type.name());
    }

    public static ItemStack deserialize(Map<String, Object> map) {
        return new ItemStack(Material.valueOf((String) map.get("type")));
    }

    /**
     * Gives only the material name, while Bukkit's ItemStack also shows the amount.
     */
    @Override
    public String toString() {
        return type.name();
    }
}
