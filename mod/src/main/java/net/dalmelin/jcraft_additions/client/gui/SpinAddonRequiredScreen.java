/*
 * Shows a screen saying an extra addon is needed, with a scaled picture, a message and three
 * buttons: two open fixed web pages through Util, and the third returns to parent. Setup reads the
 * picture's pixel size into imageWidth and imageHeight. The draw step scales the picture from
 * those fields, and when reading failed they stay 0 and the picture is skipped. Every element is
 * placed relative to the middle of f_96543_ and f_96544_.
 */
package net.dalmelin.jcraft_additions.client.gui;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public final class SpinAddonRequiredScreen extends Screen {
    private static final ResourceLocation IMAGE = new ResourceLocation("jcraft_additions", "textures/spin_mod.png");
    private static final String CURSEFORGE_URL = "https://www.curseforge.com/minecraft/mc-mods/spin-jcraft-addon";
    private static final String MODRINTH_URL = "https://modrinth.com/mod/spin-(jcraft-addon)";
    /**
     * Bounding box for the drawn picture. The aspect ratio is kept, so only one side reaches its
     * limit unless the image also has a 128:80 ratio.
     */
    private static final int MAX_IMAGE_WIDTH = 128;
    private static final int MAX_IMAGE_HEIGHT = 80;

    /**
     * Screen passed back by the third button; it may be null and is handed on unchanged.
     */
    @Nullable
    private final Screen parent;
    private int imageWidth;
    private int imageHeight;

    public SpinAddonRequiredScreen(@Nullable Screen parent) {
        super(Component.m_237115_("jcraft_additions.gui.spin_required.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // The size must be known before the first draw, because renderImage reads these fields.
        readImageSize();

        // Both 100-wide buttons sit on this row, at -105..-5 and +5..+105 from the middle with a
        // 10-pixel gap. The 200-wide back button spans -100..+100 and sits 26 lower, which is its
        // 20 height plus a 6 gap.
        int buttonY = f_96544_ / 2 + 48;
        m_142416_(Button.m_253074_(
                        Component.m_237115_("jcraft_additions.gui.spin_required.curseforge"),
                        button -> Util.m_137581_().m_137646_(CURSEFORGE_URL))
                .m_252987_(f_96543_ / 2 - 105, buttonY, 100, 20)
                .m_253136_());

        m_142416_(Button.m_253074_(
                        Component.m_237115_("jcraft_additions.gui.spin_required.modrinth"),
                        button -> Util.m_137581_().m_137646_(MODRINTH_URL))
                .m_252987_(f_96543_ / 2 + 5, buttonY, 100, 20)
                .m_253136_());

        m_142416_(Button.m_253074_(
                        CommonComponents.f_130655_,
                        button -> f_96541_.m_91152_(parent))
                .m_252987_(f_96543_ / 2 - 100, buttonY + 26, 200, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Vertical layout from the middle: f_96539_ at -82, the picture from -66 down to at most
        // +14 (80 high), the message at +26, and the buttons at +48 and +74.
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 82, 0xFFFFFF);
        renderImage(graphics);
        graphics.m_280653_(f_96547_, Component.m_237115_("jcraft_additions.gui.spin_required.message"),
                f_96543_ / 2, f_96544_ / 2 + 26, 0xFFFFFF);
        // The superclass call comes last so the added buttons are drawn over the text and picture.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void renderImage(GuiGraphics graphics) {
        // A zero size means readImageSize found no resource or failed to read it; this check also
        // guards the divisions below.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        // Example: a 256x128 image gives min(0.5, 0.625) = 0.5 and is drawn at 128x64. Images
        // smaller than the box get a scale above 1 and are enlarged.
        float scale = Math.min(MAX_IMAGE_WIDTH / (float) imageWidth, MAX_IMAGE_HEIGHT / (float) imageHeight);
        // Each side is at least 1 pixel: a 1000x1 image scales by 0.128, and its height would
        // otherwise round to 0.
        int drawWidth = Math.max(1, Math.round(imageWidth * scale));
        int drawHeight = Math.max(1, Math.round(imageHeight * scale));
        int x = f_96543_ / 2 - drawWidth / 2;
        int y = f_96544_ / 2 - 66;
        // The image's own size is passed as both region and texture size, so the whole picture is
        // stretched into drawWidth by drawHeight.
        graphics.m_280411_(IMAGE, x, y, drawWidth, drawHeight, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
    }

    private void readImageSize() {
        // Resetting first means a missing resource leaves both at 0, and renderImage then draws
        // nothing.
        imageWidth = 0;
        imageHeight = 0;

        Minecraft.m_91087_().m_91098_().m_213713_(IMAGE).ifPresent(resource -> {
            // try-with-resources closes both the stream and the decoded image; only the width and
            // height are kept.
            try (InputStream stream = resource.m_215507_();
                 NativeImage image = NativeImage.m_85058_(stream)) {
                imageWidth = image.m_84982_();
                imageHeight = image.m_85084_();
            } catch (IOException ignored) {
                imageWidth = 0;
                imageHeight = 0;
            }
        });
    }
}
