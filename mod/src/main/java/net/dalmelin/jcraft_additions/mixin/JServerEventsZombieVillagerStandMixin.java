/*
 * Lets a config switch stop JServerEvents.entityLoad from handling one entity type, by returning a
 * pass result at the start of the method before any of its body runs.
 */
package net.dalmelin.jcraft_additions.mixin;

import dev.architectury.event.EventResult;

import net.dalmelin.jcraft.common.events.JServerEvents;
import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = JServerEvents.class, remap = false)
public abstract class JServerEventsZombieVillagerStandMixin {
    @Inject(method = "entityLoad", at = @At("HEAD"), cancellable = true, require = 0)
    private static void jcraft_additions$disableZombieVillagerStandUsers(Entity entity, boolean worldGenSpawned,
                                                                         CallbackInfoReturnable<EventResult> cir) {
        // Applies only when the switch is off and the entity's type equals the compared EntityType
        // constant; every other entity falls through to the normal handling.
        if (!JCraftAdditionsConfig.zombieVillagerStandUsers() && entity.m_6095_() == EntityType.f_20530_) {
            // Setting a return value on a cancellable injection ends the method here with pass.
            cir.setReturnValue(EventResult.pass());
        }
    }
}
