/*
 * Hooks client start-up so that, when the client command registration event fires, the /tooltips
 * command tree is added to the dispatcher that event supplies.
 */
package win.dlp8;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;

import win.dlp8.command.ReloadConfigCommand;

@Environment(EnvType.CLIENT)
public class TooltipsDLP8Client implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        // Register client command for reloading config
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            ReloadConfigCommand.register(dispatcher);
        });
    }
}
