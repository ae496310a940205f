// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.registry.fuel;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class FuelRegistry {
    private static final Map<Item, Integer> BURN_TIMES = new LinkedHashMap<>();

    private FuelRegistry() {
    }

    public static void register(int time, ItemLike... items) {
        for (ItemLike item : items) BURN_TIMES.put(item.m_5456_(), time);
    }

    public static int get(ItemStack stack) {
        // Knows only times registered here, so vanilla fuels give 0, unlike Architectury.
        return stack == null ? 0 : BURN_TIMES.getOrDefault(stack.m_41720_(), 0);
    }
}
