// Stand-in for Fabric API's FabricClientCommandSource; errors print like feedback.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;

public interface FabricClientCommandSource {
    void sendFeedback(class_2561 message);

    default void sendError(class_2561 message) { sendFeedback(message); }
}
