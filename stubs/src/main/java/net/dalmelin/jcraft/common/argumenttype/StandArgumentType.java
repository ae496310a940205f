// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.common.argumenttype;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.stand.StandType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class StandArgumentType implements ArgumentType<StandType> {
    public static final DynamicCommandExceptionType UNKNOWN_STAND = new DynamicCommandExceptionType(id -> Component.m_237110_("argument.jcraft.stand.unknown", id));

    public static StandArgumentType stand() {
        return new StandArgumentType();
    }

    public static StandType getStand(CommandContext<?> context, String name) {
        return context.getArgument(name, StandType.class);
    }

    @Override
    public StandType parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && ResourceLocation.m_135816_(reader.peek())) {
            reader.skip();
        }
        String input = reader.getString().substring(start, reader.getCursor());
        ResourceLocation id = ResourceLocation.m_135820_(input);
        StandType type = id == null ? null : JRegistries.STAND_TYPE_REGISTRY.get(id);
        if (type == null || !type.getData().isObtainable()) {
            reader.setCursor(start);
            throw UNKNOWN_STAND.createWithContext(reader, input);
        }
        return type;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        String remaining = builder.getRemainingLowerCase();
        for (StandType type : JRegistries.STAND_TYPE_REGISTRY) {
            if (!type.getData().isObtainable()) continue;
            String id = type.getId().toString();
            if (id.startsWith(remaining) || type.getId().m_135815_().startsWith(remaining)) builder.suggest(id);
        }
        return builder.buildFuture();
    }
}
