// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.stand.StandData;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandInfo;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.api.stand.SummonData;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;

public final class JStandTypeRegistry {
    public static final StandType NONE = new StandType(JCraft.id("none"),
            new StandData(new StandInfo(Component.m_237115_("entity.jcraft.none"), Component.m_237119_(), 1, List.of()), new SummonData(null, false, 0), false, false), null);

    public static final StandType STAR_PLATINUM = register("star_platinum", 4, true, false, () -> JSoundRegistry.STAR_PLATINUM_SUMMON.get(), () -> JEntityTypeRegistry.STAR_PLATINUM.get());
    public static final StandType THE_WORLD = register("the_world", 4, true, false, () -> JSoundRegistry.TW_SUMMON.get(), () -> JEntityTypeRegistry.THE_WORLD.get());
    public static final StandType STAR_PLATINUM_THE_WORLD = register("star_platinum_the_world", 4, true, true, () -> JSoundRegistry.STAR_PLATINUM_SUMMON.get(), () -> JEntityTypeRegistry.STAR_PLATINUM_THE_WORLD.get());
    public static final StandType SHADOW_THE_WORLD = register("shadow_the_world", 4, true, true, () -> JSoundRegistry.TW_SUMMON.get(), () -> JEntityTypeRegistry.SHADOW_THE_WORLD.get());
    public static final StandType THE_WORLD_OVER_HEAVEN = register("the_world_over_heaven", 4, true, true, () -> JSoundRegistry.TWOH_SUMMON.get(), () -> JEntityTypeRegistry.THE_WORLD_OVER_HEAVEN.get());
    public static final StandType WHITE_SNAKE = register("white_snake", 4, true, false, null, () -> JEntityTypeRegistry.WHITE_SNAKE.get());
    public static final StandType C_MOON = register("c_moon", 4, true, true, null, () -> JEntityTypeRegistry.C_MOON.get());
    public static final StandType MADE_IN_HEAVEN = register("made_in_heaven", 4, true, true, null, () -> JEntityTypeRegistry.MADE_IN_HEAVEN.get());
    public static final StandType D4C = register("d4c", 4, true, false, null, () -> JEntityTypeRegistry.D4C.get());
    public static final StandType CINDERELLA = register("cinderella", 1, false, false, null, () -> JEntityTypeRegistry.CINDERELLA.get());
    public static final StandType KING_CRIMSON = register("king_crimson", 4, true, false, () -> JSoundRegistry.KC_SUMMON.get(), () -> JEntityTypeRegistry.KING_CRIMSON.get());
    public static final StandType SILVER_CHARIOT = register("silver_chariot", 4, true, false, () -> JSoundRegistry.SC_SUMMON.get(), () -> JEntityTypeRegistry.SILVER_CHARIOT.get());
    public static final StandType GOLD_EXPERIENCE = register("gold_experience", 4, true, false, null, () -> JEntityTypeRegistry.GOLD_EXPERIENCE.get());
    public static final StandType GOLD_EXPERIENCE_REQUIEM = register("gold_experience_requiem", 4, true, true, null, () -> JEntityTypeRegistry.GOLD_EXPERIENCE_REQUIEM.get());
    public static final StandType AEROSMITH = register("aerosmith", 4, true, false, null, () -> JEntityTypeRegistry.AEROSMITH.get());
    public static final StandType METALLICA = register("metallica", 4, true, false, null, () -> JEntityTypeRegistry.METALLICA.get());
    public static final StandType CREAM = register("cream", 4, true, false, null, () -> JEntityTypeRegistry.CREAM.get());
    public static final StandType HIEROPHANT_GREEN = register("hierophant_green", 4, true, false, () -> JSoundRegistry.HG_SUMMON.get(), () -> JEntityTypeRegistry.HIEROPHANT_GREEN.get());
    public static final StandType THE_HAND = register("the_hand", 4, true, false, null, () -> JEntityTypeRegistry.THE_HAND.get());
    public static final StandType KILLER_QUEEN = register("killer_queen", 4, true, false, null, () -> JEntityTypeRegistry.KILLER_QUEEN.get());
    public static final StandType KILLER_QUEEN_BITES_THE_DUST = register("killer_queen_bites_the_dust", 4, true, true, null, () -> JEntityTypeRegistry.KILLER_QUEEN_BITES_THE_DUST.get());
    public static final StandType MAGICIANS_RED = register("magicians_red", 4, true, false, null, () -> JEntityTypeRegistry.MAGICIANS_RED.get());
    public static final StandType MANDOM = register("mandom", 4, true, false, () -> JSoundRegistry.MANDOM_SUMMON.get(), () -> JEntityTypeRegistry.MANDOM.get());
    public static final StandType PURPLE_HAZE = register("purple_haze", 4, true, false, null, () -> JEntityTypeRegistry.PURPLE_HAZE.get());
    public static final StandType PURPLE_HAZE_DISTORTION = register("purple_haze_distortion", 4, true, true, null, () -> JEntityTypeRegistry.PURPLE_HAZE_DISTORTION.get());
    public static final StandType THE_SUN = register("the_sun", 4, true, false, null, () -> JEntityTypeRegistry.THE_SUN.get());
    public static final StandType NOVEMBER_RAIN = register("november_rain", 4, true, false, null, () -> JEntityTypeRegistry.NOVEMBER_RAIN.get());

    private JStandTypeRegistry() {
    }

    private static StandType register(String name, int skinCount, boolean obtainable, boolean evolution, Supplier<SoundEvent> summonSound,
                                      Supplier<? extends EntityType<? extends StandEntity<?, ?>>> entityType) {
        List<Component> skinNames = new ArrayList<>();
        for (int i = 1; i < skinCount; i++) skinNames.add(Component.m_237115_("entity.jcraft." + name + ".skin" + i));
        StandInfo info = new StandInfo(Component.m_237115_("entity.jcraft." + name), Component.m_237115_("entity.jcraft." + name + ".desc"), skinCount, skinNames);
        StandType type = new StandType(JCraft.id(name), new StandData(info, new SummonData(summonSound, summonSound == null, 10), obtainable, evolution), entityType);
        return JRegistries.STAND_TYPE_REGISTRY.register(type.getId(), type);
    }

    public static void init() {
    }
}
