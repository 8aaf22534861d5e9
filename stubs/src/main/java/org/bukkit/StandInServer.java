// Stand-in for a Minecraft server: loads the plugin that plugin.yml names, then drives a player's death and respawn.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {
    private final List<Object[]> handlers = new ArrayList<>();
    public final Human player = new Human();

    // Usage: StandInServer ITEM... (armor is worn, the rest held)
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        JavaPlugin plugin = server.load(new File("."));
        server.player.hold(args);
        System.out.println("Before death: " + server.player);
        System.out.println("Dropped: " + server.die());
        server.respawn();
        System.out.println("After respawn: " + server.player);
        plugin.onDisable();
    }

    // Creates the main class of plugin.yml, with its data folder plugins/<name> under folder, and enables it
    public JavaPlugin load(File folder) throws Exception {
        Properties yml = new Properties();
        yml.load(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + yml.getProperty("name")));
        plugin.onEnable();
        return plugin;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    /**
     * Handlers run in registration order, and a handler's exception propagates out of this call.
     * Bukkit orders them by EventPriority and logs such exceptions instead.
     */
    public void callEvent(Object event) throws Exception {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(handler[0], event);
            }
        }
    }

    // Everything the player holds drops, less what the listeners take out; the inventory is emptied
    public List<ItemStack> die() throws Exception {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : player.items) {
            if (item != null) {
                drops.add(item);
            }
        }
        callEvent(new PlayerDeathEvent(player, drops));
        Arrays.fill(player.items, null);
        return drops;
    }

    public void respawn() throws Exception {
        callEvent(new PlayerRespawnEvent(player));
    }

    // Slots 0-35 hold items, 36-39 the boots, leggings, chestplate and helmet
    public static class Human implements Player, PlayerInventory {
        private final ItemStack[] items = new ItemStack[40];

        public void hold(String... names) {
            int held = 0;
            for (String name : names) {
                int piece = Arrays.asList("BOOTS", "LEGGINGS", "CHESTPLATE", "HELMET").indexOf(name.substring(name.indexOf('_') + 1));
                setItem(piece < 0 ? held++ : 36 + piece, new ItemStack(Material.valueOf(name)));
            }
        }

        public PlayerInventory getInventory() {
            return this;
        }

        public Player getPlayer() {
            return this;
        }

        public ItemStack getHelmet() {
            return items[39];
        }

        public ItemStack getChestplate() {
            return items[38];
        }

        public ItemStack getLeggings() {
            return items[37];
        }

        public ItemStack getBoots() {
            return items[36];
        }

        public void setHelmet(ItemStack item) {
            items[39] = item;
        }

        public void setChestplate(ItemStack item) {
            items[38] = item;
        }

        public void setLeggings(ItemStack item) {
            items[37] = item;
        }

        public void setBoots(ItemStack item) {
            items[36] = item;
        }

        public void setItem(int slot, ItemStack item) {
            items[slot] = item;
        }

        @Override
        public String toString() {
            String text = "helmet " + getHelmet() + ", chestplate " + getChestplate() + ", leggings " + getLeggings() + ", boots " + getBoots() + ", held";
            for (int slot = 0; slot < 36; slot++) {
                if (items[slot] != null) {
                    text += " " + slot + ":" + items[slot];
                }
            }
            return text;
        }
    }
}
