// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    private Mirror f_74362_ = Mirror.NONE;
    private Rotation f_74363_ = Rotation.NONE;
    private final BlockPos f_74364_ = BlockPos.f_121853_;

    public StructurePlaceSettings m_74377_(Mirror mirror) {
        this.f_74362_ = mirror;
        return this;
    }

    public StructurePlaceSettings m_74379_(Rotation rotation) {
        this.f_74363_ = rotation;
        return this;
    }

    /**
     * The random is ignored, unlike Minecraft, which keeps it; the pivot here stays fixed at the
     * origin.
     */
    public StructurePlaceSettings m_230324_(RandomSource random) {
        return this;
    }

    public Mirror m_74401_() { return f_74362_; }
    public Rotation m_74404_() { return f_74363_; }
    public BlockPos m_74407_() { return f_74364_; }
}
