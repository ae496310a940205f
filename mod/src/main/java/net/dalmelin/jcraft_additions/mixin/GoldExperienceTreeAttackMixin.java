/*
 * Gives entities spawned by TreeAttack.perform a special Gold Experience skin by taking over the
 * call that adds each spawned entity to the level. The three redirect handlers differ only in
 * which name of that add call they match. Each hands the level, the entity and perform's own
 * attacker and user to one shared helper. The helper stamps a skin on any entity that implements
 * GoldExperienceSpecialSkinHolder, such as GETreeEntity through its skin mixin, and then performs
 * the add itself.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.common.attack.moves.goldexperience.TreeAttack;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.dalmelin.jcraft_additions.common.skins.GoldExperienceSpecialSkinHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Same pattern as the LifeGiverAttack mixin, applied to entities spawned by TreeAttack.perform.
 */
@Mixin(value = TreeAttack.class, remap = false)
public abstract class GoldExperienceTreeAttackMixin {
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
        // Attacker and user are perform's own arguments, passed to the handler after the
        // redirected call's level and entity; this is how the helper can see who cast the move.
        return jcraft_additions$addFreshEntityWithGoldExperienceSkin(level, entity, attacker, user);
    }

    /**
     * This handler targets the add call by its intermediary class and method names.
     */
    @Redirect(method = {
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/class_1309;)Ljava/util/Set;"
    },
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8649(Lnet/minecraft/class_1297;)Z"),
            require = 0)
    private boolean jcraft_additions$applyGoldExperienceSpecialSkinIntermediary(Level level, Entity entity,
                                                                                IAttacker<?, ?> attacker, LivingEntity user) {
        // Same forwarding as the official-name handler.
        return jcraft_additions$addFreshEntityWithGoldExperienceSkin(level, entity, attacker, user);
    }

    /**
     * This handler targets the add call by its SRG method name on the official class.
     */
    @Redirect(method = {
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/world/entity/LivingEntity;)Ljava/util/Set;",
            "perform(Lnet/dalmelin/jcraft/api/attack/IAttacker;Lnet/minecraft/class_1309;)Ljava/util/Set;"
    },
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;m_7967_(Lnet/minecraft/world/entity/Entity;)Z"),
            require = 0)
    private boolean jcraft_additions$applyGoldExperienceSpecialSkinSrg(Level level, Entity entity,
                                                                       IAttacker<?, ?> attacker, LivingEntity user) {
        // Same forwarding as the official-name handler.
        return jcraft_additions$addFreshEntityWithGoldExperienceSkin(level, entity, attacker, user);
    }

    /**
     * All three handlers call this helper, so the skin logic and the real add call exist in one
     * place.
     */
    @Unique
    private boolean jcraft_additions$addFreshEntityWithGoldExperienceSkin(Level level, Entity entity,
                                                                          IAttacker<?, ?> attacker, LivingEntity user) {
        // The skin is assigned before the entity enters the level. Entities that are not skin
        // holders are added unchanged.
        if (entity instanceof GoldExperienceSpecialSkinHolder holder) {
            // The setter writes into the entity's synced data, so the chosen skin replaces the -1
            // default and reaches clients before the entity is added.
            holder.jcraft_additions$setGoldExperienceSkin(AdditionalStandSkins.goldExperienceSkinForSpecialSpawn(attacker, user));
        }
        // Passes through the add call's result so perform behaves as it would without the
        // redirect.
        return level.m_7967_(entity);
    }
}
