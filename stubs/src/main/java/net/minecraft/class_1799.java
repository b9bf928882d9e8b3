// Stand-in for Minecraft's ItemStack (class_1799); the tooltip's first line is the item's id.
package net.minecraft;

import java.util.*;

public class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) { this.item = item; }

    public class_1792 method_7909() { return item; }
    public List<class_2561> getTooltip() { return new ArrayList<>(List.of(class_2561.method_43470(class_7923.field_41178.method_10221(item).toString()))); }
}
