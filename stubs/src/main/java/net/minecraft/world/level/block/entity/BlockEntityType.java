// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<SignBlockEntity> f_58924_ = m_58956_("sign",
            Builder.m_155273_(SignBlockEntity::new, Blocks.f_50095_, Blocks.f_50158_));
    public static final BlockEntityType<HangingSignBlockEntity> f_244529_ = m_58956_("hanging_sign",
            Builder.m_155273_(HangingSignBlockEntity::new, Blocks.f_244319_, Blocks.f_244093_));
    public static final BlockEntityType<JukeboxBlockEntity> f_58921_ = m_58956_("jukebox",
            Builder.m_155273_(JukeboxBlockEntity::new, Blocks.f_50131_));
    public static final BlockEntityType<BrushableBlockEntity> f_271323_ = m_58956_("brushable_block",
            Builder.m_155273_(BrushableBlockEntity::new, Blocks.f_271439_));

    private final BlockEntitySupplier<? extends T> f_58914_;
    private final Set<Block> f_58915_;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.f_58914_ = factory;
        this.f_58915_ = validBlocks;
    }

    private static <T extends BlockEntity> BlockEntityType<T> m_58956_(String id, Builder<T> builder) {
        return Registry.m_122965_(BuiltInRegistries.f_257049_, new ResourceLocation(id), builder.m_58966_(null));
    }

    public static ResourceLocation m_58954_(BlockEntityType<?> type) {
        return BuiltInRegistries.f_257049_.m_7981_(type);
    }

    public T m_155264_(BlockPos pos, BlockState state) {
        return f_58914_.m_155267_(pos, state);
    }

    public boolean m_155262_(BlockState state) {
        return f_58915_.contains(state.m_60734_());
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> f_58955_;
        private final Set<Block> f_58956_;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.f_58955_ = factory;
            this.f_58956_ = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
            // Set.of throws if a block is passed twice, where Minecraft's builder keeps a
            // duplicate-free copy.
            return new Builder<>(factory, Set.of(validBlocks));
        }

        /**
         * The data fixer type is ignored here; Minecraft stores it on the new type.
         */
        public BlockEntityType<T> m_58966_(Object dataType) {
            return new BlockEntityType<>(f_58955_, f_58956_);
        }
    }
}
