/*
 * Handles right-clicks on the client for skin selection. An item listener intercepts use of the
 * Cinderella kiss four mask: it refuses unless m_7500_ holds, asks the server for fresh usage
 * counts, and then opens either the menu for the player's current stand or the screen listing
 * every additional skin. A block listener opens the parlor screens when the Cinderella's Parlor
 * block is clicked.
 */
package net.dalmelin.jcraft_additions.client;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.InteractionEvent;

import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.client.gui.AdditionalStandSkinMenuScreen;
import net.dalmelin.jcraft_additions.client.gui.AllAdditionalStandSkinsScreen;
import net.dalmelin.jcraft_additions.client.gui.CinderellasParlorScreens;
import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.network.AdditionalSkinNetworking;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class AdditionalSkinClientEvents {
	private static boolean registered;

	private AdditionalSkinClientEvents() {
	}

	public static void register() {
		// Guards against registering the listeners twice, which would handle each click twice.
		if (registered) return;
		registered = true;

		InteractionEvent.RIGHT_CLICK_ITEM.register((player, hand) -> {
			ItemStack stack = player.m_21120_(hand);
			// The click is only handled where the level's f_46443_ flag is set; otherwise the
			// event passes through untouched.
			if (player.m_9236_().f_46443_ && AdditionalSkinNetworking.hasCinderellaKissFourMask(stack)) {
				if (!player.m_7500_()) {
					player.m_5661_(Component.m_237115_("item.jcraft_additions.cinderella_kiss_four_mask.requires_parlor"), true);
					// interruptTrue stops further handling, so the item's normal use does not run.
					return CompoundEventResult.interruptTrue(stack);
				}
				CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
				StandType type = standData.getType();
				String username = player.m_36316_().getName();
				boolean includeJokeSkins = AdditionalSkinClientSettings.includeJokeSkins();
				// The request goes out before any screen opens, so the counts can arrive while a
				// screen is shown. It is also sent when the handler later passes.
				AdditionalSkinClientNetworking.requestUsageCounts();
				// Holding m_6144_, or having no stand, falls through to the all-skins screen.
				if (type != null && !player.m_6144_()) {
					// When there are no options for this stand and user, the click passes instead
					// of opening an empty menu.
					if (AdditionalStandSkins.optionsFor(type, username, includeJokeSkins).isEmpty()) {
						return CompoundEventResult.pass();
					}
					if (AdditionalStandSkins.isKingCrimson(type)) {
						// Pushes the client's voice preference before the King Crimson menu opens.
						AdditionalSkinClientNetworking.syncKingCrimsonEnglishVa(JCraftAdditionsClientConfig.kingCrimsonEnglishVa());
					}
					Minecraft.m_91087_().m_91152_(new AdditionalStandSkinMenuScreen(type, standData.getSkin(), username, includeJokeSkins));
					return CompoundEventResult.interruptTrue(stack);
				}
				if (AdditionalStandSkins.allAdditionalOptions(username, includeJokeSkins).isEmpty()) {
					return CompoundEventResult.pass();
				}
				Minecraft.m_91087_().m_91152_(new AllAdditionalStandSkinsScreen(username, includeJokeSkins));
				return CompoundEventResult.interruptTrue(stack);
			}
			return CompoundEventResult.pass();
		});

		InteractionEvent.RIGHT_CLICK_BLOCK.register((player, hand, pos, face) -> {
			// Compares the state of the clicked block with the registered parlor block.
			if (player.m_9236_().f_46443_ && player.m_9236_().m_8055_(pos).m_60713_(JCraftAdditionsRegistry.CINDERELLAS_PARLOR.get())) {
				CinderellasParlorScreens.open(CinderellasParlorScreens.Tab.ALL_SKINS);
				return EventResult.interruptTrue();
			}
			return EventResult.pass();
		});
	}
}
