package net.dalmelin.jcraft_additions.skins;

import dev.architectury.networking.NetworkManager;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.registry.JEnchantmentRegistry;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import stubhost.Host;

/** Shared moves of the skin tests: equip a stand, send a client packet, give a mask, clean up. */
final class Skins {
    static final Host H = Host.get();

    private Skins() {
    }

    static CommonStandComponent server() {
        return JComponentPlatformUtils.getStandComponent(H.player);
    }

    static CommonStandComponent client() {
        return JComponentPlatformUtils.getStandComponent(H.client.f_91074_);
    }

    /** Gives the player a summoned stand of this type and skin, synced to the client. */
    static StandEntity<?, ?> equip(StandType type, int skin) {
        server().setTypeAndSkin(type, skin, true);
        H.tick();
        return server().getStand();
    }

    static void send(ResourceLocation id, FriendlyByteBuf buf) {
        NetworkManager.sendToServer(id, buf);
        H.tick();
    }

    static ItemStack mask(int kiss) {
        ItemStack stack = new ItemStack(JItemRegistry.CINDERELLA_MASK.get());
        stack.m_41663_(JEnchantmentRegistry.CINDERELLAS_KISS.get(), kiss);
        return stack;
    }

    /** A window whose GUI scale makes the skin screens' virtual units equal screen units (480 x 360). */
    static void bigScreen() {
        H.client.resizeDisplay(1440, 1080, 3);
    }

    /** Back to no stand, creative off, empty inventory and no screen. */
    static void reset() {
        StandEntity<?, ?> stand = server().getStand();
        if (stand != null) stand.desummon(false);
        server().setTypeAndSkin(null, 0, false);
        H.player.m_150110_().f_35937_ = false;
        H.client.f_91074_.m_150110_().f_35937_ = false;
        H.player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
        H.client.f_91074_.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
        H.client.f_91074_.m_20260_(false);
        H.client.m_91152_(null);
        H.client.resizeDisplay(854, 480, 2);
        H.tick();
    }
}
