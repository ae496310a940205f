// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.data;

import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ExclusiveStandsData {
    private final MinecraftServer server;

    public ExclusiveStandsData(MinecraftServer server) {
        this.server = server;
    }

    public boolean isStandUsed(StandType type) {
        if (type == null || server == null) return false;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (JComponentPlatformUtils.getStandComponent(player).getType() == type) return true;
        }
        return false;
    }
}
