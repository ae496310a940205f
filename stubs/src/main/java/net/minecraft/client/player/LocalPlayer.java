// Stand-in for Minecraft 1.20.1 (host): the client's own player; it joins its level and owns the client connection.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener f_108617_;

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
        this.f_108617_ = new ClientPacketListener(profile);
        level.addPlayer(this);
    }
}
