package net.dalmelin.jcraft_additions.common.loot;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * What brushing suspicious corpse-part sand gives: one of the saint's corpse parts, each equally
 * likely.
 */
public final class SuspiciousCorpsePartSandLoot {
    /**
     * Suppliers, so the items are only looked up when a roll happens, after registration.
     */
    private static final List<RegistrySupplier<Item>> CORPSE_PARTS = List.of(
            JCraftAdditionsRegistry.SAINTS_HEART,
            JCraftAdditionsRegistry.LEFT_ARM,
            JCraftAdditionsRegistry.SAINTS_RIGHT_EYE,
            JCraftAdditionsRegistry.CROWN_OF_THORNS
    );

    private SuspiciousCorpsePartSandLoot() {
    }

    /**
     * Returns a fresh stack of one item, so the caller may store it in the block entity as is.
     */
    public static ItemStack roll(RandomSource random) {
        return new ItemStack(CORPSE_PARTS.get(random.m_188503_(CORPSE_PARTS.size())).get());
    }
}
