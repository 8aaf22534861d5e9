/*
 * Keeps a dead player's worn armor out of the death drops and puts it back on when they respawn.
 * On death, each non-empty armor slot is serialized into a list that is stored per player, and the
 * matching armor items are removed from the drop list. On respawn, the player gets a wooden sword,
 * each stored piece is deserialized and equipped in the slot for its material, and the entry is
 * dropped. The only shared state is the map between the two handlers, so a respawn only restores
 * what the preceding death saved.
 */
package com.dalvezo.inventoryondead.events;

import com.dalvezo.inventoryondead.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInventory implements Listener {
    public static Main plugin;
    /**
     * Raw list of serialized item maps, one per worn piece in helmet, chestplate, leggings, boots
     * order.
     */
    private final HashMap<Player,ArrayList> savedArmor = new HashMap<>();
    public PlayerInventory(Main main){
        plugin = main;
    }
    
      @EventHandler
      public void onDeath(PlayerDeathEvent e){
                try{
                    
                    // With no drops, nothing is saved and the respawn restores nothing.
                    if(e.getDrops().size()>0){
                        ArrayList armory= new ArrayList<>();
                        ItemStack itemHelmet = e.getEntity().getInventory().getHelmet();
                        ItemStack itemChest = e.getEntity().getInventory().getChestplate();
                        ItemStack itemLegg = e.getEntity().getInventory().getLeggings();
                        ItemStack itemBoot = e.getEntity().getInventory().getBoots();
                        // Empty armor slots come back as null, so only occupied slots are saved.
                        if(itemHelmet!=null){
                            armory.add(itemHelmet.serialize());
                        }
                        if(itemChest!=null){
                            armory.add(itemChest.serialize());
                        }
                        if(itemLegg!=null){
                            armory.add(itemLegg.serialize());
                        }
                        if(itemBoot!=null){
                            armory.add(itemBoot.serialize());
                        }
                        
                        // A second death before a respawn replaces the earlier entry.
                        savedArmor.put(e.getEntity().getPlayer(),armory);
                        // Working copy, so each saved piece can pay for the removal of only one
                        // drop. With two identical helmets in the drops but one worn, only one is
                        // taken out.
                        ArrayList worn = new ArrayList<>(armory);
                        // Walks backwards so removing index i leaves the unvisited lower indices
                        // in place. With drops [sword, iron helmet, dirt] and a worn iron helmet,
                        // i=2 and i=0 find no match and are skipped, while i=1 matches and is
                        // removed.
                        for(int i=e.getDrops().size()-1;i>=0;i--){
                            // Only the worn pieces are saved, so only they leave the drops
                            if(!worn.remove(e.getDrops().get(i).serialize())){
                                continue;
                            }
                            Material mat = e.getDrops().get(i).getData().getItemType();
                            // Even after a serialized match, a drop is removed only if its
                            // material is one of the listed armor types.
                            switch(mat){
                                case LEATHER_HELMET: e.getDrops().remove(i);break;
                                case LEATHER_CHESTPLATE: e.getDrops().remove(i);break;
                                case LEATHER_LEGGINGS: e.getDrops().remove(i);break;
                                case LEATHER_BOOTS: e.getDrops().remove(i);break;
                                case CHAINMAIL_HELMET: e.getDrops().remove(i);break;
                                case CHAINMAIL_CHESTPLATE: e.getDrops().remove(i);break;
                                case CHAINMAIL_LEGGINGS: e.getDrops().remove(i);break;
                                case CHAINMAIL_BOOTS: e.getDrops().remove(i);break;
                                case IRON_HELMET: e.getDrops().remove(i);break;
                                case IRON_CHESTPLATE: e.getDrops().remove(i);break;
                                case IRON_LEGGINGS: e.getDrops().remove(i);break;
                                case IRON_BOOTS: e.getDrops().remove(i);break;
                                case DIAMOND_HELMET: e.getDrops().remove(i);break;
                                case DIAMOND_CHESTPLATE: e.getDrops().remove(i);break;
                                case DIAMOND_LEGGINGS: e.getDrops().remove(i);break;
                                case DIAMOND_BOOTS: e.getDrops().remove(i);break;
                                case GOLD_HELMET: e.getDrops().remove(i);break;
                                case GOLD_CHESTPLATE: e.getDrops().remove(i);break;
                                case GOLD_LEGGINGS: e.getDrops().remove(i);break;
                                case GOLD_BOOTS: e.getDrops().remove(i);break;
                            }
                        }
                    }   
                    }catch(NullPointerException ex){
                        // A null anywhere in the handler ends it here with a log line, leaving any
                        // drops not yet processed.
                        plugin.getLogger().info("Error: "+ex);
                    }
        }
    
        @EventHandler
        public void onRespawn(PlayerRespawnEvent e){
            ItemStack sword = new ItemStack(Material.WOOD_SWORD);
            // Slot index 1 is the second hotbar slot. The sword is given on every respawn, whether
            // or not armor was saved.
            e.getPlayer().getInventory().setItem(1, sword);
            if(savedArmor.containsKey(e.getPlayer())){
                ArrayList armor = savedArmor.get(e.getPlayer());
                // Goes from last to first, so boots are equipped before the helmet. Each piece
                // goes to its own slot, so the order does not change the result.
                for(int i=armor.size()-1;i>=0;i--){
                    // Each entry is a map produced by serialize in onDeath, so the cast matches
                    // what was stored.
                    ItemStack item =  ItemStack.deserialize((Map<String, Object>) armor.get(i));
                    // A restored item whose material is not one of these cases is not placed
                    // anywhere.
                    switch(item.getData().getItemType()){
                        case LEATHER_HELMET: e.getPlayer().getInventory().setHelmet(item);break;
                        case LEATHER_CHESTPLATE: e.getPlayer().getInventory().setChestplate(item);break;
                        case LEATHER_LEGGINGS: e.getPlayer().getInventory().setLeggings(item);break;
                        case LEATHER_BOOTS: e.getPlayer().getInventory().setBoots(item);break;
                        case CHAINMAIL_HELMET: e.getPlayer().getInventory().setHelmet(item);break;
                        case CHAINMAIL_CHESTPLATE: e.getPlayer().getInventory().setChestplate(item);break;
                        case CHAINMAIL_LEGGINGS: e.getPlayer().getInventory().setLeggings(item);break;
                        case CHAINMAIL_BOOTS: e.getPlayer().getInventory().setBoots(item);break;
                        case IRON_HELMET: e.getPlayer().getInventory().setHelmet(item);break;
                        case IRON_CHESTPLATE: e.getPlayer().getInventory().setChestplate(item);break;
                        case IRON_LEGGINGS: e.getPlayer().getInventory().setLeggings(item);break;
                        case IRON_BOOTS: e.getPlayer().getInventory().setBoots(item);break;
                        case DIAMOND_HELMET: e.getPlayer().getInventory().setHelmet(item);break;
                        case DIAMOND_CHESTPLATE: e.getPlayer().getInventory().setChestplate(item);break;
                        case DIAMOND_LEGGINGS: e.getPlayer().getInventory().setLeggings(item);break;
                        case DIAMOND_BOOTS: e.getPlayer().getInventory().setBoots(item);break;
                        case GOLD_HELMET: e.getPlayer().getInventory().setHelmet(item);break;
                        case GOLD_CHESTPLATE: e.getPlayer().getInventory().setChestplate(item);break;
                        case GOLD_LEGGINGS: e.getPlayer().getInventory().setLeggings(item);break;
                        case GOLD_BOOTS: e.getPlayer().getInventory().setBoots(item);break;
                    }
                }
            }
            
            // Runs even when nothing was saved, so the map holds entries only between a death and
            // the next respawn.
            savedArmor.remove(e.getPlayer());
        }
    
    
        public void cleanArray(ArrayList list){
            // Removes from the end, so no remaining element has to shift down on each removal.
            for(int i=list.size()-1;i>=0;i--){
                list.remove(i);
            }
        }
}
