/*
 * Registers AzureLib armor renderers for the cosplay pieces when that compat is loaded. For each
 * Piece it picks a renderer factory from the RenderInfo kind and registers that one supplier for
 * every item of the piece.
 */
package net.dalmelin.jcraft_additions.client.compat.jjbacosplay;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import mod.azure.azurelib.render.armor.AzArmorRenderer;
import mod.azure.azurelib.render.armor.AzArmorRendererRegistry;

import net.dalmelin.jcraft_additions.common.compat.jjbacosplay.JodioCosplayCompat;
import net.minecraft.world.item.ArmorItem;

public final class JodioCosplayClientCompat {
    private JodioCosplayClientCompat() {
    }

    public static void registerRenderers() {
        if (!JodioCosplayCompat.isLoaded()) {
            return;
        }

        for (JodioCosplayCompat.Piece piece : JodioCosplayCompat.Piece.values()) {
            register(piece, renderer(piece.renderInfo()));
        }
    }

    private static void register(JodioCosplayCompat.Piece piece, Supplier<AzArmorRenderer> renderer) {
        // item.get() resolves each registry supplier here, so this must run once the items exist;
        // all items of a piece share the same renderer supplier.
        for (RegistrySupplier<? extends ArmorItem> item : JodioCosplayCompat.itemsFor(piece)) {
            AzArmorRendererRegistry.register(renderer, item.get());
        }
    }

    private static Supplier<AzArmorRenderer> renderer(JodioCosplayCompat.RenderInfo info) {
        // With no default branch, this switch expression must cover every RenderKind constant, so
        // a new kind without a case fails to compile. The two fluttering kinds besides the chest
        // reuse the simple and body factories with fluttering on, while FLUTTERING_CHEST uses the
        // context that also shows the head.
        return switch (info.kind()) {
            case SIMPLE -> JodioArmorRenderer.simple(info);
            case LEGGINGS -> JodioArmorRenderer.leggings(info);
            case HEAD_ONLY -> JodioArmorRenderer.headOnly(info);
            case EXTENDED_HEAD -> JodioArmorRenderer.extendedHead(info);
            case FLUTTERING_SIMPLE -> JodioArmorRenderer.simple(info, true);
            case FLUTTERING_BODY_ARMS_LEGS -> JodioArmorRenderer.bodyArmsLegs(info, true);
            case FLUTTERING_CHEST -> JodioArmorRenderer.flutteringChest(info);
        };
    }
}
