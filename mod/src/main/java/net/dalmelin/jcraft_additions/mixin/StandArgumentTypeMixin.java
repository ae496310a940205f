/*
 * Replaces parsing and suggestions for JCraft's stand command argument using one rule: a stand is
 * allowed if its data is obtainable or its id is in the whitelist set. Parsing reads a
 * resource-location token and resolves it through findStand. On success it returns the stand;
 * otherwise it rewinds the reader and lets the original parse handle the input. Suggestions walk
 * the stand registry sorted by full id, and suggestStand decides what each entry offers.
 */
package net.dalmelin.jcraft_additions.mixin;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.argumenttype.StandArgumentType;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets the stand argument parse and suggest obtainable stands plus an explicit whitelist of otherwise
 * unobtainable ones, such as Cinderella.
 */
@Mixin(value = StandArgumentType.class, remap = false)
public abstract class StandArgumentTypeMixin {
    /**
     * Matched against StandType.getId() in isCommandSettable; adding an id here makes that stand
     * parseable and suggestible even if it is unobtainable.
     */
    @Unique
    private static final Set<ResourceLocation> JCRAFT_ADDITIONS$COMMAND_SETTABLE_STANDS = Set.of(
            new ResourceLocation("jcraft", "cinderella")
    );

    @Inject(method = "parse", at = @At("HEAD"), cancellable = true, require = 0)
    private void jcraft_additions$allowCinderellaCommandSet(StringReader reader, CallbackInfoReturnable<StandType> cir)
            throws CommandSyntaxException {
        // The start is saved because reading the token advances the cursor, and the original parse
        // needs to see the input from the beginning.
        int start = reader.getCursor();
        String input = jcraft_additions$readResourceInput(reader);
        StandType stand = jcraft_additions$findStand(input);
        if (stand == null) {
            // Rewinding before returning without a value lets the original parse read the same
            // token and report its own error.
            reader.setCursor(start);
            return;
        }
        cir.setReturnValue(stand);
    }

    /**
     * This injection always sets a return value, so the original listSuggestions never runs.
     */
    @Inject(method = "listSuggestions", at = @At("HEAD"), cancellable = true, require = 0)
    private <S> void jcraft_additions$suggestCinderellaCommandSet(CommandContext<S> context,
                                                                  SuggestionsBuilder builder,
                                                                  CallbackInfoReturnable<CompletableFuture<Suggestions>> cir) {
        String remaining = builder.getRemainingLowerCase();
        JRegistries.STAND_TYPE_REGISTRY.entrySet().stream()
                .filter(e -> jcraft_additions$isCommandSettable(e.getValue()))
                .sorted(Comparator.comparing(e -> e.getKey().m_135782_().toString()))
                .forEach(e -> jcraft_additions$suggestStand(builder, remaining, e.getKey().m_135782_()));
        cir.setReturnValue(builder.buildFuture());
    }

    @Unique
    private static String jcraft_additions$readResourceInput(StringReader reader) {
        int start = reader.getCursor();
        // Characters are consumed while ResourceLocation.m_135816_ accepts them; the substring
        // from start to the cursor is the token, and it is empty if the first character is
        // rejected.
        while (reader.canRead() && ResourceLocation.m_135816_(reader.peek())) {
            reader.skip();
        }
        return reader.getString().substring(start, reader.getCursor());
    }

    @Unique
    private static StandType jcraft_additions$findStand(String input) {
        if (input == null || input.isBlank()) {
            return null;
        }

        // Bare input gets the "jcraft" namespace, so "cinderella" becomes "jcraft:cinderella"; a
        // null result from m_135820_ skips the direct lookup.
        ResourceLocation fullId = ResourceLocation.m_135820_(input.contains(":") ? input : "jcraft:" + input);
        if (fullId != null) {
            StandType direct = JRegistries.STAND_TYPE_REGISTRY.get(fullId);
            if (direct != null && jcraft_additions$isCommandSettable(direct)) {
                return direct;
            }
        }

        // A namespaced query must not silently resolve to another namespace's like-named stand.
        if (input.contains(":")) {
            return null;
        }

        // Bare input that failed the jcraft lookup matches by path in any namespace, taking the
        // first allowed stand in registry iteration order.
        return JRegistries.STAND_TYPE_REGISTRY.entrySet().stream()
                .filter(e -> input.equals(e.getKey().m_135782_().m_135815_()))
                .map(Map.Entry::getValue)
                .filter(StandArgumentTypeMixin::jcraft_additions$isCommandSettable)
                .findFirst()
                .orElse(null);
    }

    @Unique
    private static void jcraft_additions$suggestStand(SuggestionsBuilder builder, String remaining, ResourceLocation id) {
        String path = id.m_135815_();
        String fullId = id.toString();
        String namespace = id.m_135827_();

        // Once a colon is typed, only full ids that start with the input are offered; for example,
        // "jcraft:c" offers "jcraft:cinderella".
        if (remaining.contains(":")) {
            if (fullId.startsWith(remaining)) {
                builder.suggest(fullId);
            }
            return;
        }

        // Without a colon, a path is offered when the input is empty, appears in the path, or
        // appears in the lowercased namespace; for example, "jcr" offers the path of every jcraft
        // stand.
        if (remaining.isEmpty() || path.startsWith(remaining) || path.contains(remaining)
                || namespace.toLowerCase(Locale.ROOT).contains(remaining)) {
            // Without a typed namespace only the path is suggested; full IDs are suggested above.
            builder.suggest(path);
        }
    }

    @Unique
    private static boolean jcraft_additions$isCommandSettable(StandType type) {
        // Parsing and suggestions both use this same check, so the two always accept the same set
        // of stands.
        return type.getData().isObtainable() || JCRAFT_ADDITIONS$COMMAND_SETTABLE_STANDS.contains(type.getId());
    }
}
