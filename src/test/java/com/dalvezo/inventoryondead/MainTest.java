/*
 * Tests the plugin that StandInServer loads from plugin.yml. Each test enables it under a fresh
 * temporary folder, then drives a death and respawn or a disable, and checks the drops, the
 * player's slots and the logged messages. The handler sits on the logger named after Main, which
 * is the Logger the JavaPlugin stub gives a plugin of that class. It is attached before every test
 * and detached after.
 */
package com.dalvezo.inventoryondead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final StandInServer server = new StandInServer();
    private final Logger logger = Logger.getLogger(Main.class.getName());
    /**
     * Only message texts are kept. JUnit makes a new instance for each test, so this list starts
     * empty every time.
     */
    private final List<String> logs = new ArrayList<>();
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) {
            logs.add(record.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };

    @Before
    public void listen() {
        logger.addHandler(handler);
    }

    @After
    public void stopListening() {
        // Loggers are shared by name, so without this the handlers of earlier tests would stay
        // attached.
        logger.removeHandler(handler);
    }

    @Test
    public void armorIsKeptAndOnlyTheRestDrops() throws Exception {
        server.load(folder.getRoot());
        server.player.hold("IRON_HELMET", "DIAMOND_CHESTPLATE", "GOLD_LEGGINGS", "LEATHER_BOOTS", "WOOD_SWORD");
        server.player.setItem(5, new ItemStack(Material.IRON_HELMET));
        // The drops come in slot order. The sword at slot 0 and the second helmet at slot 5 stay,
        // while the four worn pieces are taken out, so an item of the same material held outside
        // the armor slots still drops.
        assertEquals("[WOOD_SWORD, IRON_HELMET]", server.die().toString());
        server.respawn();
        assertEquals("helmet IRON_HELMET, chestplate DIAMOND_CHESTPLATE, leggings GOLD_LEGGINGS, boots LEATHER_BOOTS, held 1:WOOD_SWORD", server.player.toString());
    }

    @Test
    public void aPlayerWithNothingGetsOnlyTheSword() throws Exception {
        server.load(folder.getRoot());
        assertEquals("[]", server.die().toString());
        server.respawn();
        assertEquals("helmet null, chestplate null, leggings null, boots null, held 1:WOOD_SWORD", server.player.toString());
    }

    @Test
    public void disablingLogs() throws Exception {
        server.load(folder.getRoot()).onDisable();
        assertEquals("Disable Plugin", logs.get(logs.size() - 1));
    }

    @Test
    public void enablingMakesTheDataFolderOnce() throws Exception {
        server.load(folder.getRoot());
        server.load(folder.getRoot());
        assertTrue(new File(folder.getRoot(), "plugins/InventoryOnDead").isDirectory());
        // Two enables give one message: the second load, with the folder already present, logs
        // nothing.
        assertEquals("[Creating directory to save the DB and the configuration]", logs.toString());
    }

    @Test
    public void aFolderThatCantBeMadeIsLoggedAndArmorStillKept() throws Exception {
        // A plain file named plugins blocks making plugins/InventoryOnDead beneath it.
        folder.newFile("plugins");
        server.load(folder.getRoot());
        server.player.hold("GOLD_HELMET");
        server.die();
        server.respawn();
        assertEquals("[An error occurred while creating the directory]", logs.toString());
        assertEquals("GOLD_HELMET", server.player.getHelmet().toString());
    }
}
