/*
 * Opens the stand disc pouch screen when the player right-clicks with the pouch on the side where
 * f_46443_ is true, passing along the hand that was used. Other items, and the other side, pass
 * the click through. register() attaches the listener only once.
 */
package net.dalmelin.jcraft_additions.client;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.events.common.InteractionEvent;

import net.dalmelin.jcraft_additions.client.gui.StandDiscPouchScreen;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public final class StandDiscPouchClientEvents {
    private static boolean registered;

    private StandDiscPouchClientEvents() {}

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;

        InteractionEvent.RIGHT_CLICK_ITEM.register((player, hand) -> {
            ItemStack stack = player.m_21120_(hand);
            if (player.m_9236_().f_46443_ && stack.m_150930_(JCraftAdditionsRegistry.STAND_DISC_POUCH.get())) {
                Minecraft.m_91087_().m_91152_(new StandDiscPouchScreen(hand));
                // Ends handling of the click here, returning the pouch stack.
                return CompoundEventResult.interruptTrue(stack);
            }
            return CompoundEventResult.pass();
        });
    }
}
