/*
 * Exercises the reload command as the mod registers it: each case writes the config file, runs
 * tooltips reload on a fresh dispatcher and records the chat replies, and a second test reads a
 * saved tooltip back.
 */
package win.dlp8.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import win.dlp8.command.ReloadConfigCommand;

class TooltipConfigTest {
    private final List<String> chat = new ArrayList<>();
    
    private int reload(String content) throws Exception {
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("tooltips-dlp8.jsonc"), content, StandardCharsets.ISO_8859_1);
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ReloadConfigCommand.register(dispatcher);
        // Cleared on each run; the command source's sendError forwards to sendFeedback, so errors
        // land here too.
        chat.clear();
        return dispatcher.execute("tooltips reload", message -> chat.add(message.toString()));
    }
    
    @Test
    void reloadReadsCommentsAndKeepsEntriesOnABadFile() throws Exception {
        assertEquals(1, reload("{ // line\n \"minecraft:stone\": \"#ff0000a // b\", /* block */ \"minecraft:dirt\": \"/* c */\" }"));
        assertEquals(List.of("§a[Tooltips DLP8] Configuration reloaded successfully!"), chat);
        assertEquals(0, reload("{"));
        assertEquals(List.of("§c[Tooltips DLP8] Failed to reload configuration: java.io.EOFException: End of input at line 1 column 2 path $."), chat);
        assertEquals(0, reload("\u00ff"));
        assertEquals(0, reload("{\"minecraft:stone\": \"x\", \"minecraft:dirt\": {}}"));
        assertEquals(List.of("§c[Tooltips DLP8] Failed to reload configuration: JsonObject"), chat);
        // Three failed reloads left the first load's entries intact.
        assertEquals("#ff0000a // b", TooltipConfig.getInstance().getTooltip("minecraft:stone"));
        assertEquals("/* c */", TooltipConfig.getInstance().getTooltip("minecraft:dirt"));
    }
    
    @Test
    void savedConfigLoadsBack() {
        TooltipConfig config = TooltipConfig.getInstance();
        config.setTooltip("minecraft:apple", "#00ff00\"Crisp\" apple");
        config.saveConfig();
        // Removing the entry before reloading proves the value, quotes included, comes back from
        // the file.
        config.removeTooltip("minecraft:apple");
        config.reload();
        assertEquals("#00ff00\"Crisp\" apple", config.getTooltip("minecraft:apple"));
    }
}
