// Stand-in for Minecraft 1.20.1 (host): the client's own player; it joins its level and owns the client connection.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener f_108617_;
    /** What displayClientMessage put on the screen (chat or action bar). */
    public final List<Component> shownMessages = new ArrayList<>();

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
        this.f_108617_ = new ClientPacketListener(profile);
        level.addPlayer(this);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        shownMessages.add(message);
    }
}
