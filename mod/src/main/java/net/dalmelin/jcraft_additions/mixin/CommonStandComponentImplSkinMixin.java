/*
 * Lets a stand accept skin numbers that AdditionalStandSkins counts as extra for its StandType,
 * which the original setSkin would handle on its own. For those values it stores the skin, syncs,
 * and skips the original method; all other values fall through unchanged.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.component.impl.living.CommonStandComponentImpl;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CommonStandComponentImpl.class, remap = false)
public abstract class CommonStandComponentImplSkinMixin {
    @Shadow
    private Entity entity;
    @Shadow
    private StandType type;
    @Shadow
    private int skin;

    @Shadow
    public abstract void sync(Entity stand);

    @Inject(
            method = "setSkin",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void jcraft_additions$allowAdditionalSkin(int newSkin, CallbackInfo ci) {
        // Sync runs after the field is written, so the value sent is the new skin; cancelling
        // stops the original setSkin from handling the same value again.
        if (AdditionalStandSkins.isExtraSkin(type, newSkin)) {
            skin = newSkin;
            sync(entity);
            ci.cancel();
        }
    }
}
