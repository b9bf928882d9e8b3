/*
 * Defines the client-side /tooltips command with reload and help subcommands. Reload re-reads the
 * shared TooltipConfig and reports the outcome in chat, and help prints fixed usage lines.
 */
package win.dlp8.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

import win.dlp8.config.TooltipConfig;

@Environment(EnvType.CLIENT)
public class ReloadConfigCommand {
    
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        // Both subcommands hang off one literal root that has no executor of its own, so a bare
        // /tooltips is rejected by the dispatcher.
        dispatcher.register(ClientCommandManager.literal("tooltips")
                .then(ClientCommandManager.literal("reload")
                        .executes(ReloadConfigCommand::executeReload))
                .then(ClientCommandManager.literal("help")
                        .executes(ReloadConfigCommand::executeHelp)));
    }
    
    private static int executeReload(CommandContext<FabricClientCommandSource> context) {
        // Catching Exception covers the UncheckedIOException thrown on a read failure as well as
        // parse or value errors raised while loading.
        try {
            TooltipConfig.getInstance().reload();
            context.getSource().sendFeedback(class_2561.method_43470("§a[Tooltips DLP8] Configuration reloaded successfully!"));
            // Brigadier passes the returned count back to the caller: 1 here for success, 0 below
            // for failure.
            return 1;
        } catch (Exception e) {
            context.getSource().sendError(class_2561.method_43470("§c[Tooltips DLP8] Failed to reload configuration: " + e.getMessage()));
            return 0;
        }
    }
    
    private static int executeHelp(CommandContext<FabricClientCommandSource> context) {
        context.getSource().sendFeedback(class_2561.method_43470("§6[Tooltips DLP8] Commands:"));
        context.getSource().sendFeedback(class_2561.method_43470("§e/tooltips reload §7- Reload the configuration"));
        context.getSource().sendFeedback(class_2561.method_43470("§e/tooltips help §7- Show this help"));
        // This path matches the file name that TooltipConfig resolves inside the loader's config
        // directory.
        context.getSource().sendFeedback(class_2561.method_43470("§7Configuration file: §fconfig/tooltips-dlp8.jsonc"));
        return 1;
    }
}
