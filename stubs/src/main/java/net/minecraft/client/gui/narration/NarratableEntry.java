// Stand-in for Minecraft 1.20.1 (host): nothing is narrated, only the members this mod calls.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
