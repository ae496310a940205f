/*
 * Checks JCraft's stand argument and its stand about text as the mod changes them, by running real
 * commands through the host server's command dispatcher as the host player. The helpers parse or
 * complete a "stand set" line and read back the resolved stand or the suggestion texts. addonStand
 * puts temporary stand types into JCraft's registry, and the first test removes them in its
 * finally block so later tests see the stock registry. The second test compares the joined
 * /standabout output line by line.
 */
package net.dalmelin.jcraft_additions.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.registry.JStandTypeRegistry;
import net.dalmelin.jcraft.api.stand.StandData;
import net.dalmelin.jcraft.api.stand.StandType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

import stubhost.Host;

/** JCraft's stand argument (StandArgumentTypeMixin) and stand about text (AboutStandCommandMixin). */
class JCraftStandCommandMixinTest {
    private final Host host = Host.get();

    /**
     * Builds the full "stand set" line, parses it as the host player and fails, with the input as
     * message, unless there are no parse exceptions and the reader has consumed the whole line.
     * Only then does it build the context and read the "stand" argument back as a StandType.
     */
    private StandType parsed(String input) {
        CommandDispatcher<CommandSourceStack> dispatcher = host.server.m_129892_().m_82094_();
        String line = "stand set " + input;
        ParseResults<CommandSourceStack> parse = dispatcher.parse(line, host.player.m_20203_());
        assertTrue(parse.getExceptions().isEmpty() && !parse.getReader().canRead(), input);
        return parse.getContext().build(line).getArgument("stand", StandType.class);
    }

    /**
     * Parses the partial line and blocks on the completion future with get(), keeping only each
     * suggestion's text; an empty input yields every suggestion the argument offers.
     */
    private List<String> suggestions(String typed) throws Exception {
        CommandDispatcher<CommandSourceStack> dispatcher = host.server.m_129892_().m_82094_();
        return dispatcher.getCompletionSuggestions(dispatcher.parse("stand set " + typed, host.player.m_20203_()))
                .get().getList().stream().map(s -> s.getText()).toList();
    }

    /**
     * Copies Star Platinum's info and summon data, so the new type differs only in its id and
     * obtainable flag; the returned value is what the registry handed back, which the assertions
     * compare against parse results.
     */
    private StandType addonStand(String id, boolean obtainable) {
        StandData sp = JStandTypeRegistry.STAR_PLATINUM.getData();
        StandType type = new StandType(new ResourceLocation(id), new StandData(sp.getInfo(), sp.getSummonData(), obtainable, false), () -> null);
        return JRegistries.STAND_TYPE_REGISTRY.register(type.getId(), type);
    }

    @Test
    void standArgumentResolvesBareNamesCinderellaAndExactIdsOnly() throws Exception {
        StandType tusk = addonStand("someaddon:tusk_act4", true);
        // Registered as not obtainable, so it must neither resolve by its bare name nor appear
        // among the suggestions.
        addonStand("someaddon:hidden", false);
        try {
            assertEquals(JStandTypeRegistry.STAR_PLATINUM, parsed("star_platinum"));
            assertEquals(tusk, parsed("tusk_act4"));
            assertEquals(tusk, parsed("someaddon:tusk_act4"));
            assertEquals(JStandTypeRegistry.CINDERELLA, parsed("cinderella"));
            assertEquals(JStandTypeRegistry.CINDERELLA, parsed("jcraft:cinderella"));
            // Anything else reaches JCraft's own parse and its error.
            for (String other : List.of("jcraft:tusk_act4", "hidden", "the_worl")) {
                // The expected pair is JCraft's error message followed by the echoed input with
                // the cursor marker at its end.
                assertEquals(List.of("Unknown stand: " + other, "stand set " + other + "<--[HERE]"), host.command("/stand set " + other));
            }

            List<String> all = suggestions("");
            assertTrue(all.contains("cinderella") && all.contains("tusk_act4"));
            assertFalse(all.contains("hidden"));
            // Prefix filtering: "cind" leaves only cinderella, and "somea" matches the addon's
            // namespace but still suggests the bare name.
            assertEquals(List.of("cinderella"), suggestions("cind"));
            assertEquals(List.of("tusk_act4"), suggestions("somea"));
            // A namespaced prefix is answered with full ids, in this exact order.
            assertEquals(List.of("jcraft:the_hand", "jcraft:the_sun", "jcraft:the_world", "jcraft:the_world_over_heaven"), suggestions("jcraft:the"));
        } finally {
            // Runs even when an assertion fails, so the two addon stands never leak into other
            // tests.
            for (String id : List.of("someaddon:tusk_act4", "someaddon:hidden")) {
                JRegistries.STAND_TYPE_REGISTRY.remove(new ResourceLocation(id));
            }
        }
    }

    @Test
    void standAboutAddsTheCrouchingTimestopAfterStarPlatinumsInhale() {
        String sp = String.join("\n", host.command("/standabout star_platinum"));
        // Requires the Timestop line to follow the Inhale line directly.
        assertTrue(sp.contains("Ultimate - Inhale - pulls nearby enemies in\nCrouching - Timestop - Stops time; the longer Star Platinum practises, the longer it lasts\n"), sp);
        // Split with limit -1 keeps empty trailing pieces, so pieces minus one counts the
        // occurrences: "a Timestop b" splits into 2 pieces, giving 1.
        assertEquals(1, sp.split("Timestop", -1).length - 1, sp);
        String tw = String.join("\n", host.command("/standabout the_world"));
        assertFalse(tw.contains("Timestop"), tw);
    }
}
