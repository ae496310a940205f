// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

// Stacks appended to a tab are recorded per tab key; the host (or a test) lists them with getAppended.
public final class CreativeTabRegistry {
    private static final Map<ResourceKey<CreativeModeTab>, List<Supplier<ItemStack>>> APPENDED = new LinkedHashMap<>();

    private CreativeTabRegistry() {
    }

    @SafeVarargs
    public static void appendStack(ResourceKey<CreativeModeTab> tab, Supplier<ItemStack>... stacks) {
        List<Supplier<ItemStack>> list = APPENDED.computeIfAbsent(tab, k -> new ArrayList<>());
        Collections.addAll(list, stacks);
    }

    public static List<ItemStack> getAppended(ResourceKey<CreativeModeTab> tab) {
        List<ItemStack> out = new ArrayList<>();
        for (Supplier<ItemStack> s : APPENDED.getOrDefault(tab, List.of())) out.add(s.get());
        return out;
    }
}
