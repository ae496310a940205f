// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, ServerPlayer> playersByUUID = new HashMap<>();

    public PlayerList(MinecraftServer server) {
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        playersByUUID.put(player.m_20148_(), player);
        player.m_284548_().addPlayer(player);
    }

    /**
     * Only discards the player and drops it from both lookups, where the game's version also saves
     * the player and tells other clients.
     */
    public void m_11286_(ServerPlayer player) {
        player.m_146870_();
        players.remove(player);
        playersByUUID.remove(player.m_20148_());
    }

    public List<ServerPlayer> m_11314_() { return players; }
    public ServerPlayer m_11259_(UUID id) { return playersByUUID.get(id); }
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        return null;
    }
    public void m_240416_(Component message, boolean overlay) { for (ServerPlayer p : players) p.m_240418_(message, overlay); }
}
