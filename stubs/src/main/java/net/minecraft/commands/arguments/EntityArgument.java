// Stand-in for Minecraft 1.20.1 (host): parses player names, UUIDs and @p/@a/@r/@s/@e selectors for real, only the members this mod calls.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static final SimpleCommandExceptionType f_91436_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.toomany"));
    public static final SimpleCommandExceptionType f_91437_ = new SimpleCommandExceptionType(Component.m_237115_("argument.player.toomany"));
    public static final SimpleCommandExceptionType f_91438_ = new SimpleCommandExceptionType(Component.m_237115_("argument.player.entities"));
    public static final SimpleCommandExceptionType f_91439_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.entity"));
    public static final SimpleCommandExceptionType f_91440_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.player"));
    public static final SimpleCommandExceptionType f_91441_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.selector.not_allowed"));

    final boolean single;
    final boolean playersOnly;

    protected EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static EntityArgument m_91449_() { return new EntityArgument(true, false); }
    public static EntityArgument m_91460_() { return new EntityArgument(false, false); }
    public static EntityArgument m_91470_() { return new EntityArgument(false, true); }

    public static Entity m_91452_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        return ctx.getArgument(name, EntitySelector.class).findSingleEntity(ctx.getSource());
    }

    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        Collection<? extends Entity> found = m_91467_(ctx, name);
        if (found.isEmpty()) throw f_91439_.create();
        return found;
    }

    public static Collection<? extends Entity> m_91467_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        return ctx.getArgument(name, EntitySelector.class).findEntities(ctx.getSource());
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        List<ServerPlayer> found = ctx.getArgument(name, EntitySelector.class).findPlayers(ctx.getSource());
        if (found.isEmpty()) throw f_91440_.create();
        return found;
    }

    @Override public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        EntitySelector selector = EntitySelector.parse(reader, true);
        if (selector.getMaxResults() > 1 && single) {
            // Resets the cursor to where this argument began, while Minecraft resets it to the
            // start of the whole input, so the error context shown differs.
            reader.setCursor(start);
            throw (playersOnly ? f_91437_ : f_91436_).createWithContext(reader);
        }
        if (selector.includesEntities() && playersOnly && !selector.isSelfSelector()) {
            reader.setCursor(start);
            throw f_91438_.createWithContext(reader);
        }
        return selector;
    }

    /**
     * Selectors are offered at any permission level and to any source. Minecraft offers them only
     * at permission level 2, gives no suggestions to a source that is not a
     * SharedSuggestionProvider, and also suggests option names after '['.
     */
    @Override public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> ctx, SuggestionsBuilder builder) {
        List<String> options = new ArrayList<>(List.of("@p", "@a", "@r", "@s"));
        if (!playersOnly) options.add("@e");
        if (ctx.getSource() instanceof SharedSuggestionProvider provider) options.addAll(provider.m_5982_());
        return SharedSuggestionProvider.m_82970_(options, builder);
    }
}
