/*
 * Client registration for locacaca wood visuals. register() maps the locacaca wood type to sign
 * and hanging-sign materials on the Sheets.f_110739_ atlas. It also registers five locacaca blocks
 * with the RenderType.m_110463_ render type.
 */
package net.dalmelin.jcraft_additions.client;

import dev.architectury.registry.client.rendering.RenderTypeRegistry;

import net.dalmelin.jcraft_additions.JCraftAdditions;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;

public final class LocacacaClientContent {
    private static final Material LOCACACA_SIGN_MATERIAL = new Material(
            Sheets.f_110739_,
            new ResourceLocation(JCraftAdditions.MOD_ID, "entity/signs/locacaca")
    );
    private static final Material LOCACACA_HANGING_SIGN_MATERIAL = new Material(
            Sheets.f_110739_,
            new ResourceLocation(JCraftAdditions.MOD_ID, "entity/signs/hanging/locacaca")
    );

    private LocacacaClientContent() {
    }

    public static void register() {
        // Both entries go into shared Sheets maps keyed by wood type, and the texture paths under
        // entity/signs resolve in this mod's namespace.
        Sheets.f_110743_.put(JCraftAdditionsRegistry.LOCACACA_WOOD_TYPE, LOCACACA_SIGN_MATERIAL);
        Sheets.f_244291_.put(JCraftAdditionsRegistry.LOCACACA_WOOD_TYPE, LOCACACA_HANGING_SIGN_MATERIAL);
        // Each block is fetched with get(), so this must run after the registry entries exist.
        RenderTypeRegistry.register(
                RenderType.m_110463_(),
                JCraftAdditionsRegistry.LOCACACA_LEAVES.get(),
                JCraftAdditionsRegistry.LOCACACA_SAPLING.get(),
                JCraftAdditionsRegistry.LOCACACA_DOOR.get(),
                JCraftAdditionsRegistry.LOCACACA_TRAPDOOR.get(),
                JCraftAdditionsRegistry.LOCACACA_PLANT.get()
        );
    }
}
