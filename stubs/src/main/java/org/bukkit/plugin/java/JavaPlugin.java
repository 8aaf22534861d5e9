// Stand-in for the Bukkit API: the base class of a plugin, handed its server and data folder by the server that loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    /**
     * Messages get no [plugin name] prefix here, unlike Bukkit's PluginLogger.
     */
    private final Logger logger = Logger.getLogger(getClass().getName());
    private Server server;
    private File dataFolder;

    public void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
