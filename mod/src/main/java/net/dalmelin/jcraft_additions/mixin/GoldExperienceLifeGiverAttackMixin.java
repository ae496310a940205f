/*
 * Intercepts the spawn call inside LifeGiverAttack.perform so that any spawned entity implementing
 * GoldExperienceSpecialSkinHolder, such as GETreeEntity, gets its skin assigned before it is added
 * to the level. Three redirects, each aimed at a different name of the add call and each listing
 * both descriptors of perform, forward the level, the entity and perform's own attacker and user
 * arguments to one shared helper. The helper picks the skin through AdditionalStandSkins, then
 * performs the add itself and hands its result back to perform.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.common.attack.moves.goldexperience.LifeGiverAttack;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.dalmelin.jcraft_additions.common.skins.GoldExperienceSpecialSkinHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = LifeGiverAttack.class, remap = false)
public abstract class GoldExperienceLifeGiverAttackMixin {
    /**
     * Three redirects cover the official, intermediary and SRG names of the add call, and
     * require = 0 lets the missing ones be skipped.
     */
    @Redirect(method = {
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/class_1309;)Ljava/util/Set;"
    },
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"),
            require = 0)
    private boolean jcraft_additions$applyGoldExperienceSpecialSkinOfficial(Level level, Entity entity,
                                                                            IAttacker<?, ?> attacker, LivingEntity user) {
        // A redirect handler receives the original call's receiver and argument first, followed by
        // the target method's parameters, which is how attacker and user reach the helper.
        return jcraft_additions$addFreshEntityWithGoldExperienceSkin(level, entity, attacker, user);
    }

    /**
     * Same add call under its intermediary names, so it only matches where those names exist at
     * runtime.
     */
    @Redirect(method = {
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/class_1309;)Ljava/util/Set;"
    },
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8649(Lnet/minecraft/class_1297;)Z"),
            require = 0)
    private boolean jcraft_additions$applyGoldExperienceSpecialSkinIntermediary(Level level, Entity entity,
                                                                                IAttacker<?, ?> attacker, LivingEntity user) {
        return jcraft_additions$addFreshEntityWithGoldExperienceSkin(level, entity, attacker, user);
    }

    @Redirect(method = {
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/class_1309;)Ljava/util/Set;"
    },
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;m_7967_(Lnet/minecraft/world/entity/Entity;)Z"),
            require = 0)
    private boolean jcraft_additions$applyGoldExperienceSpecialSkinSrg(Level level, Entity entity,
                                                                       IAttacker<?, ?> attacker, LivingEntity user) {
        return jcraft_additions$addFreshEntityWithGoldExperienceSkin(level, entity, attacker, user);
    }

    /**
     * Shared by all three redirects so the skin choice and the add behave identically whichever
     * name matched. The skin is set before the add, so the entity already holds it in its synced
     * data when it enters the level.
     */
    @Unique
    private boolean jcraft_additions$addFreshEntityWithGoldExperienceSkin(Level level, Entity entity,
                                                                          IAttacker<?, ?> attacker, LivingEntity user) {
        // Entities that don't implement the holder are added untouched, so other spawns inside
        // perform are unaffected.
        if (entity instanceof GoldExperienceSpecialSkinHolder holder) {
            holder.jcraft_additions$setGoldExperienceSkin(AdditionalStandSkins.goldExperienceSkinForSpecialSpawn(attacker, user));
        }
        // Calls the add by its SRG name, the same target the third redirect matches, and returns
        // its boolean so perform sees the result the original call would have given.
        return level.m_7967_(entity);
    }
}
