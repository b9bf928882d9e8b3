/*
 * Appends config-defined lines to the list returned by the target class's getTooltip, looked up by
 * the string form of the item's registry id.
 */
package win.dlp8.mixin.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import win.dlp8.config.ColorParser;
import win.dlp8.config.TooltipConfig;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public class TooltipMixin {
    
    /**
     * Running at RETURN means the list is already built, so the custom lines are added to it in
     * place, after the existing ones.
     */
    @Inject(at = @At("RETURN"), method = "getTooltip")
    private void addCustomTooltip(CallbackInfoReturnable<List<class_2561>> cir) {
        // The cast through Object lets the mixin treat itself as the target class, which it does
        // not extend at compile time.
        class_1799 stack = (class_1799) (Object) this;
        
        // Get the item ID for this item
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        
        // Get custom tooltip from config
        String customTooltip = TooltipConfig.getInstance().getTooltip(itemId.toString());
        
        // An empty string counts as no entry. Text containing #n is added as several parsed lines,
        // and any other text as one parsed line.
        if (customTooltip != null && !customTooltip.isEmpty()) {
            List<class_2561> tooltips = cir.getReturnValue();
            
            // Check if the tooltip contains newlines
            if (customTooltip.contains("#n")) {
                // Parse multi-line text with colors
                tooltips.addAll(ColorParser.parseMultilineText(customTooltip));
            } else {
                // Parse single line with colors
                tooltips.add(ColorParser.parseFormattedText(customTooltip));
            }
        }
    }
}
