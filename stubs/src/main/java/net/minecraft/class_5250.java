// Stand-in for Minecraft's MutableText (class_5250); prints coloured runs as [#rrggbb]text.
package net.minecraft;

import java.util.*;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = new class_2583(null);

    class_5250(String text) { this.text = text; }

    public class_5250 method_10852(class_2561 sibling) { siblings.add(sibling); return this; }
    public class_5250 method_27694(UnaryOperator<class_2583> styler) { style = styler.apply(style); return this; }

    /**
     * Minecraft's own toString instead lists content, style and siblings in a debug form.
     */
    public String toString() {
        String out = (style.color() == null ? "" : String.format("[#%06x]", style.color())) + text;
        for (class_2561 sibling : siblings) out += sibling;
        return out;
    }
}
