// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.component.impl.living;

import java.util.UUID;

import dev.architectury.networking.NetworkManager;
import io.netty.buffer.Unpooled;
import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CommonStandComponentImpl implements CommonStandComponent {
    public static final ResourceLocation SYNC_ID = JCraft.id("sync_stand_component");

    private Entity entity;
    private StandType type;
    private int skin;
    private StandEntity<?, ?> stand;

    public static void registerClientReceiver() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, SYNC_ID, (buf, context) -> {
            int entityId = buf.m_130242_();
            UUID uuid = buf.m_130259_();
            CompoundTag tag = buf.m_130260_();
            context.queue(() -> {
                Player player = context.getPlayer();
                if (player == null) return;
                Entity target = uuid.equals(player.m_20148_()) ? player : player.m_9236_().m_6815_(entityId);
                if (target != null) JComponentPlatformUtils.getStandComponent(target).readFromNbt(tag);
            });
        });
    }

    public CommonStandComponentImpl(Entity entity) {
        this.entity = entity;
    }

    @Override
    public StandType getType() {
        return type;
    }

    @Override
    public void setType(StandType type) {
        this.type = type;
        this.skin = 0;
        sync(entity);
    }

    @Override
    public int getSkin() {
        return skin;
    }

    @Override
    public void setSkin(int s) {
        int max = type == null ? 0 : Math.max(0, type.getData().getInfo().getSkinCount() - 1);
        this.skin = Math.max(0, Math.min(s, max));
        sync(entity);
    }

    @Override
    public void setTypeAndSkin(StandType type, int skin, boolean summon) {
        if (stand != null && stand.getStandType() != type) {
            stand.desummon(false);
            stand = null;
        }
        this.type = type;
        setSkin(skin);
        if (summon && type != null) JCraft.summon(entity.m_9236_(), (net.minecraft.world.entity.LivingEntity) entity);
    }

    @Override
    public StandEntity<?, ?> getStand() {
        return stand;
    }

    @Override
    public void setStand(StandEntity<?, ?> stand) {
        this.stand = stand;
        sync(entity);
    }

    public void sync(Entity stand) {
        if (this.stand != null && !this.stand.m_213877_() && this.stand.getSkin() != skin) {
            this.stand.setSkin(skin);
        }
        if (stand == null || !(stand.m_9236_() instanceof ServerLevel serverLevel)) return;
        CommonStandComponent component = JComponentPlatformUtils.getStandComponent(stand);
        CompoundTag tag = new CompoundTag();
        component.writeToNbt(tag);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(stand.m_19879_());
        buf.m_130077_(stand.m_20148_());
        buf.m_130079_(tag);
        NetworkManager.sendToPlayers(serverLevel.m_6907_(), SYNC_ID, buf);
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        if (type != null) tag.m_128359_("StandID", type.getId().toString());
        tag.m_128405_("Skin", skin);
        tag.m_128405_("StandEntity", stand == null ? -1 : stand.m_19879_());
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        type = tag.m_128441_("StandID") ? JRegistries.STAND_TYPE_REGISTRY.get(ResourceLocation.m_135820_(tag.m_128461_("StandID"))) : null;
        skin = tag.m_128451_("Skin");
        int standId = tag.m_128441_("StandEntity") ? tag.m_128451_("StandEntity") : -1;
        Entity found = standId < 0 ? null : entity.m_9236_().m_6815_(standId);
        stand = found instanceof StandEntity<?, ?> standEntity ? standEntity : null;
    }
}
