/*
 * Decides whether to place a buried "devils_pillar" structure template at a world-generation
 * origin, and places it. The template is turned by one random rotation. That same rotation, with
 * no mirror, is used to size the footprint, to adjust the placement corner and in the place
 * settings, so all three agree. The footprint sets the surface height, and the block under that
 * height gates placement. The template is then sunk a random depth below that height.
 */
package net.dalmelin.jcraft_additions.common.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class DevilsPillarFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Template key that is looked up through the server's structure template manager each time a
     * placement is attempted.
     */
    private static final ResourceLocation TEMPLATE_ID = new ResourceLocation("jcraft_additions", "devils_pillar");

    public DevilsPillarFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        // One rotation drawn per attempt; reusing it below keeps the size, the corner and the
        // settings consistent.
        Rotation rotation = Rotation.m_221990_(random);

        StructureTemplateManager templates = level.m_6018_().m_7654_().m_236738_();
        StructureTemplate template = templates.m_230359_(TEMPLATE_ID);
        // Size of the rotated template, so X and Z may be swapped compared with the unrotated
        // template.
        Vec3i size = template.m_163808_(rotation);
        // Centres the footprint on the origin using integer division, which truncates: a 9 by 7
        // size gives an offset of -4, -3, so the extra column falls on the positive side.
        BlockPos corner = origin.m_7918_(-size.m_123341_() / 2, 0, -size.m_123343_() / 2);
        // Lowest surface height across the template's footprint
        int surfaceY = origin.m_123342_();
        // Math.max(1, ...) samples at least one column when a dimension is zero. surfaceY starts
        // at the origin's Y, so the result is never above the origin.
        for (int x = 0; x < Math.max(1, size.m_123341_()); x++) {
            for (int z = 0; z < Math.max(1, size.m_123343_()); z++) {
                surfaceY = Math.min(surfaceY, level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, corner.m_123341_() + x, corner.m_123343_() + z));
            }
        }

        // Origin column at the lowest footprint height. Only the block just below this point
        // decides whether placement goes ahead.
        BlockPos surface = new BlockPos(origin.m_123341_(), surfaceY, origin.m_123343_());
        if (!level.m_8055_(surface.m_7495_()).m_60713_(Blocks.f_49992_)) {
            // No placement when the block below the surface is not the required block.
            return false;
        }

        // Depth below the surface at which the template's base is set: 5 plus the random draw.
        int buriedDepth = 5 + random.m_188503_(4);
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74379_(rotation)
                .m_74377_(Mirror.NONE)
                .m_230324_(random);
        // The corner's Y is replaced by surfaceY minus buriedDepth, for example 70 - 6 = 64, and
        // the result is adjusted for the same rotation before placing.
        BlockPos placement = template.m_74583_(corner.m_175288_(surfaceY - buriedDepth), Mirror.NONE, rotation);
        // The result of placing the template is returned as the feature's success flag, with 2
        // passed as the final argument.
        return template.m_230328_(level, placement, placement, settings, random, 2);
    }
}
