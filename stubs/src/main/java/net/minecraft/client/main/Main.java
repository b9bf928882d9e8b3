// Stand-in for the Minecraft client: reads typed /commands and item ids.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.minecraft.*;

public class Main {
    public static void main(String[] args) throws IOException {
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Listeners get null for registry access; Fabric API passes a CommandRegistryAccess.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null));
        FabricClientCommandSource chat = System.out::println;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            try {
                if (line.startsWith("/")) dispatcher.execute(line.substring(1), chat);
                else if (!line.isEmpty()) new class_1799(class_7923.field_41178.register(new class_2960(line), new class_1792())).getTooltip().forEach(System.out::println);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
