/*
 * Sets up the plugin: the constructor stores the instance in a static field, and enabling runs the
 * directory setup helpers before registering the death and respawn listener.
 */
package com.dalvezo.inventoryondead;

import com.dalvezo.inventoryondead.DirectorysAndFiles.CreateDirectoryAndFiles;
import com.dalvezo.inventoryondead.events.PlayerInventory;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
    /**
     * Set in the constructor, so it refers to this same instance by the time onEnable passes it to
     * the plugin manager.
     */
    public static Main plugin;
    public Main(){
        plugin = this;
    }
    
      
    @Override
    public void onEnable() {    
        // The setup helper receives the plugin before createDirectory is called.
        CreateDirectoryAndFiles.CreateDirectoryAndFiles(this);
        CreateDirectoryAndFiles.createDirectory();
        getServer().getPluginManager().registerEvents(new PlayerInventory(this),plugin);
    }
    @Override
    public void onDisable() {
        getLogger().info("Disable Plugin");
        
    }
}
