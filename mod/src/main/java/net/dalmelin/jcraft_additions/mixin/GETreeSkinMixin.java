/*
 * Adds a synced integer skin value to GETreeEntity so the Gold Experience skin chosen at spawn
 * reaches clients and is kept across saving and loading. The entry gets its starting value of -1
 * at the end of construction, is written to the save tag and read back only when its key is
 * present, and is exposed through the GoldExperienceSpecialSkinHolder getter and setter that
 * spawning code uses to pick the skin.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.common.entity.projectile.GETreeEntity;
import net.dalmelin.jcraft_additions.common.skins.GoldExperienceSpecialSkinHolder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GETreeEntity.class, remap = false)
public abstract class GETreeSkinMixin implements GoldExperienceSpecialSkinHolder {
    /**
     * NBT key for the skin number; changing it means trees saved under the old key load without
     * their stored skin.
     */
    @Unique
    private static final String JCRAFT_ADDITIONS$GE_SKIN_KEY = "JCraftAdditionsGoldExperienceSkin";

    /**
     * Created once during static initialization against GETreeEntity, so every tree shares the one
     * entry id that the getter and setter look up.
     */
    @Unique
    private static final EntityDataAccessor<Integer> JCRAFT_ADDITIONS$GE_SKIN =
            SynchedEntityData.m_135353_(GETreeEntity.class, EntityDataSerializers.f_135028_);

    /**
     * One constructor target per mapping descriptor; require = 0 lets the descriptor that doesn't
     * match be skipped instead of failing the mixin.
     */
    @Inject(method = "<init>(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/phys/Vec3;)V",
            at = @At("TAIL"), require = 0)
    private void jcraft_additions$defineGoldExperienceSkin(Level level, LivingEntity owner, Vec3 launchVec, CallbackInfo ci) {
        jcraft_additions$defineGoldExperienceSkinData();
    }

    @Inject(method = "<init>(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;Lnet/minecraft/class_243;)V",
            at = @At("TAIL"), require = 0)
    private void jcraft_additions$defineGoldExperienceSkinIntermediary(Level level, LivingEntity owner, Vec3 launchVec, CallbackInfo ci) {
        jcraft_additions$defineGoldExperienceSkinData();
    }

    /**
     * Must run before any get or set, since both look the entry up by the accessor; -1 is the
     * value a tree keeps until a skin is set.
     */
    @Unique
    private void jcraft_additions$defineGoldExperienceSkinData() {
        ((Entity)(Object)this).m_20088_()
                .m_135372_(JCRAFT_ADDITIONS$GE_SKIN, -1);
    }

    /**
     * Lists both the readable and the SRG method name so the save hook matches either way; the
     * current value, including -1, is always written.
     */
    @Inject(method = {"addAdditionalSaveData", "m_7380_"}, at = @At("TAIL"), require = 0)
    private void jcraft_additions$saveGoldExperienceSkin(CompoundTag tag, CallbackInfo ci) {
        tag.m_128405_(JCRAFT_ADDITIONS$GE_SKIN_KEY, jcraft_additions$getGoldExperienceSkin());
    }

    @Inject(method = {"readAdditionalSaveData", "m_7378_"}, at = @At("TAIL"), require = 0)
    private void jcraft_additions$readGoldExperienceSkin(CompoundTag tag, CallbackInfo ci) {
        // Guarding on the key keeps a tag without it from replacing the value set in the
        // constructor.
        if (tag.m_128441_(JCRAFT_ADDITIONS$GE_SKIN_KEY)) {
            jcraft_additions$setGoldExperienceSkin(tag.m_128451_(JCRAFT_ADDITIONS$GE_SKIN_KEY));
        }
    }

    /**
     * Writing through the synced entity data lets a change made on the server be sent to clients
     * tracking the tree.
     */
    @Override
    public void jcraft_additions$setGoldExperienceSkin(int skin) {
        ((Entity)(Object)this).m_20088_()
                .m_135381_(JCRAFT_ADDITIONS$GE_SKIN, skin);
    }

    @Override
    public int jcraft_additions$getGoldExperienceSkin() {
        return ((Entity)(Object)this).m_20088_().m_135370_(JCRAFT_ADDITIONS$GE_SKIN);
    }
}
