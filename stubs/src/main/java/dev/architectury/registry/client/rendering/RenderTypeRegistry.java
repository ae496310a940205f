// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.registry.client.rendering;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.Block;

public final class RenderTypeRegistry {
    private static final Map<Block, RenderType> BLOCKS = new LinkedHashMap<>();

    private RenderTypeRegistry() {
    }

    public static void register(RenderType type, Block... blocks) {
        // Only records it; Architectury sets the game's block render layer.
        for (Block block : blocks) BLOCKS.put(block, type);
    }

    public static RenderType get(Block block) {
        return BLOCKS.get(block);
    }
}
