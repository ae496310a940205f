// Stand-in for Minecraft 1.20.1 (host): parses and evaluates entity selectors for real, only the members this mod calls.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class EntitySelector {
    public static final SimpleCommandExceptionType ERROR_MISSING_SELECTOR_TYPE = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.selector.missing"));
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE = new DynamicCommandExceptionType(t -> Component.m_237110_("argument.entity.selector.unknown", t));
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_OPTION = new DynamicCommandExceptionType(o -> Component.m_237110_("argument.entity.options.unknown", o));
    public static final DynamicCommandExceptionType ERROR_INVALID_TYPE = new DynamicCommandExceptionType(t -> Component.m_237110_("argument.entity.options.type.invalid", t));
    public static final SimpleCommandExceptionType ERROR_LIMIT_TOO_SMALL = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.options.limit.toosmall"));
    public static final SimpleCommandExceptionType ERROR_EXPECTED_END = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.options.unterminated"));
    public static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.invalid"));
    public static final SimpleCommandExceptionType ERROR_RANGE_NEGATIVE = new SimpleCommandExceptionType(Component.m_237115_("argument.range.negative"));
    public static final DynamicCommandExceptionType ERROR_SORT_UNKNOWN = new DynamicCommandExceptionType(s -> Component.m_237110_("argument.entity.options.sort.irreversible", s));

    public enum Order { ARBITRARY, NEAREST, FURTHEST, RANDOM }

    private int maxResults = Integer.MAX_VALUE;
    private boolean includesEntities;
    private boolean currentEntity;
    private boolean usesSelector;
    private boolean aliveOnly;
    private Order order = Order.ARBITRARY;
    private String playerName;
    private UUID entityUUID;
    private EntityType<?> type;
    private final List<Predicate<Entity>> predicates = new ArrayList<>();
    private double[] distance;

    public int getMaxResults() { return maxResults; }
    public boolean includesEntities() { return includesEntities; }
    public boolean isSelfSelector() { return currentEntity; }

    public static EntitySelector parse(StringReader reader, boolean allowSelectors) throws CommandSyntaxException {
        EntitySelector s = new EntitySelector();
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            if (!allowSelectors) throw EntityArgument.f_91441_.createWithContext(reader);
            reader.skip();
            if (!reader.canRead()) throw ERROR_MISSING_SELECTOR_TYPE.createWithContext(reader);
            char c = reader.read();
            s.usesSelector = true;
            switch (c) {
                case 'p' -> { s.maxResults = 1; s.order = Order.NEAREST; s.aliveOnly = true; s.type = EntityType.f_20532_; }
                case 'a' -> { s.type = EntityType.f_20532_; }
                case 'r' -> { s.maxResults = 1; s.order = Order.RANDOM; s.aliveOnly = true; s.type = EntityType.f_20532_; }
                case 's' -> { s.maxResults = 1; s.includesEntities = true; s.currentEntity = true; }
                case 'e' -> { s.includesEntities = true; s.aliveOnly = true; }
                default -> {
                    reader.setCursor(start);
                    throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader, "@" + c);
                }
            }
            if (reader.canRead() && reader.peek() == '[') {
                reader.skip();
                s.parseOptions(reader);
            }
        } else {
            // Quoted names are not read here: a leading quote leaves the token empty and fails,
            // while Minecraft also reads quoted strings.
            String token = reader.readUnquotedString();
            if (token.isEmpty() || token.length() > 36) {
                reader.setCursor(start);
                throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
            }
            s.maxResults = 1;
            try {
                s.entityUUID = UUID.fromString(token);
                s.includesEntities = true;
            } catch (IllegalArgumentException e) {
                if (token.length() > 16) {
                    reader.setCursor(start);
                    throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
                }
                s.playerName = token;
            }
        }
        return s;
    }

    private void parseOptions(StringReader reader) throws CommandSyntaxException {
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            reader.skipWhitespace();
            int keyStart = reader.getCursor();
            String key = reader.readUnquotedString();
            reader.skipWhitespace();
            // A missing '=' raises Brigadier's generic expected-symbol error; Minecraft reports
            // argument.entity.options.valueless for the key.
            reader.expect('=');
            reader.skipWhitespace();
            boolean negated = false;
            // '!' is taken before any option's value and is ignored for limit, distance and sort;
            // in Minecraft only some options accept it.
            if (reader.canRead() && reader.peek() == '!') {
                reader.skip();
                negated = true;
                reader.skipWhitespace();
            }
            switch (key) {
                case "type" -> {
                    int at = reader.getCursor();
                    StringBuilder id = new StringBuilder();
                    while (reader.canRead() && ResourceLocation.m_135816_(reader.peek())) id.append(reader.read());
                    // Entity type tags such as #minecraft:skeletons are not read and fail as an
                    // invalid type; Minecraft accepts them.
                    Optional<EntityType<?>> found = EntityType.m_20632_(id.toString());
                    if (found.isEmpty()) {
                        reader.setCursor(at);
                        throw ERROR_INVALID_TYPE.createWithContext(reader, id.toString());
                    }
                    EntityType<?> t = found.get();
                    if (negated) {
                        if (type == t) includesEntities = true;
                        predicates.add(e -> e.m_6095_() != t);
                    } else {
                        type = t;
                        includesEntities = t != EntityType.f_20532_;
                    }
                }
                case "limit" -> {
                    int at = reader.getCursor();
                    int limit = reader.readInt();
                    if (limit < 1) {
                        reader.setCursor(at);
                        throw ERROR_LIMIT_TOO_SMALL.createWithContext(reader);
                    }
                    // @s takes a limit here, and a second limit overrides the first; Minecraft
                    // rejects both as inapplicable.
                    maxResults = limit;
                }
                case "name" -> {
                    String name = reader.readString();
                    boolean neg = negated;
                    predicates.add(e -> e.m_7755_().getString().equals(name) != neg);
                }
                case "tag" -> {
                    String tag = reader.readUnquotedString();
                    boolean neg = negated;
                    predicates.add(e -> (tag.isEmpty() ? e.m_19880_().isEmpty() : e.m_19880_().contains(tag)) != neg);
                }
                case "distance" -> {
                    int at = reader.getCursor();
                    double[] range = readRange(reader);
                    // A bare '..' or an unreadable number also gives the negative-range message;
                    // Minecraft reports an empty range or an invalid double instead.
                    if (range == null || range[0] < 0) {
                        reader.setCursor(at);
                        throw ERROR_RANGE_NEGATIVE.createWithContext(reader);
                    }
                    distance = range;
                }
                case "sort" -> {
                    int at = reader.getCursor();
                    String sort = reader.readUnquotedString();
                    order = switch (sort) {
                        case "nearest" -> Order.NEAREST;
                        case "furthest" -> Order.FURTHEST;
                        case "random" -> Order.RANDOM;
                        case "arbitrary" -> Order.ARBITRARY;
                        default -> {
                            reader.setCursor(at);
                            throw ERROR_SORT_UNKNOWN.createWithContext(reader, sort);
                        }
                    };
                }
                // Only type, limit, name, tag, distance and sort are known; Minecraft's other
                // options, such as x, dx, level, gamemode, team, scores, nbt, advancements and
                // predicate, end in this unknown-option error.
                default -> {
                    reader.setCursor(keyStart);
                    throw ERROR_UNKNOWN_OPTION.createWithContext(reader, key);
                }
            }
            reader.skipWhitespace();
            if (reader.canRead() && reader.peek() == ',') {
                reader.skip();
                continue;
            }
            if (!reader.canRead() || reader.peek() != ']') throw ERROR_EXPECTED_END.createWithContext(reader);
        }
        if (!reader.canRead()) throw ERROR_EXPECTED_END.createWithContext(reader);
        reader.skip();
    }

    private static double[] readRange(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (Character.isDigit(reader.peek()) || reader.peek() == '.' || reader.peek() == '-')) reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        try {
            int dots = text.indexOf("..");
            if (dots < 0) {
                double v = Double.parseDouble(text);
                return new double[] {v, v};
            }
            String min = text.substring(0, dots), max = text.substring(dots + 2);
            if (min.isEmpty() && max.isEmpty()) return null;
            // A minimum above the maximum is kept and matches nothing, so "5..2" gives {5.0, 2.0};
            // Minecraft rejects it as swapped.
            return new double[] {min.isEmpty() ? 0.0 : Double.parseDouble(min), max.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(max)};
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw ERROR_RANGE_NEGATIVE.createWithContext(reader);
        }
    }

    private boolean matches(Entity e) {
        if (type != null && e.m_6095_() != type) return false;
        if (aliveOnly && !e.m_6084_()) return false;
        for (Predicate<Entity> p : predicates) if (!p.test(e)) return false;
        return true;
    }

    private boolean inRange(Entity e, Vec3 origin) {
        if (distance == null) return true;
        double d = Math.sqrt(e.m_20238_(origin));
        return d >= distance[0] && d <= distance[1];
    }

    private void checkPermissions(CommandSourceStack source) throws CommandSyntaxException {
        if (usesSelector && !source.m_6761_(2)) throw EntityArgument.f_91441_.create();
    }

    public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        MinecraftServer server = source.m_81377_();
        List<Entity> out = new ArrayList<>();
        if (playerName != null) {
            ServerPlayer p = server.m_6846_().m_11255_(playerName);
            if (p != null) out.add(p);
            return out;
        }
        if (entityUUID != null) {
            for (ServerLevel level : server.m_129785_()) {
                Entity e = level.m_8791_(entityUUID);
                if (e != null) { out.add(e); break; }
            }
            return out;
        }
        if (currentEntity) {
            Entity self = source.m_81373_();
            if (self != null && matches(self) && inRange(self, source.m_81371_())) out.add(self);
            return out;
        }
        if (type == EntityType.f_20532_ && !includesEntities) {
            // With a distance option, players in other levels are still measured by raw
            // coordinates; Minecraft then looks only at players in the source's level.
            for (ServerPlayer p : server.m_6846_().m_11314_()) if (matches(p) && inRange(p, source.m_81371_())) out.add(p);
        } else {
            for (ServerLevel level : server.m_129785_()) {
                if (distance != null && level != source.m_81372_()) continue;
                for (Entity e : level.m_8583_()) if (!e.m_213877_() && matches(e) && inRange(e, source.m_81371_())) out.add(e);
            }
        }
        return sortAndLimit(source.m_81371_(), out);
    }

    private List<Entity> sortAndLimit(Vec3 pos, List<Entity> entities) {
        switch (order) {
            case NEAREST -> entities.sort(Comparator.comparingDouble(e -> e.m_20238_(pos)));
            case FURTHEST -> entities.sort(Comparator.comparingDouble((Entity e) -> e.m_20238_(pos)).reversed());
            case RANDOM -> Collections.shuffle(entities);
            default -> {}
        }
        return entities.size() > maxResults ? new ArrayList<>(entities.subList(0, maxResults)) : entities;
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        List<? extends Entity> found = findEntities(source);
        if (found.isEmpty()) throw EntityArgument.f_91439_.create();
        if (found.size() > 1) throw EntityArgument.f_91436_.create();
        return found.get(0);
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : findEntities(source)) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }
}
