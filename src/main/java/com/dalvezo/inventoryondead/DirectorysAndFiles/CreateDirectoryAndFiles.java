package com.dalvezo.inventoryondead.DirectorysAndFiles;

import com.dalvezo.inventoryondead.Main;

import java.io.File;

/**
 * CreateDirectoryAndFiles(Main) is a static method, not a constructor, and must run before
 * createDirectory, or plugin is null and createDirectory throws NullPointerException.
 */
public class CreateDirectoryAndFiles {
    
        //Attributes
    public static Main plugin;
    
    //Stores the plugin instance
    public static void CreateDirectoryAndFiles(Main main){
        plugin = main;
    }
    
    //Function for create the Data Folder
    public static void createDirectory() {
            //Call File Class
        File directorio = plugin.getDataFolder();
            //We check if the Data Folder does not exist to create it
        if(!directorio.exists()){
                //if it says (on console) if the folder was created or if it had an error while creating it
            if (directorio.mkdirs()) {
                plugin.getLogger().info("Creating directory to save the DB and the configuration");
            } else {
                // mkdirs returns false instead of throwing, so execution continues without the
                // folder.
                plugin.getLogger().info("An error occurred while creating the directory");
            }
        }
    }

}
