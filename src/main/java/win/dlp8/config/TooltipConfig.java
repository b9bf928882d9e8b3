/*
 * Holds an in-memory map from item id strings to tooltip text, shared through one lazily created
 * instance. Loading reads a JSONC file in the loader's config directory, parses it with
 * JsoncParser and turns each top-level value into a string. When the file is absent, it seeds one
 * example entry and writes a commented file instead. The mixin reads entries through getTooltip,
 * and the reload command calls reload. setTooltip and removeTooltip change memory only until
 * saveConfig writes the map out.
 */
package win.dlp8.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TooltipConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("tooltips-dlp8");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("tooltips-dlp8.jsonc");
    
    /**
     * Created on the first getInstance call and never reset, so reload works on this same object.
     */
    private static TooltipConfig instance;
    /**
     * loadConfig swaps this map wholesale, while createDefaultConfig and the setters change it in
     * place.
     */
    private Map<String, String> tooltips;
    
    /**
     * Runtime failures are logged and swallowed here, so getInstance still returns an instance,
     * with an empty map if the file could not be read.
     */
    private TooltipConfig() {
        this.tooltips = new HashMap<>();
        try {
            loadConfig();
        } catch (RuntimeException e) {
            LOGGER.error("Failed to load config", e);
        }
    }
    
    public static TooltipConfig getInstance() {
        if (instance == null) {
            instance = new TooltipConfig();
        }
        return instance;
    }
    
    /**
     * Primitive values such as numbers become their text form through getAsString. An IOException
     * is logged and then rethrown unchecked, so reload callers see it, while the constructor
     * catches it.
     */
    public void loadConfig() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String content = Files.readString(CONFIG_PATH);
                JsonObject json = JsoncParser.parseJsonc(content);
                
                // Replaced only after every value reads, so a read, parse or value failure leaves
                // the previous entries in place.
                Map<String, String> loaded = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    loaded.put(entry.getKey(), entry.getValue().getAsString());
                }
                tooltips = loaded;
                
                LOGGER.info("Loaded tooltip config with {} entries", tooltips.size());
            } else {
                // A missing file does not clear the map: the default entry is added to whatever is
                // already held, and all of it is written.
                createDefaultConfig();
            }
        } catch (IOException e) {
            LOGGER.error("Failed to load config", e);
            throw new UncheckedIOException(e);
        }
    }
    
    /**
     * Writes plain pretty-printed JSON over the file. I/O errors are only logged, so callers get
     * no signal of failure.
     */
    public void saveConfig() {
        try {
            // Create a JsonObject with all tooltips
            JsonObject json = new JsonObject();
            for (Map.Entry<String, String> entry : tooltips.entrySet()) {
                json.addProperty(entry.getKey(), entry.getValue());
            }
            // Save as regular JSON (comments are lost)
            Files.writeString(CONFIG_PATH, GSON.toJson(json));
            LOGGER.info("Saved tooltip config");
        } catch (IOException e) {
            LOGGER.error("Failed to save config", e);
        }
    }
    
    private void createDefaultConfig() {
        // Seed the example tooltip
        tooltips.put("minecraft:netherite_upgrade_smithing_template", "#7e8c8dBlacksmith#n#f1c40fBuilder#n#2dc26bFarmer#n#e03e2dGuardsman#n#b96ad9Healer#n#3598dbLibrarian#n#ecf0f1Miner");
        
        // Save with comments using JSON5 format
        saveConfigWithComments();
    }
    
    private void saveConfigWithComments() {
        try {
            StringBuilder configContent = new StringBuilder();
            configContent.append("{\n");
            configContent.append("  // Tooltips DLP8 Configuration\n");
            configContent.append("  // This file supports comments using // or /* */\n");
            configContent.append("  // \n");
            configContent.append("  // Color codes:\n");
            configContent.append("  //   #RRGGBB - Hex colors (e.g., #ff0000 for red)\n");
            configContent.append("  //   #reset  - Reset to default tooltip color\n");
            configContent.append("  //   #n      - New line\n");
            configContent.append("  //\n");
            configContent.append("  // CivLabs Classes Color Examples:\n");
            configContent.append("  //   #7e8c8d - Blacksmith (Gray)\n");
            configContent.append("  //   #f1c40f - Builder (Yellow)\n");
            configContent.append("  //   #2dc26b - Farmer (Green)\n");
            configContent.append("  //   #e03e2d - Guardsman (Red)\n");
            configContent.append("  //   #b96ad9 - Healer (Purple)\n");
            configContent.append("  //   #3598db - Librarian (Blue)\n");
            configContent.append("  //   #ecf0f1 - Miner (Light Gray)\n");
            configContent.append("  //\n");
            configContent.append("  // Example:\n");
            configContent.append("  //   \"item_id\": \"#color1text#n#color2more text\"\n");
            configContent.append("  //\n");
            
            // Add actual tooltips
            for (Map.Entry<String, String> entry : tooltips.entrySet()) {
                configContent.append("  \"").append(entry.getKey()).append("\": \"");
                configContent.append(entry.getValue().replace("\"", "\\\"")); // Escape quotes
                configContent.append("\",\n");
            }
            
            // Remove trailing comma
            if (configContent.length() > 2) {
                // Only createDefaultConfig calls this method, and it puts an entry first, so the
                // text ends with an entry's ",\n". Dropping two characters and appending "\n"
                // turns  "k": "v",\n into  "k": "v"\n.
                configContent.setLength(configContent.length() - 2);
                configContent.append("\n");
            }
            
            configContent.append("}\n");
            
            Files.writeString(CONFIG_PATH, configContent.toString());
            LOGGER.info("Saved tooltip config with JSON5 syntax");
        } catch (IOException e) {
            // The fallback writes the same map to the same path, so if the disk error persists it
            // is logged a second time.
            LOGGER.error("Failed to save config with JSON5 syntax", e);
            // Fallback to regular save
            saveConfig();
        }
    }
    
    /**
     * Matches the whole key string exactly and returns null when there is no entry.
     */
    public String getTooltip(String itemId) {
        return tooltips.get(itemId);
    }
    
    public void setTooltip(String itemId, String tooltip) {
        tooltips.put(itemId, tooltip);
    }
    
    public void removeTooltip(String itemId) {
        tooltips.remove(itemId);
    }
    
    /**
     * Returns a copy, so callers cannot change the live map through it.
     */
    public Map<String, String> getAllTooltips() {
        return new HashMap<>(tooltips);
    }
    
    public void reload() {
        loadConfig();
    }
}
