/*
 * Runs the whole client once with scripted standard input, captures standard output, compares it
 * with a fixed transcript, and checks that startup wrote the config file.
 */
package win.dlp8;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.knot.KnotClient;

import org.junit.jupiter.api.Test;

// Starts the client as the README does; Mixin starts once per JVM, so no other test may.
class ClientStartTest {
    /**
     * Expected output follows input order: the template's id line and its seven configured lines,
     * then stone's lone id line, the help lines, the error for bare /tooltips (its node has no
     * command), and the reload message.
     */
    private static final String SHOWN = """
        minecraft:netherite_upgrade_smithing_template
        [#7e8c8d]Blacksmith
        [#f1c40f]Builder
        [#2dc26b]Farmer
        [#e03e2d]Guardsman
        [#b96ad9]Healer
        [#3598db]Librarian
        [#ecf0f1]Miner
        minecraft:stone
        §6[Tooltips DLP8] Commands:
        §e/tooltips reload §7- Reload the configuration
        §e/tooltips help §7- Show this help
        §7Configuration file: §fconfig/tooltips-dlp8.jsonc
        Unknown or incomplete command: tooltips
        §a[Tooltips DLP8] Configuration reloaded successfully!
        """;
    
    @Test
    void startWritesDefaultConfigShowsTooltipsAndRunsCommands() throws Exception {
        Path config = Path.of("config/tooltips-dlp8.jsonc");
        // Deleting the file first makes startup recreate the default, which the final assertion
        // checks.
        Files.deleteIfExists(config);
        System.setIn(new ByteArrayInputStream("minecraft:netherite_upgrade_smithing_template\nminecraft:stone\n/tooltips help\n/tooltips\n/tooltips reload\n".getBytes()));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Autoflush and UTF-8 keep the § signs byte-exact for the comparison.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        KnotClient.main(new String[0]);
        System.setOut(out);
        assertEquals(SHOWN, printed.toString("UTF-8"));
        assertTrue(Files.exists(config));
    }
}
