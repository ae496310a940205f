/*
 * Intercepts right clicks with an item on the side where f_46443_ is true, and opens a stand skin
 * screen when the held stack carries the Cinderella kiss-four mask. With no stand type, or while
 * m_6144_ is true, it opens the screen listing all additional skins. Otherwise it opens the menu
 * for the player's current stand and skin. It passes the click on when there is nothing to show.
 */
package net.dalmelin.jcraft_additions.client;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.events.common.InteractionEvent;

import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.client.gui.AdditionalStandSkinMenuScreen;
import net.dalmelin.jcraft_additions.client.gui.AllAdditionalStandSkinsScreen;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public final class AdditionalSkinClientEvents {
    private static boolean registered;

    private AdditionalSkinClientEvents() {}

    public static void register() {
        // Registers the listener at most once, however often register() is called.
        if (registered) {
            return;
        }
        registered = true;

        InteractionEvent.RIGHT_CLICK_ITEM.register((player, hand) -> {
            ItemStack itemStack = player.m_21120_(hand);
            if (!player.m_9236_().f_46443_ || !AdditionalSkinNetworking.hasCinderellaKissFourMask(itemStack)) {
                return CompoundEventResult.pass();
            }

            CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
            StandType type = standData.getType();
            String username = player.m_36316_().getName();
            boolean includeJokeSkins = AdditionalSkinClientSettings.includeJokeSkins();
            // The request is sent on every qualifying click, before the checks below, so counts
            // are requested even when the click is then passed on.
            AdditionalSkinClientNetworking.requestUsageCounts();
            if (type == null || player.m_6144_()) {
                if (AdditionalStandSkins.allAdditionalOptions(username, includeJokeSkins).isEmpty()) {
                    return CompoundEventResult.pass();
                }
                Minecraft.m_91087_().m_91152_(new AllAdditionalStandSkinsScreen(username, includeJokeSkins));
                return CompoundEventResult.interruptTrue(itemStack);
            }

            if (AdditionalStandSkins.optionsFor(type, username, includeJokeSkins).isEmpty()) {
                return CompoundEventResult.pass();
            }
            // The English voice setting is pushed before the menu opens, and only for King
            // Crimson.
            if (AdditionalStandSkins.isKingCrimson(type)) {
                AdditionalSkinClientNetworking.syncKingCrimsonEnglishVa(JCraftAdditionsClientConfig.kingCrimsonEnglishVa());
            }

            Minecraft.m_91087_().m_91152_(new AdditionalStandSkinMenuScreen(
                    type,
                    standData.getSkin(),
                    username,
                    includeJokeSkins
            ));
            // Returning interruptTrue with the stack stops further handling of this click.
            return CompoundEventResult.interruptTrue(itemStack);
        });
    }
}
