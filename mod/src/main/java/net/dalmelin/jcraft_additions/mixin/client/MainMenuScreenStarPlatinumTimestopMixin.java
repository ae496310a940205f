/*
 * Appends a line of Star Platinum time-stop progress text to the stand main menu screen after the
 * screen's own drawing. Two optional injections target the same render method under two names, and
 * whichever one resolves calls the shared helper. The helper reads the displayed stand's type id
 * and the client-side time-stop state. It then draws through the screen's drawText at (0, 11),
 * using the same color for both variants.
 */
package net.dalmelin.jcraft_additions.mixin.client;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.client.gui.screen.MainMenuScreen;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopClientState;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MainMenuScreen.class, remap = false)
public abstract class MainMenuScreenStarPlatinumTimestopMixin {
    @Shadow
    protected StandEntity<?, ?> stand;

    @Shadow
    protected abstract void drawText(GuiGraphics ctx, Component text, int x, int y, int color);

    /**
     * require = 0 means a name that doesn't resolve in the running environment is not an error, so
     * only the matching injection takes effect.
     */
    @Inject(method = "method_2388", at = @At("TAIL"), require = 0)
    private void jcraft_additions$drawStarPlatinumTimestopDescriptionIntermediary(GuiGraphics ctx, int mouseX, int mouseY, CallbackInfo ci) {
        jcraft_additions$drawStarPlatinumTimestopDescription(ctx);
    }

    @Inject(method = "m_280003_", at = @At("TAIL"), require = 0)
    private void jcraft_additions$drawStarPlatinumTimestopDescriptionForgeRuntime(GuiGraphics ctx, int mouseX, int mouseY, CallbackInfo ci) {
        jcraft_additions$drawStarPlatinumTimestopDescription(ctx);
    }

    private void jcraft_additions$drawStarPlatinumTimestopDescription(GuiGraphics ctx) {
        // Returns early when there is no stand or no stand type, so the id lookup below never
        // dereferences null.
        if (this.stand == null || this.stand.getStandType() == null) return;

        String id = this.stand.getStandType().getId().m_135815_();
        // Plain Star Platinum shows text only once the time stop is learned, and an unlearned one
        // draws nothing because the else-if compares a different id. The The World variant always
        // shows its use-based description.
        if ("star_platinum".equals(id) && StarPlatinumTimestopClientState.learned()) {
            this.drawText(ctx, StarPlatinumTimestopProgressData.descriptionForUses(StarPlatinumTimestopClientState.uses()), 0, 11, 0x55FFFF);
        } else if ("star_platinum_the_world".equals(id)) {
            this.drawText(ctx, StarPlatinumTimestopProgressData.sptwDescriptionForUses(StarPlatinumTimestopClientState.sptwUses()), 0, 11, 0x55FFFF);
        }
    }
}
