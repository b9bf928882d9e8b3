// Stand-in for Minecraft's Identifier (class_2960).
package net.minecraft;

public class class_2960 {
    private final String id;

    /**
     * This stub does no character check; Minecraft rejects invalid ids.
     */
    public class_2960(String id) { this.id = id.contains(":") ? id : "minecraft:" + id; }

    public String toString() { return id; }
}
