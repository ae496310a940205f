/*
 * Keeps a static catalogue of extra stand skins that sit on top of each stand type's built-in
 * skins, and answers the questions that selection checks, menus and renderers ask about them.
 * Entries are declared as SkinBuilder chains that build immutable AdditionalSkin records. These
 * records are re-sorted and indexed by a normalized stand key and a skin number, and most lookups,
 * whether from a StandType and number, a StandEntity or a knife's owner, end in skinFor against
 * those indexes. Render helpers return models, animations, textures, layer textures and aura
 * colours, usually null where a skin supplies none, while menu helpers turn records into
 * SkinOption lists, per stand or merged across stands. Private skins are gated by a lower-cased
 * username allow list, and a separate ranked key list orders skins by newness. Every table is
 * filled once by static initializers in field order and only read afterwards.
 */
package net.dalmelin.jcraft_additions.common.skins;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.entity.projectile.HGNetEntity;
import net.dalmelin.jcraft.common.entity.projectile.KnifeProjectile;
import net.dalmelin.jcraft.common.entity.stand.AbstractStarPlatinumEntity;
import net.dalmelin.jcraft.common.entity.stand.CreamEntity;
import net.dalmelin.jcraft.common.entity.stand.ShadowTheWorldEntity;
import net.dalmelin.jcraft.common.entity.stand.SilverChariotEntity;
import net.dalmelin.jcraft.common.entity.stand.TheHandEntity;
import net.dalmelin.jcraft.common.entity.stand.TheWorldOverHeavenEntity;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Holder of static members only. The private constructor blocks instances, and every public method
 * reads the unmodifiable tables built in the field initializers below, so results depend only on
 * the arguments.
 */
public final class AdditionalStandSkins {
    /**
     * A skin number only means something together with a stand id, so the same value recurs across
     * stands. CREAM_OVA_SKIN and CRAZY_DIAMOND_TSUNADE_SKIN are both 4, yet they name different
     * entries, keyed "cream:4" and "crazydiamond:4" by usageKey. Numbers below a type's
     * getSkinCount are accepted by isSelectable as built-in before the catalogue is consulted, so
     * a catalogue entry at such a number is never reached through that check.
     */
    public static final int CREAM_OVA_SKIN = 4;
    public static final int CREAM_WITHERED_FREDDY_SKIN = 5;
    public static final int CRAZY_DIAMOND_TSUNADE_SKIN = 4;
    public static final int CRAZY_DIAMOND_CRAZY_RUBY_SKIN = 5;
    public static final int CRAZY_DIAMOND_NACHO_SKIN = 6;
    public static final int CRAZY_DIAMOND_CRAZY_WET_SKIN = 7;
    public static final int D4C_DURACELL_SKIN = 4;
    public static final int D4C_CYBERFUNK_SKIN = 5;
    public static final int GER_HEXED_SKIN = 4;
    public static final int GER_GREEN_GROWTH_SKIN = 5;
    public static final int HIEROPHANT_GREEN_LEAN_SKIN = 4;
    public static final int HIEROPHANT_GREEN_FOREST_SKIN = 5;
    public static final int HIEROPHANT_GREEN_BLEED_WHITE_SKIN = 6;
    public static final int HIEROPHANT_GREEN_HFTF_SKIN = 7;
    public static final int SILVER_CHARIOT_TUSK_ACT_4_SKIN = 4;
    public static final int SILVER_CHARIOT_SAMURAI_SKIN = 5;
    public static final int SILVER_CHARIOT_IZANGI_SKIN = 6;
    public static final int SILVER_CHARIOT_ROARING_KNIGHT_SKIN = 7;
    public static final int STAR_PLATINUM_GOKU_SKIN = 4;
    public static final int STAR_PLATINUM_LUFFY_G4_SKIN = 5;
    public static final int STAR_PLATINUM_JOTARO_SKIN = 6;
    public static final int STAR_PLATINUM_STAR_FLATINUM_SKIN = 7;
    public static final int STAR_PLATINUM_HFTF_SKIN = 8;
    public static final int STAR_PLATINUM_RED_SKIN = 9;
    public static final int STAR_PLATINUM_STAR_DIAMOND_SKIN = 10;
    public static final int STAR_PLATINUM_STAR_EXPERIENCE_SKIN = 11;
    public static final int STAR_PLATINUM_STAR_TUSK_SKIN = 12;
    public static final int STAR_PLATINUM_STAR_WET_SKIN = 13;
    public static final int STAR_PLATINUM_ROUNDABOUT_SKIN = 14;
    public static final int STAR_PLATINUM_GOKU_SS1_SKIN = 15;
    public static final int STAR_PLATINUM_GOKU_SSB_SKIN = 16;
    public static final int STAR_PLATINUM_GOKU_UI_SKIN = 17;
    public static final int STAR_PLATINUM_JOTARO_MANGA_SKIN = 18;
    public static final int STAR_PLATINUM_JOTARO_P4_SKIN = 19;
    public static final int STAR_PLATINUM_JOTARO_P6_SKIN = 20;
    public static final int STAR_PLATINUM_MUSTARD_SKIN = 21;
    public static final int SPTW_GOKU_SKIN = 4;
    public static final int SPTW_LUFFY_G4_SKIN = 5;
    public static final int SPTW_JOTARO_SKIN = 6;
    public static final int SPTW_RED_SKIN = 7;
    public static final int SPTW_STAR_DIAMOND_SKIN = 8;
    public static final int SPTW_STAR_EXPERIENCE_SKIN = 9;
    public static final int SPTW_STAR_TUSK_SKIN = 10;
    public static final int SPTW_STAR_WET_SKIN = 11;
    public static final int SPTW_HFTF_SKIN = 12;
    public static final int SPTW_ROUNDABOUT_SKIN = 13;
    public static final int SPTW_GOKU_SS1_SKIN = 14;
    public static final int SPTW_GOKU_SSB_SKIN = 15;
    public static final int SPTW_GOKU_UI_SKIN = 16;
    public static final int SPTW_JOTARO_MANGA_SKIN = 17;
    public static final int SPTW_JOTARO_P4_SKIN = 18;
    public static final int SPTW_JOTARO_P6_SKIN = 19;
    public static final int SPTW_MUSTARD_SKIN = 20;
    public static final int KING_CRIMSON_BOBNOOB0202_SKIN = 4;
    public static final int KING_CRIMSON_EXEGGUTOR_SKIN = 5;
    public static final int KING_CRIMSON_ENGLISH_SKIN = 6;
    public static final int KING_CRIMSON_CONCEPT_SKIN = 7;
    public static final int KING_CRIMSON_DOUBLE_SKIN = 8;
    public static final int KING_CRIMSON_SHADOW_SKIN = 9;
    public static final int KING_CRIMSON_VINEGAR_SKIN = 10;
    public static final int KING_CRIMSON_TEAL_SKIN = 11;
    /**
     * These start at 8 because numbers 4 to 7 of killer_queen and killer_queen_bites_the_dust are
     * taken by entries declared below with bare literals. A new constant for either stand must
     * stay out of that range.
     */
    public static final int KILLER_QUEEN_CREEPER_SKIN = 8;
    public static final int KILLER_QUEEN_REX_SPLODE_SKIN = 9;
    public static final int KQBTD_SLOOF_AND_WOOTER_SKIN = 8;
    public static final int KQBTD_CREEPER_SKIN = 9;
    public static final int KQBTD_REX_SPLODE_SKIN = 10;
    public static final int METALLICA_GOLDEN_SKIN = 6;
    public static final int MANDOM_MOODY_BLUES_SKIN = 4;
    public static final int MANDOM_FLOWEY_SKIN = 5;
    public static final int NOVEMBER_RAIN_MANGA_SKIN = 4;
    public static final int NOVEMBER_RAIN_CRAZY_RAIN_SKIN = 5;
    public static final int NOVEMBER_RAIN_GOLD_RAIN_SKIN = 6;
    public static final int NOVEMBER_RAIN_SOFT_RAIN_SKIN = 7;
    public static final int NOVEMBER_RAIN_STAR_RAIN_SKIN = 8;
    public static final int NOVEMBER_RAIN_STONE_RAIN_SKIN = 9;
    public static final int NOVEMBER_RAIN_TUSK_RAIN_SKIN = 10;
    public static final int PURPLE_HAZE_BIRKIN_SKIN = 4;
    public static final int PURPLE_HAZE_IRON_GOLEM_SKIN = 5;
    public static final int PURPLE_HAZE_DISTORTION_BIRKIN_SKIN = 4;
    public static final int PURPLE_HAZE_DISTORTION_IRON_GOLEM_SKIN = 5;
    public static final int THE_HAND_SUBSETGAMING_SKIN = 4;
    public static final int THE_HAND_EGYPTIAN_SKIN = 5;
    public static final int THE_SUN_ACCURATE_SKIN = 4;
    /**
     * The World follows the same pattern. Its entries 4 to 7 are declared with literals, and
     * isTheWorldTheHand tests 6 directly, so the named constants begin at 8.
     */
    public static final int THE_WORLD_HFTF_SKIN = 8;
    public static final int THE_WORLD_CDTW_SKIN = 9;
    public static final int THE_WORLD_MANGA_SKIN = 10;
    public static final int THE_WORLD_AGOGO_SKIN = 11;
    public static final int THE_WORLD_HIGH_VOLTAGE_ANIME_PREDICTION_SKIN = 4;
    public static final int THE_WORLD_HIGH_VOLTAGE_MAGICA_SKIN = 5;
    public static final int THE_WORLD_OVER_HEAVEN_RETRO_SKIN = 4;
    public static final int THE_WORLD_OVER_HEAVEN_SPTWOH_SKIN = 5;
    public static final int THE_WORLD_OVER_HEAVEN_SPTWOH_V2_SKIN = 6;
    public static final int THE_WORLD_OVER_HEAVEN_SPTWOH_GOLD_SKIN = 7;
    public static final int THE_WORLD_OVER_HEAVEN_SPTWOH_DIAMOND_SKIN = 8;
    public static final int THE_WORLD_OVER_HEAVEN_NOOB_SKIN = 9;
    public static final int THE_WORLD_OVER_HEAVEN_JOHN_ROD_SKIN = 10;
    public static final int TUSK_ACT_4_HLVRAI_SKIN = 4;
    public static final int TUSK_ACT_4_TUSK_DIAMOND_SKIN = 5;
    public static final int TUSK_ACT_4_TUSK_EXPERIENCE_SKIN = 6;
    public static final int TUSK_ACT_4_TUSK_PLATINUM_SKIN = 7;
    public static final int WHITE_SNAKE_GOLDEN_COBRA_SKIN = 4;
    public static final int WHITE_SNAKE_DEIMOS_SKIN = 5;
    public static final int WHITE_SNAKE_MR_X_SKIN = 6;

    /**
     * Asset locations used by catalogue entries and by the rapier, knife, net and void helpers.
     * Those built with id sit in the jcraft_additions namespace, and those built with jcraftId
     * point into the jcraft namespace instead.
     */
    public static final ResourceLocation SILVER_CHARIOT_TUSK_ACT_4_MODEL = id("geo/additionalskins/silver_chariot.tusk_act_4/silver_chariot.geo.json");
    public static final ResourceLocation SILVER_CHARIOT_TUSK_ACT_4_ANIMATION = id(
            "animations/additionalskins/silver_chariot.tusk_act_4/silver_chariot.animation.json");
    /**
     * These Tusk Act 4 textures, and the Samurai and Izangi triples after them, are not read from
     * a catalogue entry. textureForSilverChariotMode picks one of each triple from the entity's
     * mode: normal, ARMORLESS or POSSESSED.
     */
    public static final ResourceLocation SILVER_CHARIOT_TUSK_ACT_4_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.tusk_act_4/tusk_act_4.png");
    public static final ResourceLocation SILVER_CHARIOT_TUSK_ACT_4_NO_ARMOR_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.tusk_act_4/tusk_act_4.no_armor.png");
    public static final ResourceLocation SILVER_CHARIOT_TUSK_ACT_4_POSSESSED_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.tusk_act_4/tusk_act_4.possessed.png");
    public static final ResourceLocation SILVER_CHARIOT_SAMURAI_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.samurai/samurai.png");
    public static final ResourceLocation SILVER_CHARIOT_SAMURAI_NO_ARMOR_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.samurai/samurai.no_armor.png");
    public static final ResourceLocation SILVER_CHARIOT_SAMURAI_POSSESSED_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.samurai/samurai.possessed.png");
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_MODEL = id("geo/additionalskins/silver_chariot.izangi/silver_chariot.geo.json");
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.izangi/izangi.png");
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_NO_ARMOR_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.izangi/izangi.no_armor.png");
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_POSSESSED_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.izangi/samurai.possessed.png");
    /**
     * Izangi-only rapier textures. silverChariotRapierTexture uses them in the POSSESSED mode and
     * in the other non-armorless modes. In ARMORLESS mode Izangi gets the shared jcraft armorless
     * rapier instead, as the other extra skins do.
     */
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_RAPIER_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.izangi/rapier_skin_izangi.png");
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_POSSESSED_RAPIER_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.izangi/rapier_possessed_izangi.png");
    public static final ResourceLocation SILVER_CHARIOT_ROARING_KNIGHT_MODEL = id(
            "geo/additionalskins/silver_chariot.roaring_knight/roaring_knight.geo.json");
    /**
     * Rapier textures in the jcraft namespace, one per mode, that silverChariotRapierTexture
     * returns for extra Silver Chariot skins other than Izangi and Roaring Knight.
     */
    public static final ResourceLocation SILVER_CHARIOT_DEFAULT_RAPIER_TEXTURE = jcraftId(
            "textures/entity/stands/silver_chariot/rapier_default.png");
    public static final ResourceLocation SILVER_CHARIOT_ARMORLESS_RAPIER_TEXTURE = jcraftId(
            "textures/entity/stands/silver_chariot/rapier_no_armor.png");
    public static final ResourceLocation SILVER_CHARIOT_POSSESSED_RAPIER_TEXTURE = jcraftId(
            "textures/entity/stands/silver_chariot/rapier_possessed0.png");
    public static final ResourceLocation CRAZY_DIAMOND_TSUNADE_MODEL = id("geo/additionalskins/crazy_diamond.tsunade/crazy_diamond.geo.json");
    public static final ResourceLocation CRAZY_DIAMOND_NACHO_MODEL = id("geo/additionalskins/crazy_diamond.nacho/crazy_diamond.geo.json");
    public static final ResourceLocation STAR_PLATINUM_JOTARO_MODEL = id("geo/additionalskins/star_platinum.jotaro/star_platinum.geo.json");
    public static final ResourceLocation STAR_PLATINUM_JOTARO_MANGA_MODEL = id(
            "geo/additionalskins/star_platinum.jotaro_manga/star_platinum.geo.json");
    public static final ResourceLocation STAR_PLATINUM_JOTARO_P4_MODEL = id("geo/additionalskins/star_platinum.jotaro_p4/star_platinum.geo.json");
    public static final ResourceLocation STAR_PLATINUM_JOTARO_P6_MODEL = id("geo/additionalskins/star_platinum.jotaro_p6/star_platinum.geo.json");
    public static final ResourceLocation STAR_PLATINUM_ROUNDABOUT_MODEL = id(
            "geo/additionalskins/star_platinum.roundabout_sp/star_platinum_roundabout.geo.json");
    public static final ResourceLocation STAR_PLATINUM_STAR_FLATINUM_ANIMATION = id(
            "animations/additionalskins/star_platinum.star_flatinum/star_platinum.animation.json");
    public static final ResourceLocation SPTW_JOTARO_MODEL = id("geo/additionalskins/star_platinum_the_world.jotaro/star_platinum.geo.json");
    public static final ResourceLocation SPTW_JOTARO_MANGA_MODEL = id(
            "geo/additionalskins/star_platinum_the_world.jotaro_manga/star_platinum.geo.json");
    public static final ResourceLocation SPTW_JOTARO_P4_MODEL = id(
            "geo/additionalskins/star_platinum_the_world.jotaro_p4/star_platinum_the_world.geo.json");
    public static final ResourceLocation SPTW_JOTARO_P6_MODEL = id(
            "geo/additionalskins/star_platinum_the_world.jotaro_p6/star_platinum_the_world.geo.json");
    public static final ResourceLocation SPTW_ROUNDABOUT_MODEL = id(
            "geo/additionalskins/star_platinum_the_world.roundabout_sptw/star_platinum_roundabout.geo.json");
    public static final ResourceLocation KILLER_QUEEN_CREEPER_MODEL = id("geo/additionalskins/killer_queen.creeper/creeper.geo.json");
    public static final ResourceLocation KQBTD_CREEPER_MODEL = id("geo/additionalskins/kqbtd.creeper/creeper.geo.json");
    public static final ResourceLocation KING_CRIMSON_EXEGGUTOR_MODEL = id("geo/additionalskins/king_crimson.exeggutor/king_crimson.geo.json");
    public static final ResourceLocation KING_CRIMSON_EXEGGUTOR_ANIMATION = id(
            "animations/additionalskins/king_crimson.exeggutor/king_crimson.animation.json");
    public static final ResourceLocation MANDOM_MOODY_BLUES_MODEL = id("geo/additionalskins/mandom.moody_blues/mandom.geo.json");
    public static final ResourceLocation MANDOM_MOODY_BLUES_ANIMATION = id("animations/additionalskins/mandom.moody_blues/mandom.animation.json");
    public static final ResourceLocation MANDOM_FLOWEY_MODEL = id("geo/additionalskins/mandom.flowey/mandom.geo.json");
    public static final ResourceLocation THE_HAND_EGYPTIAN_MODEL = id("geo/additionalskins/the_hand.egyptian/the_hand.geo.json");
    public static final ResourceLocation THE_HAND_SUBSETGAMING_ERASE_TEXTURE = id(
            "additionalskins/textures/entity/stands/the_hand/the_hand.pixelwright/erase.pixelwright.png");
    public static final ResourceLocation THE_HAND_SUBSETGAMING_ERASE_OUTER_TEXTURE = id(
            "additionalskins/textures/entity/stands/the_hand/the_hand.pixelwright/erase_outer.pixelwright.png");
    public static final ResourceLocation THE_HAND_EGYPTIAN_ERASE_TEXTURE = id(
            "additionalskins/textures/entity/stands/the_hand/the_hand.egyptian/erase.egyptian.png");
    public static final ResourceLocation THE_HAND_EGYPTIAN_ERASE_OUTER_TEXTURE = id(
            "additionalskins/textures/entity/stands/the_hand/the_hand.egyptian/erase_outer.egyptian.png");
    public static final ResourceLocation THE_WORLD_THE_HAND_MODEL = id("geo/additionalskins/the_world.the_hand/the_world.geo.json");
    public static final ResourceLocation THE_WORLD_THE_HAND_ANIMATION = id("animations/additionalskins/the_world.the_hand/the_world.animation.json");
    public static final ResourceLocation TWOH_SPTWOH_MODEL = id("geo/additionalskins/twoh.sptwoh/the_world_over_heaven.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_V2_MODEL = id("geo/additionalskins/twoh.sptwohv2/the_world_over_heaven.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_GOLD_MODEL = id("geo/additionalskins/twoh.sptwohgold/the_world_over_heaven.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_DIAMOND_MODEL = id("geo/additionalskins/twoh.sptwohdiamond/the_world_over_heaven.geo.json");
    public static final ResourceLocation TWOH_JOHN_ROD_MODEL = id("geo/additionalskins/twoh.john_rod/john_rod.geo.json");
    public static final ResourceLocation TWOH_JOHN_ROD_ANIMATION = id("animations/additionalskins/twoh.john_rod/john_rodtwoh.animation.json");
    public static final ResourceLocation TWOH_SPTWOH_KNIFE_MODEL = id("geo/additionalskins/twoh.sptwoh/knife.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_V2_KNIFE_MODEL = id("geo/additionalskins/twoh.sptwohv2/knife.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_GOLD_KNIFE_MODEL = id("geo/additionalskins/twoh.sptwohgold/knife.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_DIAMOND_KNIFE_MODEL = id("geo/additionalskins/twoh.sptwohdiamond/knife.geo.json");
    public static final ResourceLocation TUSK_ACT_4_HLVRAI_MODEL = id("geo/additionalskins/tusk_act_4.hlvrai/tusk_act_4.geo.json");
    /**
     * Unlike the other locations here, this model is built directly in the jcraft_ta4 namespace
     * rather than through id or jcraftId.
     */
    public static final ResourceLocation TUSK_ACT_4_TUSK_PLATINUM_MODEL = new ResourceLocation("jcraft_ta4", "geo/tusk_act_4.geo.json");
    public static final ResourceLocation WHITE_SNAKE_DEIMOS_MODEL = id("geo/additionalskins/white_snake.deimos/white_snake.geo.json");
    public static final ResourceLocation WHITE_SNAKE_MR_X_MODEL = id("geo/additionalskins/white_snake.mr_x/mr_x.geo.json");
    public static final ResourceLocation CREAM_WITHERED_FREDDY_MODEL = id("geo/additionalskins/cream.withered_freddy/cream.geo.json");
    public static final ResourceLocation PURPLE_HAZE_BIRKIN_MODEL = id("geo/additionalskins/purple_haze.birkin/birkin.geo.json");
    public static final ResourceLocation PURPLE_HAZE_IRON_GOLEM_MODEL = id("geo/additionalskins/purple_haze.iron_golem/iron_golem.geo.json");
    public static final ResourceLocation PURPLE_HAZE_DISTORTION_BIRKIN_MODEL = id("geo/additionalskins/phd.birkin/birkin.geo.json");
    public static final ResourceLocation PURPLE_HAZE_DISTORTION_IRON_GOLEM_MODEL = id(
            "geo/additionalskins/phd.iron_golem/iron_golem.geo.json");
    public static final ResourceLocation CREAM_OVA_VOID_TEXTURE = jcraftId("textures/entity/stands/cream/void0.png");
    /**
     * creamVoidTexture returns this for any extra Cream skin whose entry sets no "void" layer
     * texture.
     */
    public static final ResourceLocation CREAM_DEFAULT_VOID_TEXTURE = jcraftId("textures/entity/stands/cream/void0.png");
    /**
     * hierophantGreenNetTexture and hierophantGreenNetGlowTexture choose among these pairs using
     * only the net's skin number. The Forest skin reuses the jcraft defaults, while Lean, Bleed
     * White and HFTF each have their own texture and glow pair.
     */
    public static final ResourceLocation HIEROPHANT_DEFAULT_NET_TEXTURE = jcraftId("textures/entity/hg_nets/0.png");
    public static final ResourceLocation HIEROPHANT_DEFAULT_NET_GLOW_TEXTURE = jcraftId("textures/entity/hg_nets/glow_0.png");
    public static final ResourceLocation HIEROPHANT_LEAN_NET_TEXTURE = id(
            "additionalskins/textures/entity/hg_nets/hierophant_green.lean/lean.png");
    public static final ResourceLocation HIEROPHANT_LEAN_NET_GLOW_TEXTURE = id(
            "additionalskins/textures/entity/hg_nets/hierophant_green.lean/glow_lean.png");
    public static final ResourceLocation HIEROPHANT_BLEED_WHITE_NET_TEXTURE = id(
            "additionalskins/textures/entity/hg_nets/hierophant_green.bleed_white/bleed_white.png");
    public static final ResourceLocation HIEROPHANT_BLEED_WHITE_NET_GLOW_TEXTURE = id(
            "additionalskins/textures/entity/hg_nets/hierophant_green.bleed_white/glow_bleed_white.png");
    public static final ResourceLocation HIEROPHANT_HFTF_NET_TEXTURE = id(
            "additionalskins/textures/entity/hg_nets/hierophant_green.hftfhg/hftfhg.png");
    public static final ResourceLocation HIEROPHANT_HFTF_NET_GLOW_TEXTURE = id(
            "additionalskins/textures/entity/hg_nets/hierophant_green.hftfhg/glow_hftfhg.png");

    /**
     * Creator names passed to SkinBuilder.credit. Each string becomes part of the joined credit
     * text, an entry in authorNames and, through normalizeStandId, a lower-case alphanumeric
     * author key.
     */
    private static final String CREDIT_PIXELWRIGHT = "Pixelwright";
    private static final String CREDIT_MOSSFERN = "Mossfern";
    private static final String CREDIT_COPPERLEAF = "Copperleaf";
    private static final String CREDIT_DAWNLARK = "Dawnlark";
    private static final String CREDIT_TIDEWELL = "Tidewell";
    private static final String CREDIT_BRAMBLETON = "Brambleton";
    private static final String CREDIT_QUILLMERE = "Quillmere";
    private static final String CREDIT_ASHGROVE = "Ashgrove";
    private static final String CREDIT_FERNHOLLOW = "Fernhollow";
    private static final String CREDIT_STONEBROOK = "Stonebrook";
    private static final String CREDIT_LARKSPIRE = "Larkspire";

    /**
     * Shown as the name of option 0 in optionsFor. vanillaDisplayName also returns it whenever the
     * number is zero or negative, lies past the type's skin-name list, or the type is null.
     */
    private static final Component DEFAULT_SKIN_NAME = Component.m_237115_("jcraft_additions.skin.default");

    /**
     * Declaration order here is not the lookup order: SKINS re-sorts by stand id and number, and
     * menus re-sort by name. Order still matters when two entries share a stand and number,
     * because the index keeps whichever one comes later after the stable sort. publicSkin entries
     * are open to everyone, privateSkin entries carry the usernames allowed to use them, and
     * joke() marks entries that the includeJokeSkins flags can hide.
     */
    private static final List<AdditionalSkin> DECLARED_SKINS = List.of(
            publicSkin("cream", CREAM_OVA_SKIN, "Cream OVA", "cream/cream.cream_ova/cream_ova.png")
                    .preview("cream_ova.png", 551, 838)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("cream", CREAM_WITHERED_FREDDY_SKIN, "Withered Freddy", "cream/cream.withered_freddy/withered_freddy.png")
                    .model(CREAM_WITHERED_FREDDY_MODEL)
                    .preview("withered_freddy.png", 493, 839)
                    .credit(CREDIT_STONEBROOK)
                    .joke()
                    .build(),
            publicSkin("crazy_diamond", CRAZY_DIAMOND_TSUNADE_SKIN, "Tsunade", "crazy_diamond/crazy_diamond.tsunade/tsunade.png")
                    .model(CRAZY_DIAMOND_TSUNADE_MODEL)
                    .preview("tsunade.png", 539, 897)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("crazy_diamond", CRAZY_DIAMOND_CRAZY_RUBY_SKIN, "Crazy Ruby", "crazy_diamond/crazy_diamond.crazy_ruby/crazy_ruby.png")
                    .preview("crazy_ruby.png", 550, 887)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("crazy_diamond", CRAZY_DIAMOND_NACHO_SKIN, "Nacho", "crazy_diamond/crazy_diamond.nacho/nacho.png")
                    .model(CRAZY_DIAMOND_NACHO_MODEL)
                    .preview("nacho.png", 491, 856)
                    .credit(CREDIT_ASHGROVE)
                    .build(),
            publicSkin("crazy_diamond", CRAZY_DIAMOND_CRAZY_WET_SKIN, "Crazy Wet", "crazy_diamond/crazy_diamond.crazy_wet/crazy_wet.png")
                    .preview("crazy_wet.png", 511, 872)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("crazy_diamond_sub", CRAZY_DIAMOND_TSUNADE_SKIN, "Tsunade", "crazy_diamond/crazy_diamond.tsunade/tsunade.png")
                    .model(CRAZY_DIAMOND_TSUNADE_MODEL)
                    .preview("tsunade.png", 539, 897)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("crazy_diamond_sub", CRAZY_DIAMOND_CRAZY_RUBY_SKIN, "Crazy Ruby", "crazy_diamond/crazy_diamond.crazy_ruby/crazy_ruby.png")
                    .preview("crazy_ruby.png", 550, 887)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("crazy_diamond_sub", CRAZY_DIAMOND_NACHO_SKIN, "Nacho", "crazy_diamond/crazy_diamond.nacho/nacho.png")
                    .model(CRAZY_DIAMOND_NACHO_MODEL)
                    .preview("nacho.png", 491, 856)
                    .credit(CREDIT_ASHGROVE)
                    .build(),
            publicSkin("crazy_diamond_sub", CRAZY_DIAMOND_CRAZY_WET_SKIN, "Crazy Wet", "crazy_diamond/crazy_diamond.crazy_wet/crazy_wet.png")
                    .preview("crazy_wet.png", 511, 872)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("d4c", D4C_DURACELL_SKIN, "Duracell", "d4c/d4c.duracell/duracell.png")
                    .preview("duracell.png", 343, 874)
                    .credit(CREDIT_QUILLMERE)
                    .joke()
                    .build(),
            publicSkin("d4c", D4C_CYBERFUNK_SKIN, "Cyberfunk", "d4c/d4c.cyberfunk/cyberfunk.png")
                    .preview("cyberfunk.png", 325, 869)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("gold_experience_requiem", GER_HEXED_SKIN, "Hexed", "gold_experience_requiem/ger.hexed/hexed.png")
                    .preview("hexed.png", 439, 830)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("gold_experience_requiem", GER_GREEN_GROWTH_SKIN, "Green Growth", "gold_experience_requiem/ger.green_growth/green_growth.png")
                    .preview("green_growth.png", 442, 832)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("hierophant_green", HIEROPHANT_GREEN_LEAN_SKIN, "Hierophant Lean", "hierophant_green/hierophant_green.lean/hierophant_lean.png")
                    .layer("glow", "hierophant_green/hierophant_green.lean/hierophant_lean_glow.png")
                    .preview("hierophant_lean.png", 427, 540)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("hierophant_green", HIEROPHANT_GREEN_FOREST_SKIN, "Forest", "hierophant_green/hierophant_green.forest/forest.png")
                    .preview("forest.png", 512, 873)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("hierophant_green", HIEROPHANT_GREEN_BLEED_WHITE_SKIN, "Bleed (White)", "hierophant_green/hierophant_green.bleed_white/bleed_white.png")
                    .layer("glow", "hierophant_green/hierophant_green.bleed_white/bleed_white_glow.png")
                    .preview("bleed_white.png", 512, 873)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("hierophant_green", HIEROPHANT_GREEN_HFTF_SKIN, "HFTF", "hierophant_green/hierophant_green.hghftf/hghftf.png")
                    .layer("glow", "hierophant_green/hierophant_green.hghftf/hghftf_glow.png")
                    .preview("hghftf.png", 464, 794)
                    .credit(CREDIT_LARKSPIRE)
                    .build(),
            privateSkin("silver_chariot", SILVER_CHARIOT_TUSK_ACT_4_SKIN, "Tusk Act 4", "silver_chariot/silver_chariot.tusk_act_4/tusk_act_4.png")
                    .model(SILVER_CHARIOT_TUSK_ACT_4_MODEL)
                    .animation(SILVER_CHARIOT_TUSK_ACT_4_ANIMATION)
                    .build(),
            publicSkin("silver_chariot", SILVER_CHARIOT_SAMURAI_SKIN, "Samurai", "silver_chariot/silver_chariot.samurai/samurai.png")
                    .preview("samurai.png", 477, 889)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("silver_chariot", SILVER_CHARIOT_IZANGI_SKIN, "Izanagi", "silver_chariot/silver_chariot.izangi/izangi.png")
                    .model(SILVER_CHARIOT_IZANGI_MODEL)
                    .preview("izangi.png", 929, 870)
                    .credit(CREDIT_FERNHOLLOW)
                    .build(),
            publicSkin("silver_chariot", SILVER_CHARIOT_ROARING_KNIGHT_SKIN, "Roaring Knight", "silver_chariot/silver_chariot.roaring_knight/roaring_knight.png")
                    .model(SILVER_CHARIOT_ROARING_KNIGHT_MODEL)
                    .layer("emissive", "silver_chariot/silver_chariot.roaring_knight/roaring_knight.png")
                    .layer("outline", "silver_chariot/silver_chariot.roaring_knight/roaring_knight_outlin.png")
                    .preview("roaring_knight.png", 690, 820)
                    .credit(CREDIT_STONEBROOK)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_GOKU_SKIN, "Goku", "star_platinum/star_platinum.goku/goku.png")
                    .hair("star_platinum/star_platinum.goku/goku_hair.png")
                    .preview("goku.png", 524, 758)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_GOKU_SS1_SKIN, "Goku SS1", "star_platinum/star_platinum.goku_ss1/goku_ss1.png")
                    .hair("star_platinum/star_platinum.goku_ss1/goku_ss1_hair.png")
                    .preview("goku_ss1.png", 436, 855)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_GOKU_SSB_SKIN, "Goku SSB", "star_platinum/star_platinum.goku_ssb/goku_ssb.png")
                    .hair("star_platinum/star_platinum.goku_ssb/goku_ssb_hair.png")
                    .preview("goku_ssb.png", 436, 855)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_GOKU_UI_SKIN, "Goku UI", "star_platinum/star_platinum.goku_ui/goku_ui.png")
                    .hair("star_platinum/star_platinum.goku_ui/goku_ui_hair.png")
                    .preview("goku_ui.png", 436, 855)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_LUFFY_G4_SKIN, "Luffy G4", "star_platinum/star_platinum.luffyg4/luffyg4.png")
                    .hair("star_platinum/star_platinum.luffyg4/luffyg4_hair.png")
                    .preview("luffyg4.png", 526, 816)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_JOTARO_SKIN, "Jotaro", "star_platinum/star_platinum.jotaro/jotaro.png")
                    .hair("star_platinum/star_platinum.jotaro/jotaro_hair.png")
                    .model(STAR_PLATINUM_JOTARO_MODEL)
                    .preview("jotaro.png", 408, 708)
                    .credit(CREDIT_PIXELWRIGHT, CREDIT_MOSSFERN)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_JOTARO_MANGA_SKIN, "Jotaro Manga", "star_platinum/star_platinum.jotaro_manga/jotaro_manga.png")
                    .hair("star_platinum/star_platinum.jotaro_manga/jotaro_manga_hair.png")
                    .model(STAR_PLATINUM_JOTARO_MANGA_MODEL)
                    .preview("jotaro_manga.png", 487, 829)
                    .credit(CREDIT_PIXELWRIGHT, CREDIT_MOSSFERN)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_JOTARO_P4_SKIN, "Jotaro P4", "star_platinum/star_platinum.jotaro_p4/jotaro_p4.png")
                    .hair("star_platinum/star_platinum.jotaro_p4/jotaro_p4_hair.png")
                    .model(STAR_PLATINUM_JOTARO_P4_MODEL)
                    .preview("jotaro_p4.png", 487, 831)
                    .credit(CREDIT_PIXELWRIGHT, CREDIT_MOSSFERN)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_JOTARO_P6_SKIN, "Jotaro P6", "star_platinum/star_platinum.jotaro_p6/jotaro_p6.png")
                    .hair("star_platinum/star_platinum.jotaro_p6/jotaro_p6_hair.png")
                    .model(STAR_PLATINUM_JOTARO_P6_MODEL)
                    .preview("jotaro_p6.png", 487, 831)
                    .credit(CREDIT_PIXELWRIGHT, CREDIT_MOSSFERN)
                    .build(),
            privateSkin("star_platinum", STAR_PLATINUM_STAR_FLATINUM_SKIN, "Star Flatinum", null)
                    .animation(STAR_PLATINUM_STAR_FLATINUM_ANIMATION)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_HFTF_SKIN, "HFTF", "star_platinum/star_platinum.hftf/hftf.png")
                    .preview("hftf.png", 451, 889)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_RED_SKIN, "Red", "star_platinum/star_platinum.red/red.png")
                    .hair("star_platinum/star_platinum.red/red_hair.png")
                    .preview("red.png", 451, 889)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_MUSTARD_SKIN, "Mustard", "star_platinum/star_platinum.mustard/mustard.png")
                    .hair("star_platinum/star_platinum.mustard/mustard_hair.png")
                    .preview("mustard.png", 437, 864)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_STAR_DIAMOND_SKIN, "Star Diamond", "star_platinum/star_platinum.star_diamond/star_diamond.png")
                    .preview("star_diamond.png", 445, 888)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_STAR_EXPERIENCE_SKIN, "Star Experience", "star_platinum/star_platinum.star_experience/star_experience.png")
                    .preview("star_experience.png", 445, 888)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_STAR_TUSK_SKIN, "Star Tusk", "star_platinum/star_platinum.star_tusk/star_tusk.png")
                    .preview("star_tusk.png", 438, 870)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_STAR_WET_SKIN, "Star Wet", "star_platinum/star_platinum.star_wet/star_wet.png")
                    .preview("star_wet.png", 437, 872)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            privateSkin("star_platinum", STAR_PLATINUM_ROUNDABOUT_SKIN, "Roundabout SP", "star_platinum/star_platinum.roundabout_sp/roundabout_sp.png",
                    "Pixelwr1ght")
                    .model(STAR_PLATINUM_ROUNDABOUT_MODEL)
                    .preview("roundabout_sp.png", 498, 872)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_GOKU_SKIN, "Goku", "star_platinum_the_world/star_platinum_the_world.goku/goku.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.goku/goku_hair.png")
                    .preview("goku.png", 524, 758)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_GOKU_SS1_SKIN, "Goku SS1", "star_platinum_the_world/star_platinum_the_world.goku_ss1/goku_ss1.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.goku_ss1/goku_ss1_hair.png")
                    .preview("goku_ss1.png", 436, 855)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_GOKU_SSB_SKIN, "Goku SSB", "star_platinum_the_world/star_platinum_the_world.goku_ssb/goku_ssb.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.goku_ssb/goku_ssb_hair.png")
                    .preview("goku_ssb.png", 436, 855)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_GOKU_UI_SKIN, "Goku UI", "star_platinum_the_world/star_platinum_the_world.goku_ui/goku_ui.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.goku_ui/goku_ui_hair.png")
                    .preview("goku_ui.png", 436, 855)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_LUFFY_G4_SKIN, "Luffy G4", "star_platinum_the_world/star_platinum_the_world.luffyg4/luffyg4.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.luffyg4/luffyg4_hair.png")
                    .preview("luffyg4.png", 526, 816)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_JOTARO_SKIN, "Jotaro", "star_platinum_the_world/star_platinum_the_world.jotaro/jotaro.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.jotaro/jotaro_hair.png")
                    .model(SPTW_JOTARO_MODEL)
                    .preview("jotaro.png", 408, 708)
                    .credit(CREDIT_PIXELWRIGHT, CREDIT_MOSSFERN)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_JOTARO_MANGA_SKIN, "Jotaro Manga", "star_platinum_the_world/star_platinum_the_world.jotaro_manga/jotaro_manga.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.jotaro_manga/jotaro_manga_hair.png")
                    .model(SPTW_JOTARO_MANGA_MODEL)
                    .preview("jotaro_manga.png", 487, 829)
                    .credit(CREDIT_PIXELWRIGHT, CREDIT_MOSSFERN)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_JOTARO_P4_SKIN, "Jotaro P4", "star_platinum_the_world/star_platinum_the_world.jotaro_p4/jotaro_p4.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.jotaro_p4/jotaro_p4_hair.png")
                    .model(SPTW_JOTARO_P4_MODEL)
                    .preview("jotaro_p4.png", 487, 831)
                    .credit(CREDIT_PIXELWRIGHT, CREDIT_MOSSFERN)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_JOTARO_P6_SKIN, "Jotaro P6", "star_platinum_the_world/star_platinum_the_world.jotaro_p6/jotaro_p6.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.jotaro_p6/jotaro_p6_hair.png")
                    .model(SPTW_JOTARO_P6_MODEL)
                    .preview("jotaro_p6.png", 487, 831)
                    .credit(CREDIT_PIXELWRIGHT, CREDIT_MOSSFERN)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_RED_SKIN, "Red", "star_platinum_the_world/star_platinum_the_world.red/red.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.red/red_hair.png")
                    .preview("red.png", 451, 889)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_MUSTARD_SKIN, "Mustard", "star_platinum_the_world/star_platinum_the_world.mustard/mustard.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.mustard/mustard_hair.png")
                    .preview("mustard.png", 437, 864)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_STAR_DIAMOND_SKIN, "Star Diamond", "star_platinum_the_world/star_platinum_the_world.star_diamond/star_diamond.png")
                    .preview("star_diamond.png", 445, 888)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_STAR_EXPERIENCE_SKIN, "Star Experience", "star_platinum_the_world/star_platinum_the_world.star_experience/star_experience.png")
                    .preview("star_experience.png", 445, 888)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_STAR_TUSK_SKIN, "Star Tusk", "star_platinum_the_world/star_platinum_the_world.star_tusk/star_tusk.png")
                    .preview("star_tusk.png", 438, 870)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_STAR_WET_SKIN, "Star Wet", "star_platinum_the_world/star_platinum_the_world.star_wet/star_wet.png")
                    .preview("star_wet.png", 437, 872)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_HFTF_SKIN, "HFTF", "star_platinum_the_world/star_platinum_the_world.hftf/hftf.png")
                    .preview("hftf.png", 451, 889)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            privateSkin("star_platinum_the_world", SPTW_ROUNDABOUT_SKIN, "Roundabout SPTW",
                    "star_platinum_the_world/star_platinum_the_world.roundabout_sptw/roundabout_sptw.png",
                    "Pixelwr1ght")
                    .model(SPTW_ROUNDABOUT_MODEL)
                    .preview("roundabout_sptw.png", 498, 872)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("killer_queen", 4, "Garfield", "killer_queen/killer_queen.garfield/garfield.png")
                    .preview("garfield.png", 396, 731)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            privateSkin("killer_queen", 5, "Marsh Otter", "killer_queen/killer_queen.marshotter/marshotter.png", "marshotter")
                    .build(),
            publicSkin("killer_queen", 6, "JJL", "killer_queen/killer_queen.jjl/jjl.png")
                    .preview("jjl.png", 482, 803)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("killer_queen", 7, "Araki", "killer_queen/killer_queen.araki/araki.png")
                    .preview("araki.png", 479, 798)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("killer_queen", KILLER_QUEEN_CREEPER_SKIN, "Creeper", "killer_queen/killer_queen.creeper/creeper.png")
                    .model(KILLER_QUEEN_CREEPER_MODEL)
                    .preview("creeper.png", 334, 802)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("killer_queen", KILLER_QUEEN_REX_SPLODE_SKIN, "Rex Splode", "killer_queen/killer_queen.rex_splode/red_splode.png")
                    .preview("red_splode.png", 478, 796)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("killer_queen_bites_the_dust", 4, "Garfield", "killer_queen_bites_the_dust/kqbtd.garfield/garfield.png")
                    .preview("garfield.png", 396, 731)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            privateSkin("killer_queen_bites_the_dust", 5, "Marsh Otter",
                    "killer_queen_bites_the_dust/kqbtd.marshotter/marshotter.png", "marshotter")
                    .build(),
            publicSkin("killer_queen_bites_the_dust", 6, "JJL", "killer_queen_bites_the_dust/kqbtd.jjl/skin2.png")
                    .preview("jjl.png", 482, 803)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("killer_queen_bites_the_dust", 7, "Araki", "killer_queen_bites_the_dust/kqbtd.araki/araki.png")
                    .preview("araki.png", 479, 798)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("killer_queen_bites_the_dust", KQBTD_SLOOF_AND_WOOTER_SKIN, "Sloof and Wooter", "killer_queen_bites_the_dust/kqbtd.sloof_and_wooter/default.png")
                    .layer("eyes", "killer_queen_bites_the_dust/kqbtd.sloof_and_wooter/eyes.png")
                    .preview("sloof_and_wooter.png", 424, 865)
                    .credit(CREDIT_MOSSFERN)
                    .joke()
                    .build(),
            publicSkin("killer_queen_bites_the_dust", KQBTD_CREEPER_SKIN, "Creeper", "killer_queen_bites_the_dust/kqbtd.creeper/creeper.png")
                    .model(KQBTD_CREEPER_MODEL)
                    .preview("creeper.png", 334, 802)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("killer_queen_bites_the_dust", KQBTD_REX_SPLODE_SKIN, "Rex Splode", "killer_queen_bites_the_dust/kqbtd.rex_splode/red_splode.png")
                    .preview("red_splode.png", 478, 796)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            privateSkin("king_crimson", KING_CRIMSON_BOBNOOB0202_SKIN, "Quokka7171", "king_crimson/king_crimson.quokka7171/quokka7171.png", "quokka7171")
                    .build(),
            publicSkin("king_crimson", KING_CRIMSON_EXEGGUTOR_SKIN, "Exeggutor", "king_crimson/king_crimson.exeggutor/exeggutor.png")
                    .model(KING_CRIMSON_EXEGGUTOR_MODEL)
                    .animation(KING_CRIMSON_EXEGGUTOR_ANIMATION)
                    .preview("exeggutor.png", 407, 848)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("king_crimson", 7, "Concept", "king_crimson/king_crimson.concept/concept.png")
                    .preview("concept.png", 421, 871)
                    .credit(CREDIT_TIDEWELL)
                    .build(),
            publicSkin("king_crimson", 8, "Double", "king_crimson/king_crimson.double/double.png")
                    .preview("double.png", 421, 382)
                    .credit(CREDIT_TIDEWELL)
                    .build(),
            publicSkin("king_crimson", 9, "Shadow", "king_crimson/king_crimson.shadow/shadow.png")
                    .preview("shadow.png", 422, 861)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("king_crimson", 10, "Vinegar", "king_crimson/king_crimson.vinegar/vinegar.png")
                    .preview("vinegar.png", 422, 861)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("king_crimson", 11, "Teal", "king_crimson/king_crimson.teal/teal.png")
                    .preview("teal.png", 459, 889)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("made_in_heaven", 4, "Rainbow Dash", "made_in_heaven/made_in_heaven.rainbow_dash/rainbow_dash.png")
                    .preview("rainbow_dash.png", 606, 876)
                    .credit(CREDIT_DAWNLARK)
                    .joke()
                    .build(),
            privateSkin("magicians_red", 4, "Heronvale", "magicians_red/magicians_red.heronvale/heronvale.png", "heronvale")
                    .build(),
            privateSkin("magicians_red", 5, "Heronvale 2", "magicians_red/magicians_red.heronvale2/heronvale2.png", "heronvale")
                    .build(),
            privateSkin("metallica", 4, "Wrenfield4021", "metallica/metallica.wrenfield4021/wrenfield4021.png", "Wrenfield4021")
                    .build(),
            privateSkin("metallica", 5, "Wrenfield40211", "metallica/metallica.wrenfield40211/wrenfield40211.png", "Wrenfield4021")
                    .build(),
            publicSkin("metallica", METALLICA_GOLDEN_SKIN, "Golden Metallica", "metallica/metallica.golden/golden.png")
                    .preview("golden.png", 591, 773)
                    .credit(CREDIT_QUILLMERE)
                    .build(),
            publicSkin("mandom", MANDOM_MOODY_BLUES_SKIN, "Moody Blues", "mandom/mandom.moody_blues/moody_blues.png")
                    .model(MANDOM_MOODY_BLUES_MODEL)
                    .animation(MANDOM_MOODY_BLUES_ANIMATION)
                    .preview("moody_blues.png", 608, 821)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("mandom", MANDOM_FLOWEY_SKIN, "Flowey", "mandom/mandom.flowey/flowey.png")
                    .model(MANDOM_FLOWEY_MODEL)
                    .preview("flowey.png", 629, 781)
                    .credit(CREDIT_BRAMBLETON)
                    .joke()
                    .build(),
            publicSkin("november_rain", NOVEMBER_RAIN_MANGA_SKIN, "Manga", "november_rain/november_rain.manganr/manganr.png")
                    .preview("manganr.png", 553, 713)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("november_rain", NOVEMBER_RAIN_CRAZY_RAIN_SKIN, "Crazy Rain", "november_rain/november_rain.crazy_rain/crazy_rain.png")
                    .preview("crazy_rain.png", 644, 830)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("november_rain", NOVEMBER_RAIN_GOLD_RAIN_SKIN, "Gold Rain", "november_rain/november_rain.gold_rain/gold_rain.png")
                    .preview("gold_rain.png", 644, 830)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("november_rain", NOVEMBER_RAIN_SOFT_RAIN_SKIN, "Soft Rain", "november_rain/november_rain.soft_rain/soft_rain.png")
                    .preview("soft_rain.png", 644, 830)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("november_rain", NOVEMBER_RAIN_STAR_RAIN_SKIN, "Star Rain", "november_rain/november_rain.star_rain/star_rain.png")
                    .preview("star_rain.png", 644, 830)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("november_rain", NOVEMBER_RAIN_STONE_RAIN_SKIN, "Stone Rain", "november_rain/november_rain.stone_rain/stone_rain.png")
                    .preview("stone_rain.png", 644, 830)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("november_rain", NOVEMBER_RAIN_TUSK_RAIN_SKIN, "Tusk Rain", "november_rain/november_rain.tusk_rain/tusk_rain.png")
                    .preview("tusk_rain.png", 644, 830)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("purple_haze", PURPLE_HAZE_BIRKIN_SKIN, "Birkin", "purple_haze/purple_haze.birkin/birkin.png")
                    .model(PURPLE_HAZE_BIRKIN_MODEL)
                    .preview("birkin.png", 820, 822)
                    .credit(CREDIT_STONEBROOK)
                    .build(),
            publicSkin("purple_haze", PURPLE_HAZE_IRON_GOLEM_SKIN, "Iron Golem", "purple_haze/purple_haze.iron_golem/iron_golem.png")
                    .model(PURPLE_HAZE_IRON_GOLEM_MODEL)
                    .preview("iron_golem.png", 799, 850)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("purple_haze_distortion", PURPLE_HAZE_DISTORTION_BIRKIN_SKIN, "Birkin", "purple_haze_distortion/phd.birkin/birkin.png")
                    .model(PURPLE_HAZE_DISTORTION_BIRKIN_MODEL)
                    .preview("birkin.png", 820, 822)
                    .credit(CREDIT_STONEBROOK)
                    .build(),
            publicSkin("purple_haze_distortion", PURPLE_HAZE_DISTORTION_IRON_GOLEM_SKIN, "Iron Golem", "purple_haze_distortion/phd.iron_golem/iron_golem.png")
                    .model(PURPLE_HAZE_DISTORTION_IRON_GOLEM_MODEL)
                    .preview("iron_golem.png", 799, 850)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("shadow_the_world", 4, "Gojo", "shadow_the_world/shadow_the_world.gojo/gojo.png")
                    .shade("shadow_the_world/shadow_the_world.gojo/shade_gojo.png")
                    .preview("gojo.png", 723, 725)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("shadow_the_world", 5, "Nonshadow", "shadow_the_world/shadow_the_world.nonshadow/nonshadow.png")
                    .shade("shadow_the_world/shadow_the_world.nonshadow/shade_nonshadow.png")
                    .preview("nonshadow.png", 822, 873)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            privateSkin("the_hand", THE_HAND_SUBSETGAMING_SKIN, "Pixelwright", "the_hand/the_hand.pixelwright/pixelwright.png",
                    "pixelwr1ght")
                    .layer("erase", "the_hand/the_hand.pixelwright/erase.pixelwright.png")
                    .layer("erase_outer", "the_hand/the_hand.pixelwright/erase_outer.pixelwright.png")
                    .preview("pixelwright.png", 587, 835)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("the_hand", THE_HAND_EGYPTIAN_SKIN, "Egyptian", "the_hand/the_hand.egyptian/egyptian.png")
                    .model(THE_HAND_EGYPTIAN_MODEL)
                    .layer("erase", "the_hand/the_hand.egyptian/erase.egyptian.png")
                    .layer("erase_outer", "the_hand/the_hand.egyptian/erase_outer.egyptian.png")
                    .preview("egyptian.png", 587, 838)
                    .credit(CREDIT_BRAMBLETON)
                    .build(),
            privateSkin("the_sun", THE_SUN_ACCURATE_SKIN, "Accurate", "the_sun/the_sun.accurate/accurate.png")
                    .layer("glow", "the_sun/the_sun.accurate/glow.accurate.png")
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("the_world", 4, "Ultimate", "the_world/the_world.ultimate/ultimate.png")
                    .preview("ultimate.png", 412, 628)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("the_world", 5, "Greatest High", "the_world/the_world.greatest_high/greatest_high.png")
                    .preview("greatest_high.png", 479, 885)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("the_world", 6, "The Hand", "the_world/the_world.the_hand/the_hand.png")
                    .model(THE_WORLD_THE_HAND_MODEL)
                    .animation(THE_WORLD_THE_HAND_ANIMATION)
                    .preview("the_hand.png", 470, 887)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("the_world", 7, "Inverted", "the_world/the_world.inverted/inverted.png")
                    .preview("inverted.png", 483, 873)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("the_world", THE_WORLD_HFTF_SKIN, "HFTF", "the_world/the_world.hftf2/hftf2.png")
                    .preview("hftf2.png", 486, 887)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("the_world", THE_WORLD_CDTW_SKIN, "Crazy Diamond: The World", "the_world/the_world.cdtw/cdtw.png")
                    .preview("cdtw.png", 486, 887)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("the_world", THE_WORLD_MANGA_SKIN, "Manga", "the_world/the_world.mangatw/mangatw.png")
                    .preview("mangatw.png", 458, 824)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("the_world", THE_WORLD_AGOGO_SKIN, "A-GO!GO!", "the_world/the_world.agogo/agogo.png")
                    .preview("agogo.png", 457, 816)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_ANIME_PREDICTION_SKIN, "Anime Prediction", "the_world_high_voltage/twhv.anime_prediction/anime_prediction.png")
                    .preview("anime_prediction.png", 360, 866)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_MAGICA_SKIN, "Magica", "the_world_high_voltage/twhv.magica/magica.png")
                    .preview("magica.png", 360, 866)
                    .credit(CREDIT_TIDEWELL)
                    .build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_RETRO_SKIN, "Retro TWOH", "the_world_over_heaven/twoh.retro_twoh/retro_twoh.png")
                    .preview("retrotwoh.png", 403, 713)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_SKIN, "SP:TWOH (Old)", "the_world_over_heaven/twoh.sptwoh/skin3.png")
                    .model(TWOH_SPTWOH_MODEL)
                    .layer("twoh_eyes", "the_world_over_heaven/twoh.sptwoh/eyes.png")
                    .knife(TWOH_SPTWOH_KNIFE_MODEL, "the_world_over_heaven/twoh.sptwoh/knife.png")
                    .preview("sptwoh.png", 542, 856)
                    .credit(CREDIT_COPPERLEAF)
                    .build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_V2_SKIN, "SP:TWOH", "the_world_over_heaven/twoh.sptwohv2/skin3.png")
                    .model(TWOH_SPTWOH_V2_MODEL)
                    .layer("twoh_eyes", "the_world_over_heaven/twoh.sptwohv2/eyes.png")
                    .knife(TWOH_SPTWOH_V2_KNIFE_MODEL, "the_world_over_heaven/twoh.sptwohv2/knife.png")
                    .preview("sptwohv2.png", 542, 856)
                    .credit(CREDIT_COPPERLEAF)
                    .build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_GOLD_SKIN, "SP:TWOH (Gold)", "the_world_over_heaven/twoh.sptwohgold/sptwohgold.png")
                    .model(TWOH_SPTWOH_GOLD_MODEL)
                    .knife(TWOH_SPTWOH_GOLD_KNIFE_MODEL, "the_world_over_heaven/twoh.sptwohgold/knife.png")
                    .preview("sptwohgold.png", 567, 893)
                    .credit(CREDIT_COPPERLEAF)
                    .build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_DIAMOND_SKIN, "SP:TWOH (Diamond)", "the_world_over_heaven/twoh.sptwohdiamond/sptwohdiamond.png")
                    .model(TWOH_SPTWOH_DIAMOND_MODEL)
                    .knife(TWOH_SPTWOH_DIAMOND_KNIFE_MODEL, "the_world_over_heaven/twoh.sptwohdiamond/knife.png")
                    .preview("sptwohdiamond.png", 567, 893)
                    .credit(CREDIT_COPPERLEAF)
                    .build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_NOOB_SKIN, "Noob", "the_world_over_heaven/twoh.noob/noob.png")
                    .layer("twoh_eyes", "the_world_over_heaven/twoh.noob/noob.eyes.png")
                    .preview("noob.png", 679, 884)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_JOHN_ROD_SKIN, "John Rod", "the_world_over_heaven/twoh.john_rod/john_rod.png")
                    .model(TWOH_JOHN_ROD_MODEL)
                    .animation(TWOH_JOHN_ROD_ANIMATION)
                    .layer("twoh_eyes", "the_world_over_heaven/twoh.john_rod/john_rod.png")
                    .preview("john_rod.png", 473, 835)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("tusk_act_4", TUSK_ACT_4_HLVRAI_SKIN, "HLVRAI", "tusk_act_4/tusk_act_4.hlvrai/hlvrai.png")
                    .model(TUSK_ACT_4_HLVRAI_MODEL)
                    .preview("hlvrai.png", 618, 826)
                    .credit(CREDIT_PIXELWRIGHT)
                    .joke()
                    .build(),
            publicSkin("tusk_act_4", TUSK_ACT_4_TUSK_DIAMOND_SKIN, "Tusk Diamond", "tusk_act_4/tusk_act_4.tusk_diamond/tusk_diamond.png")
                    .preview("tusk_diamond.png", 845, 852)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("tusk_act_4", TUSK_ACT_4_TUSK_EXPERIENCE_SKIN, "Tusk Experience", "tusk_act_4/tusk_act_4.tusk_experience/tusk_experience.png")
                    .preview("tusk_experience.png", 847, 863)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("tusk_act_4", TUSK_ACT_4_TUSK_PLATINUM_SKIN, "Tusk Platinum", "tusk_act_4/tusk_act_4.tusk_platinum/tusk_platinum.png")
                    .model(TUSK_ACT_4_TUSK_PLATINUM_MODEL)
                    .preview("tusk_platinum.png", 783, 825)
                    .credit(CREDIT_PIXELWRIGHT)
                    .build(),
            publicSkin("white_snake", WHITE_SNAKE_GOLDEN_COBRA_SKIN, "Golden Cobra", "white_snake/white_snake.golden_cobra/golden_cobra.png")
                    .preview("golden_cobra.png", 440, 831)
                    .credit(CREDIT_MOSSFERN)
                    .build(),
            publicSkin("white_snake", WHITE_SNAKE_DEIMOS_SKIN, "Deimos", "white_snake/white_snake.deimos/deimos.png")
                    .model(WHITE_SNAKE_DEIMOS_MODEL)
                    .preview("deimos.png", 426, 832)
                    .credit(CREDIT_DAWNLARK)
                    .build(),
            publicSkin("white_snake", WHITE_SNAKE_MR_X_SKIN, "Mr. X", "white_snake/white_snake.mr_x/mr_x.png")
                    .model(WHITE_SNAKE_MR_X_MODEL)
                    .preview("mr_x.png", 410, 862)
                    .credit(CREDIT_STONEBROOK)
                    .build()
    );

    /**
     * Stable sort by the raw stand id in case-sensitive natural order, then by skin number. Java
     * runs static initializers top to bottom, so this field must stay after DECLARED_SKINS and
     * before the indexes that read it, or they would see null.
     */
    private static final List<AdditionalSkin> SKINS = DECLARED_SKINS.stream()
            .sorted(Comparator.comparing(AdditionalSkin::standId).thenComparingInt(AdditionalSkin::skin))
            .toList();

    /**
     * Per-stand lists used by optionsFor, keyed by standKey. "crazy_diamond" and
     * "crazy_diamond_sub" therefore stay separate as "crazydiamond" and "crazydiamondsub".
     */
    private static final Map<String, List<AdditionalSkin>> SKINS_BY_STAND = indexSkinsByStand(SKINS);
    /**
     * Two-level table behind skinFor: normalized stand key first, then skin number, leading to a
     * single entry.
     */
    private static final Map<String, Map<Integer, AdditionalSkin>> SKINS_BY_STAND_AND_SKIN = indexSkinsByStandAndSkin(SKINS);
    // Later entries rank higher in newestOrder.
    private static final List<String> NEWEST_SKIN_USAGE_KEYS = List.of(
            usageKey("cream", CREAM_WITHERED_FREDDY_SKIN),
            usageKey("crazy_diamond", CRAZY_DIAMOND_CRAZY_WET_SKIN),
            usageKey("crazy_diamond_sub", CRAZY_DIAMOND_CRAZY_WET_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_STAR_DIAMOND_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_STAR_EXPERIENCE_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_STAR_TUSK_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_STAR_WET_SKIN),
            usageKey("star_platinum_the_world", SPTW_STAR_DIAMOND_SKIN),
            usageKey("star_platinum_the_world", SPTW_STAR_EXPERIENCE_SKIN),
            usageKey("star_platinum_the_world", SPTW_STAR_TUSK_SKIN),
            usageKey("star_platinum_the_world", SPTW_STAR_WET_SKIN),
            usageKey("star_platinum_the_world", SPTW_HFTF_SKIN),
            usageKey("purple_haze", PURPLE_HAZE_BIRKIN_SKIN),
            usageKey("purple_haze", PURPLE_HAZE_IRON_GOLEM_SKIN),
            usageKey("purple_haze_distortion", PURPLE_HAZE_DISTORTION_BIRKIN_SKIN),
            usageKey("purple_haze_distortion", PURPLE_HAZE_DISTORTION_IRON_GOLEM_SKIN),
            usageKey("tusk_act_4", TUSK_ACT_4_TUSK_DIAMOND_SKIN),
            usageKey("tusk_act_4", TUSK_ACT_4_TUSK_EXPERIENCE_SKIN),
            usageKey("tusk_act_4", TUSK_ACT_4_TUSK_PLATINUM_SKIN),
            usageKey("killer_queen", KILLER_QUEEN_CREEPER_SKIN),
            usageKey("killer_queen_bites_the_dust", KQBTD_CREEPER_SKIN),
            usageKey("hierophant_green", HIEROPHANT_GREEN_HFTF_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_CRAZY_RAIN_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_GOLD_RAIN_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_SOFT_RAIN_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_STAR_RAIN_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_STONE_RAIN_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_TUSK_RAIN_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_MANGA_SKIN),
            usageKey("the_world", THE_WORLD_MANGA_SKIN),
            usageKey("king_crimson", KING_CRIMSON_TEAL_SKIN),
            usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_NOOB_SKIN),
            usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_JOHN_ROD_SKIN),
            usageKey("white_snake", WHITE_SNAKE_MR_X_SKIN),
            usageKey("killer_queen", KILLER_QUEEN_REX_SPLODE_SKIN),
            usageKey("killer_queen_bites_the_dust", KQBTD_REX_SPLODE_SKIN),
            usageKey("the_world", THE_WORLD_AGOGO_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_GOKU_SS1_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_GOKU_SSB_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_GOKU_UI_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_JOTARO_MANGA_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_JOTARO_P4_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_JOTARO_P6_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_MUSTARD_SKIN),
            usageKey("star_platinum_the_world", SPTW_GOKU_SS1_SKIN),
            usageKey("star_platinum_the_world", SPTW_GOKU_SSB_SKIN),
            usageKey("star_platinum_the_world", SPTW_GOKU_UI_SKIN),
            usageKey("star_platinum_the_world", SPTW_JOTARO_MANGA_SKIN),
            usageKey("star_platinum_the_world", SPTW_JOTARO_P4_SKIN),
            usageKey("star_platinum_the_world", SPTW_JOTARO_P6_SKIN),
            usageKey("star_platinum_the_world", SPTW_MUSTARD_SKIN),
            usageKey("white_snake", WHITE_SNAKE_DEIMOS_SKIN),
            usageKey("silver_chariot", SILVER_CHARIOT_ROARING_KNIGHT_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_ROUNDABOUT_SKIN),
            usageKey("star_platinum_the_world", SPTW_ROUNDABOUT_SKIN)
    );
    /**
     * Rank for each listed usage key, counting from 1 at the first key. Keys that are not listed
     * have no entry, and newestOrder counts them as 0.
     */
    private static final Map<String, Integer> NEWEST_RANK_BY_USAGE_KEY = indexNewestRanks(NEWEST_SKIN_USAGE_KEYS);
    /**
     * Usage keys of every catalogue entry, private ones included, so isKnownUsageKey gives the
     * same answer whoever is asking.
     */
    private static final Set<String> KNOWN_USAGE_KEYS = SKINS.stream()
            .map(AdditionalSkin::usageKey)
            .collect(Collectors.toUnmodifiableSet());
    /**
     * Aura tint for each usage key, read by auraColorFor. Keys must be unique, because
     * Map.ofEntries rejects duplicates and the class would then fail to initialize. A skin without
     * an entry here gets a null aura.
     */
    private static final Map<String, AuraColor> AURA_COLORS = Map.ofEntries(
            Map.entry(usageKey("cream", CREAM_OVA_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("cream", CREAM_WITHERED_FREDDY_SKIN), AuraColor.BLACK),
            Map.entry(usageKey("crazy_diamond", CRAZY_DIAMOND_TSUNADE_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("crazy_diamond", CRAZY_DIAMOND_CRAZY_RUBY_SKIN), AuraColor.RED),
            Map.entry(usageKey("crazy_diamond", CRAZY_DIAMOND_NACHO_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("crazy_diamond", CRAZY_DIAMOND_CRAZY_WET_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("crazy_diamond_sub", CRAZY_DIAMOND_TSUNADE_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("crazy_diamond_sub", CRAZY_DIAMOND_CRAZY_RUBY_SKIN), AuraColor.RED),
            Map.entry(usageKey("crazy_diamond_sub", CRAZY_DIAMOND_NACHO_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("crazy_diamond_sub", CRAZY_DIAMOND_CRAZY_WET_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("d4c", D4C_DURACELL_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("d4c", D4C_CYBERFUNK_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("gold_experience_requiem", GER_HEXED_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("gold_experience_requiem", GER_GREEN_GROWTH_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("hierophant_green", HIEROPHANT_GREEN_LEAN_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("hierophant_green", HIEROPHANT_GREEN_FOREST_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("hierophant_green", HIEROPHANT_GREEN_BLEED_WHITE_SKIN), AuraColor.RED),
            Map.entry(usageKey("hierophant_green", HIEROPHANT_GREEN_HFTF_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("silver_chariot", 5), AuraColor.BLUE),
            Map.entry(usageKey("silver_chariot", 6), AuraColor.RED),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_LUFFY_G4_SKIN), AuraColor.RED),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_JOTARO_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_HFTF_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_GOKU_SS1_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_GOKU_SSB_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_GOKU_UI_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_JOTARO_MANGA_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_JOTARO_P4_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_JOTARO_P6_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_MUSTARD_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_ROUNDABOUT_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_RED_SKIN), AuraColor.RED),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_STAR_DIAMOND_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_STAR_EXPERIENCE_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_STAR_TUSK_SKIN), AuraColor.PINK),
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_STAR_WET_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("star_platinum_the_world", SPTW_LUFFY_G4_SKIN), AuraColor.RED),
            Map.entry(usageKey("star_platinum_the_world", SPTW_JOTARO_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("star_platinum_the_world", SPTW_HFTF_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("star_platinum_the_world", SPTW_GOKU_SS1_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("star_platinum_the_world", SPTW_GOKU_SSB_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("star_platinum_the_world", SPTW_GOKU_UI_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("star_platinum_the_world", SPTW_JOTARO_MANGA_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("star_platinum_the_world", SPTW_JOTARO_P4_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("star_platinum_the_world", SPTW_JOTARO_P6_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("star_platinum_the_world", SPTW_MUSTARD_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("star_platinum_the_world", SPTW_ROUNDABOUT_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("star_platinum_the_world", SPTW_RED_SKIN), AuraColor.RED),
            Map.entry(usageKey("star_platinum_the_world", SPTW_STAR_DIAMOND_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("star_platinum_the_world", SPTW_STAR_EXPERIENCE_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("star_platinum_the_world", SPTW_STAR_TUSK_SKIN), AuraColor.PINK),
            Map.entry(usageKey("star_platinum_the_world", SPTW_STAR_WET_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("killer_queen", 4), AuraColor.ORANGE),
            Map.entry(usageKey("killer_queen", 6), AuraColor.PINK),
            Map.entry(usageKey("killer_queen", 7), AuraColor.BLUE),
            Map.entry(usageKey("killer_queen", KILLER_QUEEN_CREEPER_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("killer_queen", KILLER_QUEEN_REX_SPLODE_SKIN), AuraColor.ORANGE),
            Map.entry(usageKey("killer_queen_bites_the_dust", 4), AuraColor.ORANGE),
            Map.entry(usageKey("killer_queen_bites_the_dust", 6), AuraColor.PINK),
            Map.entry(usageKey("killer_queen_bites_the_dust", 7), AuraColor.BLUE),
            Map.entry(usageKey("killer_queen_bites_the_dust", KQBTD_SLOOF_AND_WOOTER_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("killer_queen_bites_the_dust", KQBTD_CREEPER_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("killer_queen_bites_the_dust", KQBTD_REX_SPLODE_SKIN), AuraColor.ORANGE),
            Map.entry(usageKey("king_crimson", KING_CRIMSON_EXEGGUTOR_SKIN), AuraColor.RED),
            Map.entry(usageKey("king_crimson", 7), AuraColor.PINK),
            Map.entry(usageKey("king_crimson", KING_CRIMSON_DOUBLE_SKIN), AuraColor.RED),
            Map.entry(usageKey("king_crimson", KING_CRIMSON_SHADOW_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("king_crimson", KING_CRIMSON_VINEGAR_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("king_crimson", 11), AuraColor.BLUE),
            Map.entry(usageKey("made_in_heaven", 4), AuraColor.YELLOW),
            Map.entry(usageKey("metallica", METALLICA_GOLDEN_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("mandom", MANDOM_MOODY_BLUES_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("mandom", MANDOM_FLOWEY_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("november_rain", NOVEMBER_RAIN_CRAZY_RAIN_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("november_rain", NOVEMBER_RAIN_GOLD_RAIN_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("november_rain", NOVEMBER_RAIN_SOFT_RAIN_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("november_rain", NOVEMBER_RAIN_STAR_RAIN_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("november_rain", NOVEMBER_RAIN_STONE_RAIN_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("november_rain", NOVEMBER_RAIN_TUSK_RAIN_SKIN), AuraColor.PINK),
            Map.entry(usageKey("purple_haze", PURPLE_HAZE_BIRKIN_SKIN), AuraColor.MAROON),
            Map.entry(usageKey("purple_haze_distortion", PURPLE_HAZE_DISTORTION_BIRKIN_SKIN), AuraColor.MAROON),
            Map.entry(usageKey("shadow_the_world", 5), AuraColor.YELLOW),
            Map.entry(usageKey("the_hand", THE_HAND_SUBSETGAMING_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("the_hand", THE_HAND_EGYPTIAN_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("the_world", 5), AuraColor.PURPLE),
            Map.entry(usageKey("the_world", 6), AuraColor.BLUE),
            Map.entry(usageKey("the_world", 7), AuraColor.BLUE),
            Map.entry(usageKey("the_world", THE_WORLD_HFTF_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("the_world", THE_WORLD_CDTW_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("the_world", THE_WORLD_MANGA_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("the_world", THE_WORLD_AGOGO_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_ANIME_PREDICTION_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_MAGICA_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_RETRO_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_SKIN), AuraColor.WHITE),
            Map.entry(usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_V2_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_GOLD_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_DIAMOND_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_NOOB_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("tusk_act_4", TUSK_ACT_4_HLVRAI_SKIN), AuraColor.ORANGE),
            Map.entry(usageKey("tusk_act_4", TUSK_ACT_4_TUSK_DIAMOND_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("tusk_act_4", TUSK_ACT_4_TUSK_EXPERIENCE_SKIN), AuraColor.YELLOW),
            Map.entry(usageKey("tusk_act_4", TUSK_ACT_4_TUSK_PLATINUM_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("white_snake", WHITE_SNAKE_GOLDEN_COBRA_SKIN), AuraColor.RED),
            Map.entry(usageKey("white_snake", WHITE_SNAKE_DEIMOS_SKIN), AuraColor.GRAY),
            Map.entry(usageKey("white_snake", WHITE_SNAKE_MR_X_SKIN), AuraColor.GRAY)
    );

    /**
     * Blocks instantiation; every member is static.
     */
    private AdditionalStandSkins() {
    }

    /**
     * Same check with no username, so only built-in numbers and public catalogue entries pass.
     */
    public static boolean isSelectable(@Nullable StandType type, int skin) {
        return isSelectable(type, skin, null);
    }

    /**
     * Decides whether a skin number may be chosen for a stand type. A null type or a negative
     * number is refused. Numbers below the type's getSkinCount are built-in and are accepted
     * without any catalogue lookup. Anything higher must exist in the catalogue and pass that
     * entry's username check. If getSkinCount returned 4, skins 0 to 3 succeed at once, while 4
     * succeeds only if the catalogue holds a usable entry for that stand and number.
     */
    public static boolean isSelectable(@Nullable StandType type, int skin, @Nullable String username) {
        if (type == null || skin < 0) {
            return false;
        }
        // Built-in numbers win even when a catalogue entry uses the same number.
        if (skin < type.getData().getInfo().getSkinCount()) {
            return true;
        }
        // A missing entry and a private entry this user may not use both end as false here.
        return skinFor(type, skin).filter(additionalSkin -> additionalSkin.canUse(username)).isPresent();
    }

    /**
     * True only when the catalogue holds an entry for this stand and number, whatever its
     * visibility and whoever is asking.
     */
    public static boolean isExtraSkin(@Nullable StandType type, int skin) {
        return skinFor(type, skin).isPresent();
    }

    /**
     * Built-in and unknown numbers count as non-joke skins.
     */
    public static boolean isJokeSkin(@Nullable StandType type, int skin) {
        return skinFor(type, skin).map(AdditionalSkin::joke).orElse(false);
    }

    /**
     * Model location for a golden stand disc, given only for extra skins; a null type or a
     * built-in or unknown number gives null. The name places the type id's m_135815_ value between
     * a fixed prefix and "_0", so a value "x" yields jcraft_additions:stand_disc_golden_x_0. The
     * skin number is not part of the name, so all extra skins of one stand share this model.
     */
    @Nullable
    public static ResourceLocation goldenDiscModelFor(@Nullable StandType type, int skin) {
        if (type == null || !isExtraSkin(type, skin)) {
            return null;
        }
        return id("stand_disc_golden_" + type.getId().m_135815_() + "_0");
    }

    /**
     * The default is the opposite of isSelectable's. Anything without a catalogue entry, including
     * built-in and out-of-range numbers, is allowed, and only a private entry can refuse.
     */
    public static boolean canUse(@Nullable StandType type, int skin, @Nullable String username) {
        return skinFor(type, skin).map(additionalSkin -> additionalSkin.canUse(username)).orElse(true);
    }

    /**
     * Compares normalized ids, so spellings that differ only in case or separators still match.
     */
    public static boolean isKingCrimson(@Nullable StandType type) {
        return type != null && sameStandId("king_crimson", type.getId().m_135815_());
    }

    /**
     * The entity predicates that follow share one pattern: they compare the stand type's
     * normalized id, and the number from skinId, with a single fixed pair. A null entity gives
     * false.
     */
    public static boolean isSilverChariotTuskAct4(SilverChariotEntity entity) {
        return entity != null && isSkin(entity, "silver_chariot", SILVER_CHARIOT_TUSK_ACT_4_SKIN);
    }

    public static boolean isSilverChariotIzangi(SilverChariotEntity entity) {
        return entity != null && isSkin(entity, "silver_chariot", SILVER_CHARIOT_IZANGI_SKIN);
    }

    public static boolean isSilverChariotRoaringKnight(SilverChariotEntity entity) {
        return entity != null && isSkin(entity, "silver_chariot", SILVER_CHARIOT_ROARING_KNIGHT_SKIN);
    }

    /**
     * Returns true for every catalogue entry of the entity's stand, including Roaring Knight, for
     * which silverChariotRapierTexture then returns null.
     */
    public static boolean shouldSkipVanillaSilverChariotRapier(SilverChariotEntity entity) {
        return entity != null && isExtraSkin(entity.getStandType(), skinId(entity));
    }

    /**
     * Unlike the Silver Chariot helpers, this one accepts any StandEntity; isSkin handles a null
     * entity.
     */
    public static boolean shouldSkipVanillaTheSunGlow(StandEntity<?, ?> entity) {
        return isSkin(entity, "the_sun", THE_SUN_ACCURATE_SKIN);
    }

    /**
     * Star Platinum and its the-world variant number their skins independently, so each stand gets
     * its own predicate even where the numbers coincide, as 4 and 5 do here. Nothing is cached, so
     * a skin change on the entity shows in the next call.
     */
    public static boolean isStarPlatinumGoku(StandEntity<?, ?> entity) {
        return isSkin(entity, "star_platinum", STAR_PLATINUM_GOKU_SKIN);
    }

    public static boolean isStarPlatinumLuffyG4(StandEntity<?, ?> entity) {
        return isSkin(entity, "star_platinum", STAR_PLATINUM_LUFFY_G4_SKIN);
    }

    public static boolean isStarPlatinumTheWorldGoku(StandEntity<?, ?> entity) {
        return isSkin(entity, "star_platinum_the_world", SPTW_GOKU_SKIN);
    }

    public static boolean isStarPlatinumTheWorldLuffyG4(StandEntity<?, ?> entity) {
        return isSkin(entity, "star_platinum_the_world", SPTW_LUFFY_G4_SKIN);
    }

    public static boolean isKingCrimsonEnglish(StandEntity<?, ?> entity) {
        return isSkin(entity, "king_crimson", KING_CRIMSON_ENGLISH_SKIN);
    }

    public static boolean isHierophantGreenHftf(StandEntity<?, ?> entity) {
        return isSkin(entity, "hierophant_green", HIEROPHANT_GREEN_HFTF_SKIN);
    }

    public static boolean isMandomMoodyBlues(StandEntity<?, ?> entity) {
        return isSkin(entity, "mandom", MANDOM_MOODY_BLUES_SKIN);
    }

    /**
     * Tests the literal 6, the number of The World's "The Hand" entry, which has no named
     * constant.
     */
    public static boolean isTheWorldTheHand(StandEntity<?, ?> entity) {
        return isSkin(entity, "the_world", 6);
    }

    public static boolean isTheWorldOverHeavenSptwoh(StandEntity<?, ?> entity) {
        return isSkin(entity, "the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_SKIN);
    }

    public static boolean isTheWorldOverHeavenSptwohV2(StandEntity<?, ?> entity) {
        return isSkin(entity, "the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_V2_SKIN);
    }

    public static boolean isTheWorldOverHeavenSptwohGold(StandEntity<?, ?> entity) {
        return isSkin(entity, "the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_GOLD_SKIN);
    }

    public static boolean isTheWorldOverHeavenSptwohDiamond(StandEntity<?, ?> entity) {
        return isSkin(entity, "the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_DIAMOND_SKIN);
    }

    public static boolean isTheWorldOverHeavenJohnRod(StandEntity<?, ?> entity) {
        return isSkin(entity, "the_world_over_heaven", THE_WORLD_OVER_HEAVEN_JOHN_ROD_SKIN);
    }

    /**
     * Options as seen with no username, joke skins included.
     */
    public static List<SkinOption> optionsFor(@Nullable StandType type) {
        return optionsFor(type, null);
    }

    public static List<SkinOption> optionsFor(@Nullable StandType type, @Nullable String username) {
        return optionsFor(type, username, true);
    }

    /**
     * Builds the selection list for one stand. Entry 0 is the default, built-in names follow from
     * number 1 upward, and catalogue skins come last in their per-stand name order. A null type
     * gives an empty list, not even the default.
     */
    public static List<SkinOption> optionsFor(@Nullable StandType type, @Nullable String username, boolean includeJokeSkins) {
        if (type == null) {
            return List.of();
        }
        List<SkinOption> options = new ArrayList<>();
        // Built-in options carry no preview, credit or usage key, have zero preview size and are
        // flagged non-additional. Their standKey is the plain normalized key, not the catalogue
        // key.
        options.add(new SkinOption(0, DEFAULT_SKIN_NAME, type.getData().getInfo().getName(), false,
                Visibility.PUBLIC, null, 0, 0, null, null, List.of(),
                type.getId().toString(), standKey(type), List.of(), List.of(), false));
        List<Component> skinNames = type.getData().getInfo().getSkinNames();
        // Number i + 1 goes with list index i, matching the skin - 1 lookup in vanillaDisplayName.
        // With three names, the built-in options are numbered 1, 2 and 3.
        for (int i = 0; i < skinNames.size(); i++) {
            options.add(new SkinOption(i + 1, skinNames.get(i), type.getData().getInfo().getName(), false,
                    Visibility.PUBLIC, null, 0, 0, null, null, List.of(),
                    type.getId().toString(), standKey(type), List.of(), List.of(), false));
        }
        // Private entries this user may not use are dropped. Joke entries are dropped only when
        // includeJokeSkins is false.
        for (AdditionalSkin skin : SKINS_BY_STAND.getOrDefault(standKey(type), List.of())) {
            if (skin.canUse(username) && (includeJokeSkins || !skin.joke())) {
                options.add(optionFor(skin));
            }
        }
        return options;
    }

    /**
     * Extra skins across all stands for one user, with joke skins included and all three duplicate
     * families merged.
     */
    public static List<SkinOption> allAdditionalOptions(@Nullable String username) {
        return allAdditionalOptions(username, true);
    }

    public static List<SkinOption> allAdditionalOptions(@Nullable String username, boolean includeJokeSkins) {
        return allAdditionalOptions(username, includeJokeSkins, true, true, true);
    }

    /**
     * Builds one merged catalogue across all stands. Entries are filtered by user and joke flag,
     * then sorted by name, stand id and number, then grouped under catalogKeyFor, so look-alike
     * skins on related stands collapse into one option. Each group becomes one option built from
     * its first member, and the result is sorted by option name, then stand name. With all flags
     * on, the "Red" entries of star_platinum and star_platinum_the_world merge into one option
     * whose usageKeys are starplatinum:9 and starplatinumtheworld:7.
     */
    public static List<SkinOption> allAdditionalOptions(@Nullable String username, boolean includeJokeSkins,
            boolean hideStarPlatinumDuplicates, boolean hideKillerQueenDuplicates, boolean hidePurpleHazeDuplicates) {
        // An insertion-ordered map, so members of each group stay in the order sorted just before.
        // That order decides which entry becomes the group's primary.
        Map<String, List<AdditionalSkin>> byCatalogKey = new LinkedHashMap<>();
        // Filtering happens before grouping, so a private skin hidden from this user never becomes
        // a primary or adds its usage key.
        SKINS.stream()
                .filter(skin -> skin.canUse(username))
                .filter(skin -> includeJokeSkins || !skin.joke())
                .sorted(Comparator.comparing((AdditionalSkin skin) -> skin.displayName().getString(), String.CASE_INSENSITIVE_ORDER)
                        .thenComparing(AdditionalSkin::standId, String.CASE_INSENSITIVE_ORDER)
                        .thenComparingInt(AdditionalSkin::skin))
                .forEach(skin -> byCatalogKey.computeIfAbsent(catalogKeyFor(skin, hideStarPlatinumDuplicates, hideKillerQueenDuplicates,
                                hidePurpleHazeDuplicates), ignored -> new ArrayList<>())
                        .add(skin));
        // This final sort discards the group order. Options with equal names keep their insertion
        // order, because sorting an ordered stream is stable.
        return byCatalogKey.values().stream()
                .map(AdditionalStandSkins::catalogOptionFor)
                .sorted(Comparator.comparing((SkinOption option) -> option.displayName().getString(), String.CASE_INSENSITIVE_ORDER)
                        .thenComparing(option -> option.standDisplayName().getString(), String.CASE_INSENSITIVE_ORDER))
                .toList();
    }

    /**
     * Returns the catalogue name when an entry exists; otherwise vanillaDisplayName supplies the
     * built-in name or the default.
     */
    public static Component displayName(@Nullable StandType type, int skin) {
        return skinFor(type, skin)
                .map(AdditionalSkin::displayName)
                .orElseGet(() -> vanillaDisplayName(type, skin));
    }

    /**
     * Turns one entry into an option flagged additional. Its usage key is used both as the single
     * key and as a one-element usageKeys list, and it takes the catalogue stand key, so
     * crazy_diamond_sub options report crazydiamond.
     */
    private static SkinOption optionFor(AdditionalSkin skin) {
        return new SkinOption(skin.skin(), skin.displayName(), standDisplayName(skin.standId()), true, skin.visibility(),
                skin.previewTexture(), skin.previewWidth(), skin.previewHeight(), skin.credit(), skin.usageKey(),
                List.of(skin.usageKey()), skin.standId(), catalogStandKey(skin.standId()), skin.authorNames(), skin.authorKeys(), skin.joke());
    }

    /**
     * Builds a merged option in which every field comes from the group's first entry except
     * usageKeys. That list holds each member's usage key once, in group order. A group only exists
     * once a skin has been added to it, so the list is never empty.
     */
    private static SkinOption catalogOptionFor(List<AdditionalSkin> skins) {
        AdditionalSkin primary = skins.get(0);
        List<String> usageKeys = skins.stream().map(AdditionalSkin::usageKey).distinct().toList();
        return new SkinOption(primary.skin(), primary.displayName(), standDisplayName(primary.standId()), true, primary.visibility(),
                primary.previewTexture(), primary.previewWidth(), primary.previewHeight(), primary.credit(),
                primary.usageKey(), usageKeys, primary.standId(), catalogStandKey(primary.standId()), primary.authorNames(), primary.authorKeys(), primary.joke());
    }

    /**
     * Entries built without a credit call keep a null credit, which the filter turns into an empty
     * Optional.
     */
    public static Optional<Component> creditFor(@Nullable StandType type, int skin) {
        return skinFor(type, skin).map(AdditionalSkin::credit).filter(component -> component != null);
    }

    /**
     * Present only for catalogue entries. The key has the form normalizedStand:number, for example
     * "purplehazedistortion:5".
     */
    public static Optional<String> usageKey(@Nullable StandType type, int skin) {
        return skinFor(type, skin).map(AdditionalSkin::usageKey);
    }

    /**
     * Exact string match against keys built by usageKey, so the key must already be in normalized
     * form.
     */
    public static boolean isKnownUsageKey(String key) {
        return KNOWN_USAGE_KEYS.contains(key);
    }

    /**
     * Returns the highest newness rank among the given keys. Unlisted keys count as 0, and an
     * empty list gives 0. For "cream:5" (rank 1) and "crazydiamond:7" (rank 2) the result is 2, so
     * a list of several keys ranks as its newest member.
     */
    public static int newestOrder(List<String> usageKeys) {
        return usageKeys.stream()
                .mapToInt(key -> NEWEST_RANK_BY_USAGE_KEY.getOrDefault(key, 0))
                .max()
                .orElse(0);
    }

    /**
     * Every lookup that starts from a StandEntity reads the number through here, so all helpers
     * agree on one value. The value from AdditionalSkinAccess is preferred when the entity
     * implements that interface; otherwise getSkin is used.
     */
    public static int skinId(StandEntity<?, ?> entity) {
        if (entity instanceof AdditionalSkinAccess access) {
            return access.jcraft_additions$getRawSkin();
        }
        return entity.getSkin();
    }

    /**
     * Null when the entity has no catalogue entry or the entry declares no model.
     */
    @Nullable
    public static ResourceLocation modelFor(StandEntity<?, ?> entity) {
        return skinFor(entity).map(AdditionalSkin::model).orElse(null);
    }

    /**
     * Null unless the entity's entry was built with an animation call.
     */
    @Nullable
    public static ResourceLocation animationFor(StandEntity<?, ?> entity) {
        return skinFor(entity).map(AdditionalSkin::animation).orElse(null);
    }

    /**
     * Chains entity to entry, entry to usage key, key to AuraColor, and colour to vector. A
     * missing link anywhere, such as a key absent from AURA_COLORS, gives null. Each call
     * allocates a fresh Vector3f.
     */
    @Nullable
    public static Vector3f auraColorFor(StandEntity<?, ?> entity) {
        return skinFor(entity)
                .map(AdditionalSkin::usageKey)
                .map(AURA_COLORS::get)
                .map(AuraColor::vector)
                .orElse(null);
    }

    /**
     * Resolves the body texture. Silver Chariot entities first try the mode-aware path, and the
     * general path runs only if that yields nothing. Without a catalogue entry the result is null.
     * An entry declared without a texture path, such as star_platinum skin 7, falls back to the
     * type's default.png.
     */
    @Nullable
    public static ResourceLocation textureFor(StandEntity<?, ?> entity) {
        if (entity instanceof SilverChariotEntity silverChariot) {
            ResourceLocation silverChariotTexture = textureForSilverChariot(silverChariot);
            if (silverChariotTexture != null) {
                return silverChariotTexture;
            }
        }
        Optional<AdditionalSkin> skin = skinFor(entity);
        // No entry gives null, so built-in and unknown numbers never receive default.png from this
        // method.
        if (skin.isEmpty()) {
            return null;
        }
        // Optional.map turns a null texture into an empty Optional. That is what sends
        // texture-less entries to defaultTextureFor instead of returning null.
        return skin.map(AdditionalSkin::texture).orElseGet(() -> defaultTextureFor(entity.getStandType()));
    }

    /**
     * Each layer getter that follows reads one fixed key from the entry's layer map: "hair",
     * "erase", "erase_outer", "shade", "twoh_eyes", "outline" or "emissive". A missing entry, or a
     * key the entry never set, gives null. SkinBuilder.hair fills "hair" and SkinBuilder.shade
     * fills "shade".
     */
    @Nullable
    public static ResourceLocation starPlatinumHairTexture(AbstractStarPlatinumEntity<?, ?> entity) {
        return layerTextureFor(entity, "hair");
    }

    @Nullable
    public static ResourceLocation theHandEraseTexture(TheHandEntity entity) {
        return layerTextureFor(entity, "erase");
    }

    @Nullable
    public static ResourceLocation theHandEraseOuterTexture(TheHandEntity entity) {
        return layerTextureFor(entity, "erase_outer");
    }

    @Nullable
    public static ResourceLocation shadowTheWorldShadeTexture(ShadowTheWorldEntity entity) {
        return layerTextureFor(entity, "shade");
    }

    @Nullable
    public static ResourceLocation theWorldOverHeavenEyesTexture(TheWorldOverHeavenEntity entity) {
        return layerTextureFor(entity, "twoh_eyes");
    }

    @Nullable
    public static ResourceLocation silverChariotOutlineTexture(SilverChariotEntity entity) {
        return layerTextureFor(entity, "outline");
    }

    @Nullable
    public static ResourceLocation silverChariotEmissiveTexture(SilverChariotEntity entity) {
        return layerTextureFor(entity, "emissive");
    }

    /**
     * Chooses the rapier texture for extra Silver Chariot skins only, and the order of checks
     * matters. Non-extra skins and Roaring Knight return null before any mode is checked. After
     * that, ARMORLESS always gets the shared armorless texture, POSSESSED gets Izangi's or the
     * shared possessed texture, and any other mode gets Izangi's or the shared default.
     */
    @Nullable
    public static ResourceLocation silverChariotRapierTexture(SilverChariotEntity entity) {
        if (entity == null || !isExtraSkin(entity.getStandType(), skinId(entity))) {
            return null;
        }
        // Roaring Knight is an extra skin, yet it gets no rapier texture from here.
        if (isSilverChariotRoaringKnight(entity)) {
            return null;
        }
        // There is no Izangi-specific armorless rapier, so this check comes before the Izangi
        // choices.
        if (entity.getMode() == SilverChariotEntity.Mode.ARMORLESS) {
            return SILVER_CHARIOT_ARMORLESS_RAPIER_TEXTURE;
        }
        if (entity.getMode() == SilverChariotEntity.Mode.POSSESSED) {
            return isSilverChariotIzangi(entity)
                    ? SILVER_CHARIOT_IZANGI_POSSESSED_RAPIER_TEXTURE
                    : SILVER_CHARIOT_POSSESSED_RAPIER_TEXTURE;
        }
        return isSilverChariotIzangi(entity)
                ? SILVER_CHARIOT_IZANGI_RAPIER_TEXTURE
                : SILVER_CHARIOT_DEFAULT_RAPIER_TEXTURE;
    }

    /**
     * The knife helpers return null unless the thrower's current stand skin has an entry built
     * with knife().
     */
    @Nullable
    public static ResourceLocation knifeModelFor(KnifeProjectile knife) {
        return skinForKnife(knife).map(AdditionalSkin::knifeModel).orElse(null);
    }

    @Nullable
    public static ResourceLocation knifeTextureFor(KnifeProjectile knife) {
        return skinForKnife(knife).map(AdditionalSkin::knifeTexture).orElse(null);
    }

    /**
     * Extra Cream skins always get a void texture: the entry's "void" layer when one is set,
     * otherwise the jcraft default. Built-in skins and a null entity give null.
     */
    @Nullable
    public static ResourceLocation creamVoidTexture(CreamEntity cream) {
        if (cream == null) {
            return null;
        }
        if (!isExtraSkin(cream.getStandType(), skinId(cream))) {
            return null;
        }
        // layerTextureFor repeats the entity lookup; a null result from it selects the default
        // void texture.
        ResourceLocation customVoidTexture = layerTextureFor(cream, "void");
        return customVoidTexture == null ? CREAM_DEFAULT_VOID_TEXTURE : customVoidTexture;
    }

    /**
     * Picks the net texture from the net's own skin number only; the stand type is not consulted.
     * Forest maps to the jcraft default net, and any other number, built-in ones included, gives
     * null.
     */
    @Nullable
    public static ResourceLocation hierophantGreenNetTexture(HGNetEntity net) {
        if (net.getSkin() == HIEROPHANT_GREEN_LEAN_SKIN) {
            return HIEROPHANT_LEAN_NET_TEXTURE;
        }
        if (net.getSkin() == HIEROPHANT_GREEN_FOREST_SKIN) {
            return HIEROPHANT_DEFAULT_NET_TEXTURE;
        }
        if (net.getSkin() == HIEROPHANT_GREEN_BLEED_WHITE_SKIN) {
            return HIEROPHANT_BLEED_WHITE_NET_TEXTURE;
        }
        if (net.getSkin() == HIEROPHANT_GREEN_HFTF_SKIN) {
            return HIEROPHANT_HFTF_NET_TEXTURE;
        }
        return null;
    }

    /**
     * Glow counterpart, with the same four-way choice and the same null for all other numbers.
     */
    @Nullable
    public static ResourceLocation hierophantGreenNetGlowTexture(HGNetEntity net) {
        if (net.getSkin() == HIEROPHANT_GREEN_LEAN_SKIN) {
            return HIEROPHANT_LEAN_NET_GLOW_TEXTURE;
        }
        if (net.getSkin() == HIEROPHANT_GREEN_FOREST_SKIN) {
            return HIEROPHANT_DEFAULT_NET_GLOW_TEXTURE;
        }
        if (net.getSkin() == HIEROPHANT_GREEN_BLEED_WHITE_SKIN) {
            return HIEROPHANT_BLEED_WHITE_NET_GLOW_TEXTURE;
        }
        if (net.getSkin() == HIEROPHANT_GREEN_HFTF_SKIN) {
            return HIEROPHANT_HFTF_NET_GLOW_TEXTURE;
        }
        return null;
    }

    /**
     * Mode-aware texture for Silver Chariot. Skins 4, 5 and 6 of silver_chariot pick from their
     * own three mode textures. Any other catalogue entry whose stand id normalizes to
     * silverchariot gets its single texture, or default.png if it has none. Everything else gives
     * null, and textureFor then tries its general path.
     */
    @Nullable
    public static ResourceLocation textureForSilverChariot(SilverChariotEntity entity) {
        if (isSilverChariotTuskAct4(entity)) {
            return textureForSilverChariotMode(entity, SILVER_CHARIOT_TUSK_ACT_4_TEXTURE,
                    SILVER_CHARIOT_TUSK_ACT_4_NO_ARMOR_TEXTURE,
                    SILVER_CHARIOT_TUSK_ACT_4_POSSESSED_TEXTURE);
        }
        if (isSkin(entity, "silver_chariot", SILVER_CHARIOT_SAMURAI_SKIN)) {
            return textureForSilverChariotMode(entity, SILVER_CHARIOT_SAMURAI_TEXTURE,
                    SILVER_CHARIOT_SAMURAI_NO_ARMOR_TEXTURE,
                    SILVER_CHARIOT_SAMURAI_POSSESSED_TEXTURE);
        }
        if (isSilverChariotIzangi(entity)) {
            return textureForSilverChariotMode(entity, SILVER_CHARIOT_IZANGI_TEXTURE,
                    SILVER_CHARIOT_IZANGI_NO_ARMOR_TEXTURE,
                    SILVER_CHARIOT_IZANGI_POSSESSED_TEXTURE);
        }
        Optional<AdditionalSkin> skin = skinFor(entity);
        // Entries whose stand id is not silver_chariot are turned away here, even when skinFor
        // found them for this entity.
        if (skin.isEmpty() || !sameStandId("silver_chariot", skin.get().standId())) {
            return null;
        }
        return skin.map(AdditionalSkin::texture).orElseGet(() -> defaultTextureFor(entity.getStandType()));
    }

    /**
     * Three-way mode switch shared by the hard-coded skins. Any mode other than ARMORLESS and
     * POSSESSED, including null, gets the default texture.
     */
    private static ResourceLocation textureForSilverChariotMode(
            SilverChariotEntity entity,
            ResourceLocation defaultTexture,
            ResourceLocation armorlessTexture,
            ResourceLocation possessedTexture
    ) {
        if (entity.getMode() == SilverChariotEntity.Mode.ARMORLESS) {
            return armorlessTexture;
        }
        if (entity.getMode() == SilverChariotEntity.Mode.POSSESSED) {
            return possessedTexture;
        }
        return defaultTexture;
    }

    /**
     * Built-in names are stored from skin 1, so skin n reads list index n - 1. Skin 0, negative
     * numbers, numbers past the list and a null type give the default name. With two names, skin 2
     * reads index 1 and skin 3 falls back to the default.
     */
    private static Component vanillaDisplayName(@Nullable StandType type, int skin) {
        if (type == null || skin <= 0 || skin > type.getData().getInfo().getSkinNames().size()) {
            return DEFAULT_SKIN_NAME;
        }
        return type.getData().getInfo().getSkinNames().get(skin - 1);
    }

    /**
     * Shared by all layer getters. Returns null when the entity has no entry or the entry has no
     * such key.
     */
    @Nullable
    private static ResourceLocation layerTextureFor(StandEntity<?, ?> entity, String key) {
        return skinFor(entity).map(skin -> skin.layerTexture(key)).orElse(null);
    }

    /**
     * Builds a location in the type id's own m_135827_ value, with path
     * textures/entity/stands/<m_135815_ value>/default.png. If those values were "a" and "b", the
     * result would be a:textures/entity/stands/b/default.png.
     */
    private static ResourceLocation defaultTextureFor(StandType type) {
        ResourceLocation typeId = type.getId();
        return new ResourceLocation(typeId.m_135827_(), "textures/entity/stands/" + typeId.m_135815_() + "/default.png");
    }

    /**
     * Maps a knife to an entry through its owner's stand component rather than through a stand
     * entity, so the number comes from the component's getSkin, not from skinId. An owner that is
     * not a LivingEntity, or whose component lookup throws a RuntimeException, yields empty. Only
     * entries with a knife model or knife texture pass the final filter.
     */
    private static Optional<AdditionalSkin> skinForKnife(KnifeProjectile knife) {
        Entity owner = knife.m_19749_();
        // The instanceof test also sends a null owner to the empty case.
        if (!(owner instanceof LivingEntity living)) {
            return Optional.empty();
        }
        CommonStandComponent standData;
        // Any RuntimeException from the platform lookup is treated as "no skin" instead of
        // propagating to the caller.
        try {
            standData = JComponentPlatformUtils.getStandComponent(living);
        } catch (RuntimeException ignored) {
            return Optional.empty();
        }
        // Type and number are read at call time, so a knife follows its thrower's current skin.
        return skinFor(standData.getType(), standData.getSkin())
                .filter(skin -> skin.knifeModel() != null || skin.knifeTexture() != null);
    }

    /**
     * Entity form of the lookup: a null entity gives empty; otherwise it uses the entity's type
     * and the number from skinId.
     */
    private static Optional<AdditionalSkin> skinFor(StandEntity<?, ?> entity) {
        return entity == null ? Optional.empty() : skinFor(entity.getStandType(), skinId(entity));
    }

    /**
     * Core lookup behind most public methods. The type's id is normalized with standKey, an
     * unknown stand falls back to an empty map, and a missing number gives empty. For example, a
     * type whose id path is star_platinum_the_world with skin 12 reads key starplatinumtheworld
     * and then 12, which finds the HFTF entry.
     */
    private static Optional<AdditionalSkin> skinFor(@Nullable StandType type, int skin) {
        if (type == null) {
            return Optional.empty();
        }
        AdditionalSkin additionalSkin = SKINS_BY_STAND_AND_SKIN
                .getOrDefault(standKey(type), Map.of())
                .get(skin);
        return Optional.ofNullable(additionalSkin);
    }

    /**
     * Requires both a matching normalized stand id and an exact number. getStandType() is
     * dereferenced without a check once the entity itself is non-null.
     */
    private static boolean isSkin(@Nullable StandEntity<?, ?> entity, String standId, int skin) {
        return entity != null && sameStandId(standId, entity.getStandType().getId().m_135815_()) && skinId(entity) == skin;
    }

    /**
     * Groups entries by normalized stand key and orders each group by its display-name string,
     * ignoring case, then by number. For november_rain, if the names resolve to their declared
     * text, the order is Crazy Rain 5, Gold Rain 6, Manga 4, Soft Rain 7, Star Rain 8, Stone Rain
     * 9, Tusk Rain 10.
     */
    private static Map<String, List<AdditionalSkin>> indexSkinsByStand(List<AdditionalSkin> skins) {
        Map<String, List<AdditionalSkin>> byStand = new HashMap<>();
        for (AdditionalSkin skin : skins) {
            byStand.computeIfAbsent(standKey(skin.standId()), ignored -> new ArrayList<>()).add(skin);
        }
        // Each group is replaced by an unmodifiable sorted list and the whole map is copied, so
        // the field cannot change after initialization.
        byStand.replaceAll((ignored, value) ->
                value.stream()
                        .sorted(Comparator.comparing((AdditionalSkin sortedSkin) -> sortedSkin.displayName().getString(),
                                String.CASE_INSENSITIVE_ORDER).thenComparingInt(AdditionalSkin::skin))
                        .toList());
        return Map.copyOf(byStand);
    }

    /**
     * Builds the stand-then-number table. If two entries share both values, put keeps the one that
     * comes later in SKINS order.
     */
    private static Map<String, Map<Integer, AdditionalSkin>> indexSkinsByStandAndSkin(List<AdditionalSkin> skins) {
        Map<String, Map<Integer, AdditionalSkin>> byStandAndSkin = new HashMap<>();
        for (AdditionalSkin skin : skins) {
            // Buckets use standKey of each entry's raw id, so ids that normalize to the same
            // string share one bucket.
            byStandAndSkin.computeIfAbsent(standKey(skin.standId()), ignored -> new HashMap<>()).put(skin.skin(), skin);
        }
        // Both levels become unmodifiable copies.
        byStandAndSkin.replaceAll((ignored, value) -> Map.copyOf(value));
        return Map.copyOf(byStandAndSkin);
    }

    /**
     * Gives rank i + 1 to the key at index i, so the first listed key ranks 1. A key listed twice
     * keeps its later, higher rank.
     */
    private static Map<String, Integer> indexNewestRanks(List<String> usageKeys) {
        Map<String, Integer> order = new HashMap<>();
        for (int i = 0; i < usageKeys.size(); i++) {
            order.put(usageKeys.get(i), i + 1);
        }
        return Map.copyOf(order);
    }

    private static SkinBuilder publicSkin(String standId, int skin, String displayName) {
        return new SkinBuilder(standId, skin, displayName, null, Visibility.PUBLIC, List.of());
    }

    /**
     * Public entries get an empty allow list, which canUse never reads for them.
     */
    private static SkinBuilder publicSkin(String standId, int skin, String displayName, String texturePath) {
        return new SkinBuilder(standId, skin, displayName, texturePath, Visibility.PUBLIC, List.of());
    }

    /**
     * The varargs usernames become the allow list and are lower-cased in the SkinBuilder
     * constructor. A call with no names leaves a private entry that canUse refuses for every user.
     */
    private static SkinBuilder privateSkin(String standId, int skin, String displayName, String texturePath, String... usernames) {
        return new SkinBuilder(standId, skin, displayName, texturePath, Visibility.PRIVATE, List.of(usernames));
    }

    /**
     * Prefix for every skin, layer and knife texture path given to SkinBuilder. "cream/x.png"
     * becomes jcraft_additions:additionalskins/textures/entity/stands/cream/x.png.
     */
    private static ResourceLocation skinTexture(String path) {
        return id("additionalskins/textures/entity/stands/" + path);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("jcraft_additions", path);
    }

    private static ResourceLocation jcraftId(String path) {
        return new ResourceLocation("jcraft", path);
    }

    /**
     * Builds the key used for aura colours, newness ranks and known-key checks.
     * ("star_platinum_the_world", 12) gives "starplatinumtheworld:12".
     */
    private static String usageKey(String standId, int skin) {
        return standKey(standId) + ":" + skin;
    }

    private static String standKey(StandType type) {
        return standKey(type.getId().m_135815_());
    }

    /**
     * Drops everything up to the first colon, then normalizes, so "jcraft:Crazy_Diamond" becomes
     * "crazydiamond". indexOf gives -1 when there is no colon, and the whole string is then
     * normalized.
     */
    private static String standKey(String standId) {
        int namespaceSeparator = standId.indexOf(':');
        return normalizeStandId(namespaceSeparator >= 0 ? standId.substring(namespaceSeparator + 1) : standId);
    }

    /**
     * Folds the crazy diamond sub-stand into crazy diamond for menu names, catalogue keys and
     * translation keys. Both stands therefore share keys such as crazydiamond:4 and merge in
     * allAdditionalOptions even with every hide flag off.
     */
    private static String catalogStandKey(String standId) {
        String key = standKey(standId);
        return switch (key) {
            case "crazydiamondsub" -> "crazydiamond";
            default -> key;
        };
    }

    /**
     * Chooses the grouping key for allAdditionalOptions. When a family flag is on and the entry's
     * catalogue stand belongs to that pair, the key becomes the family prefix plus the normalized
     * display-name string, so same-named skins across the pair share one group. Otherwise the key
     * is catalogStandKey:number. Example: "Iron Golem" on purple_haze and on
     * purple_haze_distortion both map to purple_haze_family:irongolem.
     */
    private static String catalogKeyFor(AdditionalSkin skin, boolean hideStarPlatinumDuplicates, boolean hideKillerQueenDuplicates, boolean hidePurpleHazeDuplicates) {
        String key = catalogStandKey(skin.standId());
        // The Star Platinum family is tested first. The two entries that isRoundaboutSkin matches
        // are left out of it and keep their own catalogue keys.
        if (hideStarPlatinumDuplicates && isStarPlatinumDuplicateStand(key) && !isRoundaboutSkin(skin)) {
            return "star_platinum_family:" + normalizeStandId(skin.displayName().getString());
        }
        if (hideKillerQueenDuplicates && isKillerQueenDuplicateStand(key)) {
            return "killer_queen_family:" + normalizeStandId(skin.displayName().getString());
        }
        if (hidePurpleHazeDuplicates && isPurpleHazeDuplicateStand(key)) {
            return "purple_haze_family:" + normalizeStandId(skin.displayName().getString());
        }
        // The fallback key still merges crazy_diamond_sub with crazy_diamond through
        // catalogStandKey.
        return skin.catalogKey();
    }

    /**
     * These membership tests expect keys that are already normalized, as catalogStandKey returns
     * them.
     */
    private static boolean isStarPlatinumDuplicateStand(String standKey) {
        return "starplatinum".equals(standKey) || "starplatinumtheworld".equals(standKey);
    }

    /**
     * Compares the raw stand id exactly, not its normalized form, unlike the family tests around
     * it.
     */
    private static boolean isRoundaboutSkin(AdditionalSkin skin) {
        return ("star_platinum".equals(skin.standId()) && skin.skin() == STAR_PLATINUM_ROUNDABOUT_SKIN)
                || ("star_platinum_the_world".equals(skin.standId()) && skin.skin() == SPTW_ROUNDABOUT_SKIN);
    }

    private static boolean isKillerQueenDuplicateStand(String standKey) {
        return "killerqueen".equals(standKey) || "killerqueenbitesthedust".equals(standKey);
    }

    private static boolean isPurpleHazeDuplicateStand(String standKey) {
        return "purplehaze".equals(standKey) || "purplehazedistortion".equals(standKey);
    }

    /**
     * Readable stand name for options. Known catalogue keys map to fixed English text, and any
     * other stand gets a title-cased id. That text is paired with the key
     * jcraft_additions.stand.<catalogue key>. Because catalogStandKey is used, crazy_diamond_sub
     * shows as Crazy Diamond.
     */
    private static Component standDisplayName(String standId) {
        String standKey = catalogStandKey(standId);
        String fallback = switch (standKey) {
            case "cream" -> "Cream";
            case "crazydiamond" -> "Crazy Diamond";
            case "d4c" -> "D4C";
            case "goldexperiencerequiem" -> "Gold Experience Requiem";
            case "hierophantgreen" -> "Hierophant Green";
            case "silverchariot" -> "Silver Chariot";
            case "starplatinum" -> "Star Platinum";
            case "starplatinumtheworld" -> "Star Platinum: The World";
            case "killerqueen" -> "Killer Queen";
            case "killerqueenbitesthedust" -> "Killer Queen: Bites The Dust";
            case "kingcrimson" -> "King Crimson";
            case "madeinheaven" -> "Made in Heaven";
            case "magiciansred" -> "Magician's Red";
            case "metallica" -> "Metallica";
            case "mandom" -> "Mandom";
            case "novemberrain" -> "November Rain";
            case "purplehaze" -> "Purple Haze";
            case "purplehazedistortion" -> "Purple Haze Distortion";
            case "shadowtheworld" -> "Shadow The World";
            case "thehand" -> "The Hand";
            case "thesun" -> "The Sun";
            case "theworld" -> "The World";
            case "theworldhighvoltage" -> "The World High Voltage";
            case "theworldoverheaven" -> "The World Over Heaven";
            case "tuskact4" -> "Tusk Act 4";
            case "whitesnake" -> "White Snake";
            // Unknown stands title-case the raw id, not the normalized key, so separators turn
            // into spaces instead of vanishing.
            default -> titleCaseStandId(standId);
        };
        // Builds the component from the translation key and the text chosen above, using
        // m_264568_.
        return Component.m_264568_("jcraft_additions.stand." + standKey, fallback);
    }

    /**
     * Splits on colons and runs of underscores and capitalizes each part. "made_in_heaven" gives
     * "Made In Heaven", and "ns:the_sun" gives "Ns The Sun". The rest of each word is lower-cased
     * with Locale.ROOT.
     */
    private static String titleCaseStandId(String standId) {
        String[] words = standId.replace(':', '_').split("_+");
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            // A leading separator produces an empty first part. Skipping it avoids a leading space
            // and a charAt(0) on an empty string.
            if (word.isEmpty()) {
                continue;
            }
            if (!builder.isEmpty()) {
                builder.append(' ');
            }
            builder.append(Character.toUpperCase(word.charAt(0)));
            if (word.length() > 1) {
                builder.append(word.substring(1).toLowerCase(Locale.ROOT));
            }
        }
        // An id made only of separators leaves the builder empty, and the raw id is returned
        // unchanged.
        return builder.isEmpty() ? standId : builder.toString();
    }

    /**
     * The key is jcraft_additions.skin.<catalogue stand key>.<translationPath of the name>. For
     * example, hierophant_green "Bleed (White)" gives
     * jcraft_additions.skin.hierophantgreen.bleed_white, and the declared name is passed with it.
     * Crazy diamond and its sub-stand therefore share skin keys.
     */
    private static Component skinDisplayName(String standId, String displayName) {
        return Component.m_264568_("jcraft_additions.skin." + catalogStandKey(standId)
                        + "." + translationPath(displayName),
                displayName);
    }

    /**
     * Lower-cases the name, keeps letters and digits, and turns each run of other characters into
     * a single underscore, never at the start, then trims trailing underscores. "A-GO!GO!" becomes
     * a_go_go, and "Bleed (White)" becomes bleed_white.
     */
    private static String translationPath(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        boolean previousSeparator = false;
        for (int i = 0; i < value.length(); i++) {
            char c = Character.toLowerCase(value.charAt(i));
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                builder.append(c);
                previousSeparator = false;
            } else if (!previousSeparator && !builder.isEmpty()) {
                // Only the first separator of a run is written, and none is written before the
                // first kept character.
                builder.append('_');
                previousSeparator = true;
            }
        }
        // A name ending in punctuation leaves a trailing underscore, which this loop removes.
        while (!builder.isEmpty() && builder.charAt(builder.length() - 1) == '_') {
            builder.deleteCharAt(builder.length() - 1);
        }
        // Only a name without ASCII letters or digits reaches "unknown", and all such names on one
        // stand would then share a key.
        return builder.isEmpty() ? "unknown" : builder.toString();
    }

    /**
     * Exact equality is checked first, then the normalized forms, so "king_crimson" and
     * "KingCrimson" match.
     */
    private static boolean sameStandId(String first, String second) {
        return first.equals(second) || normalizeStandId(first).equals(normalizeStandId(second));
    }

    /**
     * Lower-cases the string and keeps only ASCII letters and digits, so "Star_Platinum: The
     * World" gives starplatinumtheworld. Non-ASCII letters that do not lower-case into a to z are
     * dropped. The same method also builds author keys from creator names.
     */
    private static String normalizeStandId(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = Character.toLowerCase(value.charAt(i));
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Joins creator names with a comma and a space. No creators gives an empty string, and a
     * single creator is returned as is.
     */
    private static String joinCreators(List<String> creators) {
        if (creators.isEmpty()) {
            return "";
        }
        if (creators.size() == 1) {
            return creators.get(0);
        }
        return String.join(", ", creators);
    }

    /**
     * Aura tints given as red, green and blue floats from 0 to 1, read only through vector().
     */
    private enum AuraColor {
        BLACK(0.04f, 0.04f, 0.04f),
        BLUE(0.2f, 0.45f, 1.0f),
        GRAY(0.5f, 0.5f, 0.5f),
        GREEN(0.2f, 1.0f, 0.2f),
        MAROON(0.5f, 0.0f, 0.08f),
        ORANGE(1.0f, 0.5f, 0.0f),
        PINK(1.0f, 0.35f, 0.75f),
        PURPLE(0.65f, 0.25f, 1.0f),
        RED(1.0f, 0.1f, 0.1f),
        WHITE(1.0f, 1.0f, 1.0f),
        YELLOW(1.0f, 0.9f, 0.05f);

        private final float red;
        private final float green;
        private final float blue;

        AuraColor(float red, float green, float blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        /**
         * Allocates a new vector on every call, so a caller changing it cannot alter the shared
         * constant.
         */
        private Vector3f vector() {
            return new Vector3f(red, green, blue);
        }
    }

    /**
     * PUBLIC entries pass canUse for any user, a null one included; PRIVATE entries need a listed
     * username.
     */
    public enum Visibility {
        PUBLIC,
        PRIVATE
    }

    /**
     * Menu-facing view of one skin or one merged group. Built-in options have additional set to
     * false, a null preview, credit and usage key, zero preview size and empty author lists.
     * usageKeys holds every key a merged option stands for, while usageKey is the primary's.
     */
    public record SkinOption(
            int skin,
            Component displayName,
            Component standDisplayName,
            boolean additional,
            Visibility visibility,
            @Nullable ResourceLocation previewTexture,
            int previewWidth,
            int previewHeight,
            @Nullable Component credit,
            @Nullable String usageKey,
            List<String> usageKeys,
            String standId,
            String standKey,
            List<Component> authorNames,
            List<String> authorKeys,
            boolean joke
    ) {
        /**
         * Accessors re-declared only to carry the Nullable annotation; they return the fields
         * unchanged.
         */
        @Nullable
        public ResourceLocation previewTexture() {
            return previewTexture;
        }

        @Nullable
        public Component credit() {
            return credit;
        }

        @Nullable
        public String usageKey() {
            return usageKey;
        }
    }

    /**
     * Catalogue entry produced by SkinBuilder.build. Nullable components are those the builder may
     * leave unset. When built there, layerTextures, allowedUsernames and the author lists are
     * unmodifiable, and allowedUsernames is already lower-case.
     */
    public record AdditionalSkin(
            String standId,
            int skin,
            Component displayName,
            Visibility visibility,
            List<String> allowedUsernames,
            @Nullable ResourceLocation texture,
            @Nullable ResourceLocation model,
            @Nullable ResourceLocation animation,
            Map<String, ResourceLocation> layerTextures,
            @Nullable ResourceLocation knifeModel,
            @Nullable ResourceLocation knifeTexture,
            @Nullable ResourceLocation previewTexture,
            int previewWidth,
            int previewHeight,
            @Nullable Component credit,
            List<Component> authorNames,
            List<String> authorKeys,
            boolean joke
    ) {
        private boolean matches(StandType type) {
            return sameStandId(standId, type.getId().m_135815_());
        }

        private boolean matches(StandType type, int skin) {
            return matches(type) && this.skin == skin;
        }

        /**
         * Public entries accept anyone. Private entries lower-case the given name and look it up
         * in the lower-cased allow list, so the match ignores case: "NAME" and "name" are treated
         * alike. A null username or an empty allow list is refused.
         */
        private boolean canUse(@Nullable String username) {
            if (visibility == Visibility.PUBLIC) {
                return true;
            }
            // Locale.ROOT keeps the conversion independent of the default locale and matches the
            // builder's conversion.
            return username != null && allowedUsernames.contains(username.toLowerCase(Locale.ROOT));
        }

        @Nullable
        private ResourceLocation layerTexture(String key) {
            return layerTextures.get(key);
        }

        /**
         * Uses the plain stand key, which keeps crazy_diamond_sub distinct from crazy_diamond.
         */
        private String usageKey() {
            return AdditionalStandSkins.usageKey(standId, skin);
        }

        /**
         * Differs from usageKey only where catalogStandKey folds a stand. ("crazy_diamond_sub", 4)
         * gives crazydiamond:4 here but crazydiamondsub:4 from usageKey.
         */
        private String catalogKey() {
            return catalogStandKey(standId) + ":" + skin;
        }

        /**
         * Re-declared for the Nullable annotation, as in SkinOption.
         */
        @Nullable
        public ResourceLocation texture() {
            return texture;
        }

        @Nullable
        public ResourceLocation model() {
            return model;
        }

        @Nullable
        public ResourceLocation animation() {
            return animation;
        }

        @Nullable
        public ResourceLocation knifeModel() {
            return knifeModel;
        }

        @Nullable
        public ResourceLocation knifeTexture() {
            return knifeTexture;
        }

        @Nullable
        public ResourceLocation previewTexture() {
            return previewTexture;
        }

        @Nullable
        public Component credit() {
            return credit;
        }
    }

    /**
     * Mutable builder for one entry, used in the DECLARED_SKINS initializer. Setters return this
     * for chaining, a later call for the same aspect overwrites an earlier one, and build() copies
     * the state into an AdditionalSkin.
     */
    private static final class SkinBuilder {
        private final String standId;
        private final int skin;
        private final String displayName;
        @Nullable
        private final String texturePath;
        private final Visibility visibility;
        private final List<String> allowedUsernames;
        /**
         * Keyed by layer name, so a second call with the same key replaces the first. build copies
         * the map, so the record never shares it.
         */
        private final Map<String, ResourceLocation> layerTextures = new HashMap<>();
        @Nullable
        private ResourceLocation model;
        @Nullable
        private ResourceLocation animation;
        @Nullable
        private ResourceLocation knifeModel;
        @Nullable
        private ResourceLocation knifeTexture;
        @Nullable
        private ResourceLocation previewTexture;
        private int previewWidth;
        private int previewHeight;
        @Nullable
        private Component credit;
        /**
         * Raw creator names kept for build, which derives authorNames and authorKeys from them.
         * The list stays empty when credit is never called.
         */
        private List<String> creditCreators = List.of();
        private boolean joke;

        /**
         * Takes the fixed parts of an entry. Every optional part starts null, zero or false until
         * a setter runs.
         */
        private SkinBuilder(
                String standId,
                int skin,
                String displayName,
                @Nullable String texturePath,
                Visibility visibility,
                List<String> allowedUsernames
        ) {
            this.standId = standId;
            this.skin = skin;
            this.displayName = displayName;
            this.texturePath = texturePath;
            this.visibility = visibility;
            // Lower-casing here pairs with canUse, which lower-cases the name being checked.
            this.allowedUsernames = allowedUsernames.stream().map(username -> username.toLowerCase(Locale.ROOT)).toList();
        }

        private SkinBuilder hair(String texturePath) {
            return layer("hair", texturePath);
        }

        /**
         * Prefixes the path through skinTexture. hair and shade are shorthand calls for the "hair"
         * and "shade" keys.
         */
        private SkinBuilder layer(String key, String texturePath) {
            layerTextures.put(key, skinTexture(texturePath));
            return this;
        }

        private SkinBuilder shade(String texturePath) {
            return layer("shade", texturePath);
        }

        private SkinBuilder model(ResourceLocation model) {
            this.model = model;
            return this;
        }

        private SkinBuilder animation(ResourceLocation animation) {
            this.animation = animation;
            return this;
        }

        /**
         * Stores the knife model as given and puts the knife texture under the skin texture
         * prefix. skinForKnife accepts an entry when either one is set.
         */
        private SkinBuilder knife(ResourceLocation model, String texturePath) {
            this.knifeModel = model;
            this.knifeTexture = skinTexture(texturePath);
            return this;
        }

        /**
         * Preview images live under additionalskins/textures/preview in this namespace, and width
         * and height are stored as given. Entries without a preview keep a null texture and a size
         * of 0 by 0.
         */
        private SkinBuilder preview(String textureName, int width, int height) {
            this.previewTexture = id("additionalskins/textures/preview/" + textureName);
            this.previewWidth = width;
            this.previewHeight = height;
            return this;
        }

        /**
         * Replaces any earlier credit. The signature requires at least one creator; further
         * creators are appended in order and joined into the credit text, so two creators produce
         * "A, B". The same list feeds author names and keys in build.
         */
        private SkinBuilder credit(String creator, String... additionalCreators) {
            List<String> creators = new ArrayList<>();
            creators.add(creator);
            creators.addAll(List.of(additionalCreators));
            this.creditCreators = List.copyOf(creators);
            this.credit = Component.m_237113_(joinCreators(this.creditCreators));
            return this;
        }

        private SkinBuilder joke() {
            this.joke = true;
            return this;
        }

        /**
         * Copies the builder's state into a record. Author names become literal components, author
         * keys become normalized creator names, and the display name comes from skinDisplayName. A
         * null texture path stays null instead of being prefixed.
         */
        private AdditionalSkin build() {
            // The cast widens each element so that toList yields the List<Component> the record
            // expects.
            List<Component> authorNames = creditCreators.stream().map(creator -> (Component) Component.m_237113_(creator)).toList();
            // Normalizing removes case and punctuation, so a creator spelled with different
            // capitalization yields the same key.
            List<String> authorKeys = creditCreators.stream().map(AdditionalStandSkins::normalizeStandId).toList();
            // A null texturePath, as for star_platinum skin 7, leaves texture null, and textureFor
            // later substitutes the type's default.png.
            return new AdditionalSkin(standId, skin, skinDisplayName(standId, displayName), visibility, allowedUsernames,
                    texturePath == null ? null : skinTexture(texturePath),
                    model,
                    animation,
                    Map.copyOf(layerTextures),
                    knifeModel,
                    knifeTexture,
                    previewTexture,
                    previewWidth,
                    previewHeight,
                    credit,
                    authorNames,
                    authorKeys,
                    joke);
        }
    }
}
