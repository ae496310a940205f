// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class Blocks {
    public static final Block f_50016_ = m_50795_("air", new AirBlock(Properties.m_284310_().m_60910_().m_280170_()));
    public static final Block f_50069_ = m_50795_("stone", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50493_ = m_50795_("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_49992_ = m_50795_("sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_49999_ = m_50795_("oak_log", new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F)));
    public static final Block f_50010_ = m_50795_("stripped_oak_log", new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F)));
    public static final Block f_50011_ = m_50795_("oak_wood", new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F)));
    public static final Block f_50044_ = m_50795_("stripped_oak_wood", new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F)));
    public static final Block f_50705_ = m_50795_("oak_planks", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F)));
    public static final Block f_50050_ = m_50795_("oak_leaves", new LeavesBlock(Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60955_()));
    public static final Block f_50746_ = m_50795_("oak_sapling", new SaplingBlock(new AbstractTreeGrower() {
        @Override
        protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
            // Always the plain oak feature in this stub; the game's oak grower picks a fancy oak
            // one time in ten, and a bee-nest variant when flowers are near.
            return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("oak"));
        }
    }, Properties.m_284310_().m_60910_().m_60977_().m_60966_()));
    public static final Block f_50086_ = m_50795_("oak_stairs", new StairBlock(f_50705_.m_49966_(), Properties.m_60926_(f_50705_)));
    public static final Block f_50398_ = m_50795_("oak_slab", new SlabBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F)));
    public static final Block f_50132_ = m_50795_("oak_fence", new FenceBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F)));
    public static final Block f_50192_ = m_50795_("oak_fence_gate", new FenceGateBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F), WoodType.f_61830_));
    public static final Block f_50154_ = m_50795_("oak_door", new DoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60955_(), BlockSetType.f_271187_));
    public static final Block f_50216_ = m_50795_("oak_trapdoor", new TrapDoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60955_(), BlockSetType.f_271187_));
    public static final Block f_50167_ = m_50795_("oak_pressure_plate", new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, Properties.m_284310_().m_60910_().m_60978_(0.5F), BlockSetType.f_271187_));
    public static final Block f_50251_ = m_50795_("oak_button", new ButtonBlock(Properties.m_284310_().m_60910_().m_60978_(0.5F), BlockSetType.f_271187_, 30, true));
    public static final Block f_50095_ = m_50795_("oak_sign", new StandingSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F), WoodType.f_61830_));
    public static final Block f_50158_ = m_50795_("oak_wall_sign", new WallSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F), WoodType.f_61830_));
    public static final Block f_244319_ = m_50795_("oak_hanging_sign", new CeilingHangingSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F), WoodType.f_61830_));
    public static final Block f_244093_ = m_50795_("oak_wall_hanging_sign", new WallHangingSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F), WoodType.f_61830_));
    /**
     * A plain Block in this stub, so cocoa has no age or facing property and never grows, unlike
     * the game's cocoa block.
     */
    public static final Block f_50262_ = m_50795_("cocoa", new Block(Properties.m_284310_().m_60977_().m_60913_(0.2F, 3.0F).m_60955_()));
    public static final Block f_271439_ = m_50795_("suspicious_sand", new BrushableBlock(f_49992_, Properties.m_284310_().m_60978_(0.25F), SoundEvents.f_271174_, SoundEvents.f_271452_));
    public static final Block f_152544_ = m_50795_("moss_block", new Block(Properties.m_284310_().m_60978_(0.1F)));
    public static final Block f_50129_ = m_50795_("clay", new Block(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block f_50131_ = m_50795_("jukebox", new JukeboxBlock(Properties.m_284310_().m_60913_(2.0F, 6.0F)));
    public static final Block f_50083_ = m_50795_("fire", new FireBlock(Properties.m_284310_().m_60910_().m_60966_().m_280170_().m_60953_(state -> 15)));

    static {
        FireBlock.m_53484_();
    }

    private static Block m_50795_(String id, Block block) {
        return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation(id), block);
    }
}
