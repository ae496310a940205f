// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.TickEvent;
import net.dalmelin.jcraft.api.component.entity.CommonTimeStopComponent;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.registry.JEnchantmentRegistry;
import net.dalmelin.jcraft.api.registry.JEntityTypeRegistry;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.registry.JParticleTypeRegistry;
import net.dalmelin.jcraft.api.registry.JSoundRegistry;
import net.dalmelin.jcraft.api.registry.JSpecTypeRegistry;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.api.stand.StandTypeUtil;
import net.dalmelin.jcraft.common.command.AboutStandCommand;
import net.dalmelin.jcraft.common.command.StandCommand;
import net.dalmelin.jcraft.common.component.impl.living.CommonStandComponentImpl;
import net.dalmelin.jcraft.common.config.JServerConfig;
import net.dalmelin.jcraft.common.data.ExclusiveStandsData;
import net.dalmelin.jcraft.common.events.JServerEvents;
import net.dalmelin.jcraft.common.network.c2s.ConfigUpdatePacket;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class JCraft {
    public static final String MOD_ID = "jcraft";
    public static final int RECENT_ATTACK_TICKS = 100;
    public static final GameRules.Key<GameRules.BooleanValue> STAND_GRIEFING = GameRules.m_46189_("standGriefing", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));

    private static final List<TimeStop> TIME_STOPS = new ArrayList<>();
    private static boolean initialized;

    private JCraft() {
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    public static void init() {
        if (initialized) return;
        initialized = true;
        JStandTypeRegistry.init();
        JSpecTypeRegistry.init();
        JSoundRegistry.register();
        JItemRegistry.register();
        JEnchantmentRegistry.register();
        JParticleTypeRegistry.register();
        JEntityTypeRegistry.register();
        JServerConfig.init();
        JServerEvents.register();
        ConfigUpdatePacket.register();
        CommonStandComponentImpl.registerClientReceiver();
        CommandRegistrationEvent.EVENT.register((dispatcher, registry, selection) -> {
            StandCommand.register(dispatcher);
            AboutStandCommand.register(dispatcher);
        });
        Level.entityTickGate = JCraft::shouldTickEntity;
        TickEvent.SERVER_POST.register(server -> {
            for (ServerLevel level : server.m_129785_()) tickTimeStops(level);
        });
    }

    public static boolean wasRecentlyAttacked(CombatTracker tracker) {
        if (tracker == null) return false;
        tracker.m_19296_();
        int last = tracker.lastDamageTime();
        return last >= 0 && tracker.mob().f_19797_ - last <= RECENT_ATTACK_TICKS;
    }

    public static ExclusiveStandsData getExclusiveStandsData() {
        if (!JServerConfig.EXCLUSIVE_STANDS.getValue()) return null;
        return new ExclusiveStandsData(ServerLifecycleHooks.getCurrentServer());
    }

    public static StandEntity<?, ?> summon(Level level, LivingEntity user) {
        if (level == null || level.f_46443_ || user == null) return null;
        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(user);
        StandType type = standData.getType();
        if (StandTypeUtil.isNone(type)) return null;
        StandEntity<?, ?> existing = standData.getStand();
        if (existing != null && !existing.m_213877_()) return existing;
        StandEntity<?, ?> stand = type.createEntity(level);
        if (stand == null) return null;
        stand.setUser(user);
        stand.setSkin(standData.getSkin());
        stand.m_6034_(user.m_20185_(), user.m_20186_(), user.m_20189_());
        if (!level.m_7967_(stand)) return null;
        standData.setStand(stand);
        stand.playSummonSound();
        return stand;
    }

    public static TimeStop beginTimestop(LivingEntity user, Vec3 pos, ServerLevel level, int duration) {
        TimeStop timeStop = new TimeStop(user, pos, level, duration);
        TIME_STOPS.add(timeStop);
        StandEntity<?, ?> userStand = user == null ? null : JComponentPlatformUtils.getStandComponent(user).getStand();
        double range = JServerConfig.TIME_STOP_RANGE.getValue();
        for (Entity entity : level.m_8583_()) {
            if (entity == user || entity == userStand) continue;
            if (pos != null && entity.m_20182_().m_82554_(pos) > range) continue;
            CommonTimeStopComponent component = JComponentPlatformUtils.getTimeStopData(entity);
            component.setTicks(Math.max(component.getTicks(), duration));
        }
        return timeStop;
    }

    public static List<TimeStop> getTimeStops() {
        return Collections.unmodifiableList(TIME_STOPS);
    }

    public static boolean shouldTickEntity(Entity entity) {
        if (!JComponentPlatformUtils.hasTimeStopData(entity)) return true;
        CallbackInfo entityTick = new CallbackInfo("tick", true);
        JComponentPlatformUtils.getTimeStopData(entity).tick(entityTick);
        return !entityTick.isCancelled();
    }

    public static void tickTimeStops(ServerLevel level) {
        TIME_STOPS.removeIf(stop -> stop.level() == level && --stop.remaining[0] <= 0);
    }

    public record TimeStop(LivingEntity user, Vec3 pos, ServerLevel level, int duration, int[] remaining) {
        public TimeStop(LivingEntity user, Vec3 pos, ServerLevel level, int duration) {
            this(user, pos, level, duration, new int[]{duration});
        }
    }
}
