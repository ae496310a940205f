/*
 * Keeps an integer Gold Experience skin index on each butterfly entity. The value lives in the
 * entity's synched data, so the save hooks and the holder interface methods all read and write the
 * same slot. The constructor hook must run first, because it defines the slot with -1. Saving then
 * copies the value into the tag, and loading copies it back through the setter.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.common.entity.GEButterflyEntity;
import net.dalmelin.jcraft_additions.common.skins.GoldExperienceSpecialSkinHolder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a Gold Experience skin index to the butterfly, held in SynchedEntityData and saved under an
 * NBT key.
 */
@Mixin(value = GEButterflyEntity.class, remap = false)
public abstract class GEButterflySkinMixin implements GoldExperienceSpecialSkinHolder {
    /**
     * The snake mixin uses this same key, so both entity types store the skin under one tag name.
     */
    @Unique
    private static final String JCRAFT_ADDITIONS$GE_SKIN_KEY = "JCraftAdditionsGoldExperienceSkin";

    /**
     * Static, so the id is taken once when the mixin is applied and is shared by every butterfly
     * instance.
     */
    @Unique
    private static final EntityDataAccessor<Integer> JCRAFT_ADDITIONS$GE_SKIN = SynchedEntityData.m_135353_(GEButterflyEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Defined with -1 at the end of construction. It stays -1 until it is set or loaded.
     */
    @Inject(method = "<init>", at = @At("TAIL"), require = 0)
    private void jcraft_additions$defineGoldExperienceSkin(EntityType<?> entityType, Level level, CallbackInfo ci) {
        ((Entity) (Object) this).m_20088_().m_135372_(JCRAFT_ADDITIONS$GE_SKIN, -1);
    }

    /**
     * Two target names cover the readable and the mapped spelling of the method; with require = 0,
     * a name that is absent is skipped.
     */
    @Inject(method = {"addAdditionalSaveData", "m_7380_"}, at = @At("TAIL"), require = 0)
    private void jcraft_additions$saveGoldExperienceSkin(CompoundTag tag, CallbackInfo ci) {
        // Always written, including the -1 default.
        tag.m_128405_(JCRAFT_ADDITIONS$GE_SKIN_KEY, jcraft_additions$getGoldExperienceSkin());
    }

    /**
     * Runs at TAIL, after the entity's own fields have been read from the same tag.
     */
    @Inject(method = {"readAdditionalSaveData", "m_7378_"}, at = @At("TAIL"), require = 0)
    private void jcraft_additions$readGoldExperienceSkin(CompoundTag tag, CallbackInfo ci) {
        // Old saves without the key keep -1 rather than reading a missing tag.
        if (tag.m_128441_(JCRAFT_ADDITIONS$GE_SKIN_KEY)) {
            // Goes through the setter, so the loaded value ends up in synched data rather than in
            // a separate field.
            jcraft_additions$setGoldExperienceSkin(tag.m_128451_(JCRAFT_ADDITIONS$GE_SKIN_KEY));
        }
    }

    /**
     * Implements the holder interface, so other code can set the skin by casting the butterfly to
     * GoldExperienceSpecialSkinHolder.
     */
    @Override
    public void jcraft_additions$setGoldExperienceSkin(int skin) {
        ((Entity) (Object) this).m_20088_().m_135381_(JCRAFT_ADDITIONS$GE_SKIN, skin);
    }

    @Override
    public int jcraft_additions$getGoldExperienceSkin() {
        // Reads the slot defined in the constructor hook; a butterfly that was never set or loaded
        // returns -1.
        return ((Entity) (Object) this).m_20088_().m_135370_(JCRAFT_ADDITIONS$GE_SKIN);
    }
}
