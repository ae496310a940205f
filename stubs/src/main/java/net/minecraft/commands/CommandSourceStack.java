// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    public static final SimpleCommandExceptionType f_81286_ = new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.player"));
    public static final SimpleCommandExceptionType f_81287_ = new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.entity"));

    private final CommandSource source;
    private final Vec3 worldPosition;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;
    private final boolean silent;

    public CommandSourceStack(CommandSource source, Vec3 pos, Vec2 rot, ServerLevel level, int permissionLevel, String textName,
                              Component displayName, MinecraftServer server, Entity entity) {
        this(source, pos, rot, level, permissionLevel, textName, displayName, server, entity, false);
    }

    private CommandSourceStack(CommandSource source, Vec3 pos, Vec2 rot, ServerLevel level, int permissionLevel, String textName,
                               Component displayName, MinecraftServer server, Entity entity, boolean silent) {
        this.source = source;
        this.worldPosition = pos;
        this.rotation = rot;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    /**
     * Always builds a new stack; Minecraft returns the same stack when the level is unchanged.
     */
    public CommandSourceStack m_81325_(int permissionLevel) {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    @Override public boolean m_6761_(int level) { return permissionLevel >= level; }
    public Vec3 m_81371_() { return worldPosition; }
    public ServerLevel m_81372_() { return level; }
    public MinecraftServer m_81377_() { return server; }
    public Entity m_81373_() { return entity; }

    public Entity m_81374_() throws CommandSyntaxException {
        if (entity == null) throw f_81287_.create();
        return entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw f_81286_.create();
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        boolean toSource = source.m_6999_() && !silent;
        boolean toAdmins = allowLogging && source.m_6102_() && !silent;
        if (!toSource && !toAdmins) return;
        Component text = message.get();
        if (toSource) source.m_213846_(text);
        // Unlike Minecraft, admin echoes here ignore the sendCommandFeedback and logAdminCommands
        // game rules, get no grey italic style, go to players by permission level 2 rather than by
        // the operator list, and never reach the server log.
        if (toAdmins && server != null) {
            Component log = Component.m_237110_("chat.type.admin", displayName, text);
            for (ServerPlayer p : server.m_6846_().m_11314_()) {
                if (p != source && p.m_8088_() >= 2) p.m_213846_(log);
            }
        }
    }

    /**
     * Sent without the red style Minecraft adds to failure messages.
     */
    public void m_81352_(Component message) {
        if (source.m_7028_() && !silent) source.m_213846_(message);
    }

    @Override public Collection<String> m_5982_() {
        List<String> names = new ArrayList<>();
        if (server != null) for (ServerPlayer p : server.m_6846_().m_11314_()) names.add(p.m_36316_().getName());
        return names;
    }
}
