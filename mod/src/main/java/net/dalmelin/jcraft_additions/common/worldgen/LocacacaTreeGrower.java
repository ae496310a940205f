/*
 * Chooses which configured feature a growing sapling uses: m_213888_ returns the LOCACACA_TREE key
 * on every call and ignores both random and hasFlowers. The key names
 * jcraft_additions:locacaca_sapling_tree among configured features, so a configured feature must
 * exist under that id.
 */
package net.dalmelin.jcraft_additions.common.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class LocacacaTreeGrower extends AbstractTreeGrower {
    public static final ResourceKey<ConfiguredFeature<?, ?>> LOCACACA_TREE = ResourceKey.m_135785_(
            Registries.f_256911_,
            new ResourceLocation("jcraft_additions", "locacaca_sapling_tree")
    );

    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
        return LOCACACA_TREE;
    }
}
