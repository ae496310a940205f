// Stand-in for Minecraft 1.20.1 (host): the client's connection; packets travel through Architectury's NetworkManager stand-in.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public class ClientPacketListener {
    public ClientPacketListener(GameProfile localGameProfile) {
    }
}
