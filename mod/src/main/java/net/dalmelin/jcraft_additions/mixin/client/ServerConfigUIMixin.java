/*
 * Intercepts the static ServerConfigUI.show at its head and passes the same showFields flag to the
 * grouped screen instead.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import net.dalmelin.jcraft.client.gui.ServerConfigUI;
import net.dalmelin.jcraft_additions.client.gui.JCraftAdditionsServerConfigUI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServerConfigUI.class, remap = false)
public abstract class ServerConfigUIMixin {

    // Replaces the server config screen with the grouped one
    @Inject(method = "show", at = @At("HEAD"), cancellable = true)
    private static void jcraft_additions$showGroupedConfig(boolean showFields, CallbackInfo ci) {
        JCraftAdditionsServerConfigUI.show(showFields);
        // Cancelling after the grouped screen opens skips the original show body, so the old
        // screen is not also opened.
        ci.cancel();
    }
}
