// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    private final List<Component> receivedMessages = new ArrayList<>();
    private final List<Component> actionBarMessages = new ArrayList<>();
    private int permissionLevel;
    private boolean spectator;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_220360_(), 0.0F, profile);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    @Override public MinecraftServer m_20194_() { return f_8924_; }

    @Override public void m_213846_(Component message) { receivedMessages.add(message); }
    public void m_240418_(Component message, boolean overlay) {
        if (overlay) actionBarMessages.add(message);
        receivedMessages.add(message);
    }
    @Override public void m_5661_(Component message, boolean actionBar) { m_240418_(message, actionBar); }
    @Override public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { }

    public List<Component> receivedMessages() { return receivedMessages; }
    public List<Component> actionBarMessages() { return actionBarMessages; }

    @Override public int m_8088_() { return permissionLevel; }
    public void setPermissionLevel(int level) { permissionLevel = level; }
    @Override public boolean m_5833_() { return spectator; }
    @Override public boolean m_6999_() { return true; }
    @Override public boolean m_7028_() { return true; }
    @Override public boolean m_6102_() { return true; }

    @Override public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (m_21224_()) f_8924_.m_6846_().m_240416_(m_21231_().m_19293_(), false);
    }

    @Override protected void m_6153_() { f_20919_++; }
}
