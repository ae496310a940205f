/*
 * Keeps a fixed catalog of extra stand skins that sit beside each stand's built-in skins, and
 * answers render, selection and menu queries about them. DECLARED_SKINS is built once from
 * SkinBuilder chains into immutable AdditionalSkin records. It is then sorted into SKINS and
 * indexed by normalized stand key, while NEWEST_RANK_BY_USAGE_KEY, KNOWN_USAGE_KEYS and
 * AURA_COLORS use the same "standkey:id" usage-key strings. Public lookups such as modelFor,
 * textureFor, displayName and the layer getters go through skinFor, which maps a stand type and
 * raw skin id to an optional entry. PRIVATE entries are limited to listed lowercase usernames
 * through AdditionalSkin.canUse.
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
import net.dalmelin.jcraft.common.entity.CarbonDioxideRadarEntity;
import net.dalmelin.jcraft.common.entity.GEButterflyEntity;
import net.dalmelin.jcraft.common.entity.GESnakeEntity;
import net.dalmelin.jcraft.common.entity.projectile.AerobombProjectile;
import net.dalmelin.jcraft.common.entity.projectile.GETreeEntity;
import net.dalmelin.jcraft.common.entity.projectile.HGNetEntity;
import net.dalmelin.jcraft.common.entity.projectile.KnifeProjectile;
import net.dalmelin.jcraft.common.entity.stand.AbstractStarPlatinumEntity;
import net.dalmelin.jcraft.common.entity.stand.AerosmithEntity;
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

public final class AdditionalStandSkins {
    /**
     * Extra skin ids share one int space with each stand's built-in skins. isSelectable returns
     * true for any id below the type's own skin count before it looks at this catalog, so an extra
     * entry's visibility rule only takes effect while its id is at or above that count. Ids are
     * compared per stand, so equal numbers on different stands never collide.
     */
    public static final int CREAM_OVA_SKIN = 4, CREAM_WITHERED_FREDDY_SKIN = 5;
    public static final int C_MOON_MISSING_SKIN = 4;
    public static final int CRAZY_DIAMOND_TSUNADE_SKIN = 4, CRAZY_DIAMOND_CRAZY_RUBY_SKIN = 5,
            CRAZY_DIAMOND_NACHO_SKIN = 6, CRAZY_DIAMOND_CRAZY_WET_SKIN = 7;
    public static final int D4C_DURACELL_SKIN = 4, D4C_CYBERFUNK_SKIN = 5;
    public static final int GOLD_EXPERIENCE_FARMER_SKIN = 4, GOLD_EXPERIENCE_PILLAGER_SKIN = 5,
            GOLD_EXPERIENCE_LIBRARIAN_SKIN = 6, GOLD_EXPERIENCE_DESERT_SKIN = 7,
            GOLD_EXPERIENCE_HEAVEN_SPIRIT_SKIN = 8, GOLD_EXPERIENCE_STICKY_EXPERIENCE_SKIN = 9;
    public static final int GER_HEXED_SKIN = 4, GER_GREEN_GROWTH_SKIN = 5;
    public static final int HIEROPHANT_GREEN_LEAN_SKIN = 4, HIEROPHANT_GREEN_FOREST_SKIN = 5,
            HIEROPHANT_GREEN_BLEED_WHITE_SKIN = 6, HIEROPHANT_GREEN_HFTF_SKIN = 7;
    public static final int SILVER_CHARIOT_TUSK_ACT_4_SKIN = 4, SILVER_CHARIOT_SAMURAI_SKIN = 5,
            SILVER_CHARIOT_IZANGI_SKIN = 6, SILVER_CHARIOT_ROARING_KNIGHT_SKIN = 7;
    public static final int STAR_PLATINUM_GOKU_SKIN = 4, STAR_PLATINUM_LUFFY_G4_SKIN = 5,
            STAR_PLATINUM_JOTARO_SKIN = 6, STAR_PLATINUM_STAR_FLATINUM_SKIN = 7,
            STAR_PLATINUM_HFTF_SKIN = 8, STAR_PLATINUM_RED_SKIN = 9,
            STAR_PLATINUM_STAR_DIAMOND_SKIN = 10, STAR_PLATINUM_STAR_EXPERIENCE_SKIN = 11,
            STAR_PLATINUM_STAR_TUSK_SKIN = 12, STAR_PLATINUM_STAR_WET_SKIN = 13,
            STAR_PLATINUM_ROUNDABOUT_SKIN = 14, STAR_PLATINUM_GOKU_SS1_SKIN = 15,
            STAR_PLATINUM_GOKU_SSB_SKIN = 16, STAR_PLATINUM_GOKU_UI_SKIN = 17,
            STAR_PLATINUM_JOTARO_MANGA_SKIN = 18, STAR_PLATINUM_JOTARO_P4_SKIN = 19,
            STAR_PLATINUM_JOTARO_P6_SKIN = 20, STAR_PLATINUM_MUSTARD_SKIN = 21,
            STAR_PLATINUM_MY_WIFE_IS_BI_SKIN = 22;
    public static final int SPTW_GOKU_SKIN = 4, SPTW_LUFFY_G4_SKIN = 5,
            SPTW_JOTARO_SKIN = 6, SPTW_RED_SKIN = 7,
            SPTW_STAR_DIAMOND_SKIN = 8, SPTW_STAR_EXPERIENCE_SKIN = 9,
            SPTW_STAR_TUSK_SKIN = 10, SPTW_STAR_WET_SKIN = 11,
            SPTW_HFTF_SKIN = 12, SPTW_ROUNDABOUT_SKIN = 13,
            SPTW_GOKU_SS1_SKIN = 14, SPTW_GOKU_SSB_SKIN = 15,
            SPTW_GOKU_UI_SKIN = 16, SPTW_JOTARO_MANGA_SKIN = 17,
            SPTW_JOTARO_P4_SKIN = 18, SPTW_JOTARO_P6_SKIN = 19,
            SPTW_MUSTARD_SKIN = 20, SPTW_MY_WIFE_IS_BI_SKIN = 21;
    public static final int KING_CRIMSON_BOBNOOB0202_SKIN = 4, KING_CRIMSON_EXEGGUTOR_SKIN = 5,
            KING_CRIMSON_ENGLISH_SKIN = 6, KING_CRIMSON_CONCEPT_SKIN = 7, KING_CRIMSON_DOUBLE_SKIN = 8,
            KING_CRIMSON_SHADOW_SKIN = 9, KING_CRIMSON_VINEGAR_SKIN = 10, KING_CRIMSON_TEAL_SKIN = 11;
    /**
     * Ids are scoped by stand: KILLER_QUEEN_CREEPER_SKIN and KQBTD_SLOOF_AND_WOOTER_SKIN both
     * equal 8 without clashing, because SKINS_BY_STAND_AND_SKIN is keyed by stand first. The
     * killer_queen and killer_queen_bites_the_dust entries for ids 4 to 7 are written as bare
     * literals in DECLARED_SKINS and in the usage-key lists, not as constants.
     */
    public static final int KILLER_QUEEN_CREEPER_SKIN = 8, KILLER_QUEEN_REX_SPLODE_SKIN = 9,
            KQBTD_SLOOF_AND_WOOTER_SKIN = 8, KQBTD_CREEPER_SKIN = 9, KQBTD_REX_SPLODE_SKIN = 10;
    public static final int KILLER_QUEEN_AU_GARFIELD_SKIN = 4;
    public static final int METALLICA_GOLDEN_SKIN = 6;
    public static final int MANDOM_MOODY_BLUES_SKIN = 4, MANDOM_FLOWEY_SKIN = 5;
    public static final int NOVEMBER_RAIN_MANGA_SKIN = 4, NOVEMBER_RAIN_CRAZY_RAIN_SKIN = 5,
            NOVEMBER_RAIN_GOLD_RAIN_SKIN = 6, NOVEMBER_RAIN_SOFT_RAIN_SKIN = 7,
            NOVEMBER_RAIN_STAR_RAIN_SKIN = 8, NOVEMBER_RAIN_STONE_RAIN_SKIN = 9,
            NOVEMBER_RAIN_TUSK_RAIN_SKIN = 10;
    public static final int PURPLE_HAZE_BIRKIN_SKIN = 4, PURPLE_HAZE_IRON_GOLEM_SKIN = 5,
            PURPLE_HAZE_MAHORAGA_SKIN = 6;
    public static final int PURPLE_HAZE_DISTORTION_BIRKIN_SKIN = 4, PURPLE_HAZE_DISTORTION_IRON_GOLEM_SKIN = 5,
            PURPLE_HAZE_DISTORTION_MAHORAGA_SKIN = 6;
    public static final int THE_HAND_SUBSETGAMING_SKIN = 4, THE_HAND_EGYPTIAN_SKIN = 5;
    public static final int THE_SUN_ACCURATE_SKIN = 4;
    /**
     * The named the_world constants start at 8 because ids 4 to 7 for that stand are written as
     * literals in DECLARED_SKINS, AURA_COLORS and NEWEST_SKIN_USAGE_KEYS. isTheWorldTheHand also
     * tests the literal 6.
     */
    public static final int THE_WORLD_HFTF_SKIN = 8, THE_WORLD_CDTW_SKIN = 9, THE_WORLD_MANGA_SKIN = 10,
            THE_WORLD_AGOGO_SKIN = 11, THE_WORLD_WHATSAPP_SKIN = 12,
            THE_WORLD_DIDDY_SKIN = 13;
    public static final int THE_WORLD_HIGH_VOLTAGE_ANIME_PREDICTION_SKIN = 4,
            THE_WORLD_HIGH_VOLTAGE_MAGICA_SKIN = 5,
            THE_WORLD_HIGH_VOLTAGE_HIGH_VOLTAGE_SKIN = 6,
            THE_WORLD_HIGH_VOLTAGE_CODEX_SKIN = 7;
    public static final int THE_WORLD_OVER_HEAVEN_RETRO_SKIN = 4,
            THE_WORLD_OVER_HEAVEN_SPTWOH_SKIN = 5,
            THE_WORLD_OVER_HEAVEN_SPTWOH_V2_SKIN = 6,
            THE_WORLD_OVER_HEAVEN_SPTWOH_GOLD_SKIN = 7,
            THE_WORLD_OVER_HEAVEN_SPTWOH_DIAMOND_SKIN = 8,
            THE_WORLD_OVER_HEAVEN_NOOB_SKIN = 9,
            THE_WORLD_OVER_HEAVEN_JOHN_ROD_SKIN = 10;
    public static final int TUSK_ACT_4_HLVRAI_SKIN = 4,
            TUSK_ACT_4_TUSK_DIAMOND_SKIN = 5,
            TUSK_ACT_4_TUSK_EXPERIENCE_SKIN = 6,
            TUSK_ACT_4_TUSK_PLATINUM_SKIN = 7;
    public static final int WHITE_SNAKE_GOLDEN_COBRA_SKIN = 4, WHITE_SNAKE_DEIMOS_SKIN = 5,
            WHITE_SNAKE_MR_X_SKIN = 6;
    /**
     * These four ids share one model and animation pair. isAerosmithCursedAeroPlatinumSkin and the
     * radar switch in aerosmithSpecialTextureFor list exactly these values, so another id added
     * here gets no special radar or aerobomb assets until it is added to both places.
     */
    public static final int AEROSMITH_CAP_DEFAULT_SKIN = 4, AEROSMITH_CAP_MANGA_SKIN = 5,
            AEROSMITH_CAP_ARCADE_SKIN = 6, AEROSMITH_CAP_OVA_SKIN = 7;
    /**
     * id() places each of these paths in the jcraft_additions namespace. Geo and animation
     * locations are written out in full here, while the short stand texture paths in
     * DECLARED_SKINS only get their prefix later through skinTexture.
     */
    public static final ResourceLocation AEROSMITH_CAP_MODEL = id(
            "geo/additionalskins/aerosmith.cursed_aeroplatinum/aerosmith.geo.json");
    public static final ResourceLocation AEROSMITH_CAP_ANIMATION = id(
            "animations/additionalskins/aerosmith.cursed_aeroplatinum/aerosmith.animation.json");
    public static final ResourceLocation AEROSMITH_CAP_AEROBOMB_MODEL = id(
            "geo/additionalskins/aerosmith.cursed_aeroplatinum/aerobomb.geo.json");
    public static final ResourceLocation AEROSMITH_CAP_AEROBOMB_TEXTURE = id(
            "additionalskins/textures/entity/projectiles/aerosmith.cursed_aeroplatinum/aerobomb.png");
    public static final ResourceLocation AEROSMITH_CAP_RADAR_MODEL = id(
            "geo/additionalskins/aerosmith.cursed_aeroplatinum/carbon_dioxide_radar.geo.json");
    public static final ResourceLocation AEROSMITH_CAP_RADAR_ANIMATION = id(
            "animations/additionalskins/aerosmith.cursed_aeroplatinum/carbon_dioxide_radar.animation.json");
    public static final ResourceLocation AEROSMITH_CAP_RADAR_DEFAULT_TEXTURE = id(
            "additionalskins/textures/entity/carbon_dioxide_radar/aerosmith.cursed_aeroplatinum/capdefault.png");
    public static final ResourceLocation AEROSMITH_CAP_RADAR_MANGA_TEXTURE = id(
            "additionalskins/textures/entity/carbon_dioxide_radar/aerosmith.cursed_aeroplatinum/capmanga.png");
    public static final ResourceLocation AEROSMITH_CAP_RADAR_ARCADE_TEXTURE = id(
            "additionalskins/textures/entity/carbon_dioxide_radar/aerosmith.cursed_aeroplatinum/caparcade.png");
    public static final ResourceLocation AEROSMITH_CAP_RADAR_OVA_TEXTURE = id(
            "additionalskins/textures/entity/carbon_dioxide_radar/aerosmith.cursed_aeroplatinum/capova.png");
    /**
     * A silver_chariot skin with mode-specific art has three textures, one for each branch of
     * textureForSilverChariotMode: normal, ARMORLESS and POSSESSED. textureForSilverChariot picks
     * the triple by skin id.
     */
    public static final ResourceLocation SILVER_CHARIOT_TUSK_ACT_4_MODEL = id(
            "geo/additionalskins/silver_chariot.tusk_act_4/silver_chariot.geo.json");
    public static final ResourceLocation SILVER_CHARIOT_TUSK_ACT_4_ANIMATION = id(
            "animations/additionalskins/silver_chariot.tusk_act_4/silver_chariot.animation.json");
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
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_MODEL = id(
            "geo/additionalskins/silver_chariot.izangi/silver_chariot.geo.json");
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.izangi/izangi.png");
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_NO_ARMOR_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.izangi/izangi.no_armor.png");
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_POSSESSED_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.izangi/samurai.possessed.png");
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_RAPIER_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.izangi/rapier_skin_izangi.png");
    public static final ResourceLocation SILVER_CHARIOT_IZANGI_POSSESSED_RAPIER_TEXTURE = id(
            "additionalskins/textures/entity/stands/silver_chariot/silver_chariot.izangi/rapier_possessed_izangi.png");
    public static final ResourceLocation SILVER_CHARIOT_ROARING_KNIGHT_MODEL = id(
            "geo/additionalskins/silver_chariot.roaring_knight/roaring_knight.geo.json");
    /**
     * These three are built with jcraftId, so they point into the jcraft namespace rather than
     * jcraft_additions. silverChariotRapierTexture returns them for extra silver_chariot skins
     * that do not have their own rapier art.
     */
    public static final ResourceLocation SILVER_CHARIOT_DEFAULT_RAPIER_TEXTURE = jcraftId(
            "textures/entity/stands/silver_chariot/rapier_default.png");
    public static final ResourceLocation SILVER_CHARIOT_ARMORLESS_RAPIER_TEXTURE = jcraftId(
            "textures/entity/stands/silver_chariot/rapier_no_armor.png");
    public static final ResourceLocation SILVER_CHARIOT_POSSESSED_RAPIER_TEXTURE = jcraftId(
            "textures/entity/stands/silver_chariot/rapier_possessed0.png");
    public static final ResourceLocation CRAZY_DIAMOND_TSUNADE_MODEL = id(
            "geo/additionalskins/crazy_diamond.tsunade/crazy_diamond.geo.json");
    public static final ResourceLocation CRAZY_DIAMOND_NACHO_MODEL = id(
            "geo/additionalskins/crazy_diamond.teo/crazy_diamond.geo.json");
    public static final ResourceLocation STAR_PLATINUM_JOTARO_MODEL = id(
            "geo/additionalskins/star_platinum.jotaro/star_platinum.geo.json");
    public static final ResourceLocation STAR_PLATINUM_JOTARO_MANGA_MODEL = id(
            "geo/additionalskins/star_platinum.jotaro_manga/star_platinum.geo.json");
    public static final ResourceLocation STAR_PLATINUM_JOTARO_P4_MODEL = id(
            "geo/additionalskins/star_platinum.jotaro_p4/star_platinum.geo.json");
    public static final ResourceLocation STAR_PLATINUM_JOTARO_P6_MODEL = id(
            "geo/additionalskins/star_platinum.jotaro_p6/star_platinum.geo.json");
    public static final ResourceLocation STAR_PLATINUM_ROUNDABOUT_MODEL = id(
            "geo/additionalskins/star_platinum.roundabout_sp/star_platinum_roundabout.geo.json");
    public static final ResourceLocation STAR_PLATINUM_MY_WIFE_IS_BI_MODEL = id(
            "geo/additionalskins/star_platinum.my_wife_is_bi/my_wife_is_bi.geo.json");
    public static final ResourceLocation STAR_PLATINUM_STAR_FLATINUM_ANIMATION = id(
            "animations/additionalskins/star_platinum.star_flatinum/star_platinum.animation.json");
    public static final ResourceLocation SPTW_JOTARO_MODEL = id(
            "geo/additionalskins/star_platinum_the_world.jotaro/star_platinum.geo.json");
    public static final ResourceLocation SPTW_JOTARO_MANGA_MODEL = id(
            "geo/additionalskins/star_platinum_the_world.jotaro_manga/star_platinum.geo.json");
    public static final ResourceLocation SPTW_JOTARO_P4_MODEL = id(
            "geo/additionalskins/star_platinum_the_world.jotaro_p4/star_platinum_the_world.geo.json");
    public static final ResourceLocation SPTW_JOTARO_P6_MODEL = id(
            "geo/additionalskins/star_platinum_the_world.jotaro_p6/star_platinum_the_world.geo.json");
    public static final ResourceLocation SPTW_ROUNDABOUT_MODEL = id(
            "geo/additionalskins/star_platinum_the_world.roundabout_sptw/star_platinum_roundabout.geo.json");
    public static final ResourceLocation SPTW_MY_WIFE_IS_BI_MODEL = id(
            "geo/additionalskins/sptw.my_wife_is_bi_sptw/my_wife_is_bi_sptw.geo.json");
    public static final ResourceLocation KILLER_QUEEN_CREEPER_MODEL = id(
            "geo/additionalskins/killer_queen.creeper/creeper.geo.json");
    public static final ResourceLocation KQBTD_CREEPER_MODEL = id(
            "geo/additionalskins/kqbtd.creeper/creeper.geo.json");
    public static final ResourceLocation KING_CRIMSON_EXEGGUTOR_MODEL = id(
            "geo/additionalskins/king_crimson.exeggutor/king_crimson.geo.json");
    public static final ResourceLocation KING_CRIMSON_EXEGGUTOR_ANIMATION = id(
            "animations/additionalskins/king_crimson.exeggutor/king_crimson.animation.json");
    public static final ResourceLocation MANDOM_MOODY_BLUES_MODEL = id(
            "geo/additionalskins/mandom.moody_blues/mandom.geo.json");
    public static final ResourceLocation MANDOM_MOODY_BLUES_ANIMATION = id(
            "animations/additionalskins/mandom.moody_blues/mandom.animation.json");
    public static final ResourceLocation MANDOM_FLOWEY_MODEL = id(
            "geo/additionalskins/mandom.flowey/mandom.geo.json");
    public static final ResourceLocation THE_HAND_EGYPTIAN_MODEL = id(
            "geo/additionalskins/the_hand.egyptian/the_hand.geo.json");
    public static final ResourceLocation THE_HAND_SUBSETGAMING_ERASE_TEXTURE = id(
            "additionalskins/textures/entity/stands/the_hand/the_hand.pixelfox/erase.pixelfox.png");
    public static final ResourceLocation THE_HAND_SUBSETGAMING_ERASE_OUTER_TEXTURE = id(
            "additionalskins/textures/entity/stands/the_hand/the_hand.pixelfox/erase_outer.pixelfox.png");
    public static final ResourceLocation THE_HAND_EGYPTIAN_ERASE_TEXTURE = id(
            "additionalskins/textures/entity/stands/the_hand/the_hand.egyptian/erase.egyptian.png");
    public static final ResourceLocation THE_HAND_EGYPTIAN_ERASE_OUTER_TEXTURE = id(
            "additionalskins/textures/entity/stands/the_hand/the_hand.egyptian/erase_outer.egyptian.png");
    public static final ResourceLocation THE_WORLD_THE_HAND_MODEL = id(
            "geo/additionalskins/the_world.the_hand/the_world.geo.json");
    public static final ResourceLocation THE_WORLD_THE_HAND_ANIMATION = id(
            "animations/additionalskins/the_world.the_hand/the_world.animation.json");
    public static final ResourceLocation THE_WORLD_WHATSAPP_MODEL = id(
            "geo/additionalskins/the_world.whatsapp/the_world.geo.json");
    public static final ResourceLocation THE_WORLD_DIDDY_MODEL = id(
            "geo/additionalskins/the_world.diddy/the_world.geo.json");
    public static final ResourceLocation THE_WORLD_DIDDY_ANIMATION = id(
            "animations/additionalskins/the_world.diddy/the_world.animation.json");
    public static final ResourceLocation GOLD_EXPERIENCE_VILLAGER_MODEL = id(
            "geo/additionalskins/gold_experience.villager/gold_experience.geo.json");
    public static final ResourceLocation GOLD_EXPERIENCE_VILLAGER_ANIMATION = id(
            "animations/additionalskins/gold_experience.villager/gold_experience.animation.json");
    public static final ResourceLocation GOLD_EXPERIENCE_VILLAGER_BUTTERFLY_MODEL = id(
            "geo/additionalskins/gold_experience.villager/gebutterfly.geo.json");
    public static final ResourceLocation GOLD_EXPERIENCE_VILLAGER_BUTTERFLY_ANIMATION = id(
            "animations/additionalskins/gold_experience.villager/gebutterfly.animation.json");
    public static final ResourceLocation GOLD_EXPERIENCE_VILLAGER_SNAKE_MODEL = id(
            "geo/additionalskins/gold_experience.villager/gesnake.geo.json");
    public static final ResourceLocation GOLD_EXPERIENCE_VILLAGER_SNAKE_ANIMATION = id(
            "animations/additionalskins/gold_experience.villager/gesnake.animation.json");
    public static final ResourceLocation GOLD_EXPERIENCE_VILLAGER_TREE_MODEL = id(
            "geo/additionalskins/gold_experience.villager/gevine.geo.json");
    /**
     * skinTexture adds the additionalskins/textures/entity/stands/ prefix, the same one used for
     * DECLARED_SKINS texture paths, so these three resolve beside the villager skin textures of
     * that stand.
     */
    public static final ResourceLocation GOLD_EXPERIENCE_VILLAGER_BUTTERFLY_TEXTURE = skinTexture(
            "gold_experience/gold_experience.villager/gebutterfly.png");
    public static final ResourceLocation GOLD_EXPERIENCE_VILLAGER_SNAKE_TEXTURE = skinTexture(
            "gold_experience/gold_experience.villager/gesnake.png");
    public static final ResourceLocation GOLD_EXPERIENCE_VILLAGER_TREE_TEXTURE = skinTexture(
            "gold_experience/gold_experience.villager/projectiles/gevine.png");
    public static final ResourceLocation THE_WORLD_HIGH_VOLTAGE_HIGH_VOLTAGE_MODEL = id(
            "geo/additionalskins/twhv.high_voltage/high_voltage.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_MODEL = id(
            "geo/additionalskins/twoh.sptwoh/the_world_over_heaven.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_V2_MODEL = id(
            "geo/additionalskins/twoh.sptwohv2/the_world_over_heaven.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_GOLD_MODEL = id(
            "geo/additionalskins/twoh.sptwohgold/the_world_over_heaven.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_DIAMOND_MODEL = id(
            "geo/additionalskins/twoh.sptwohdiamond/the_world_over_heaven.geo.json");
    public static final ResourceLocation TWOH_JOHN_ROD_MODEL = id(
            "geo/additionalskins/twoh.john_rod/john_rod.geo.json");
    public static final ResourceLocation TWOH_JOHN_ROD_ANIMATION = id(
            "animations/additionalskins/twoh.john_rod/john_rodtwoh.animation.json");
    public static final ResourceLocation TWOH_SPTWOH_KNIFE_MODEL = id(
            "geo/additionalskins/twoh.sptwoh/knife.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_V2_KNIFE_MODEL = id(
            "geo/additionalskins/twoh.sptwohv2/knife.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_GOLD_KNIFE_MODEL = id(
            "geo/additionalskins/twoh.sptwohgold/knife.geo.json");
    public static final ResourceLocation TWOH_SPTWOH_DIAMOND_KNIFE_MODEL = id(
            "geo/additionalskins/twoh.sptwohdiamond/knife.geo.json");
    public static final ResourceLocation TUSK_ACT_4_HLVRAI_MODEL = id(
            "geo/additionalskins/tusk_act_4.hlvrai/tusk_act_4.geo.json");
    /**
     * This one is built with an explicit jcraft_ta4 namespace instead of id() or jcraftId(), so
     * the model is looked up outside both jcraft_additions and jcraft.
     */
    public static final ResourceLocation TUSK_ACT_4_TUSK_PLATINUM_MODEL = new ResourceLocation(
            "jcraft_ta4", "geo/tusk_act_4.geo.json");
    public static final ResourceLocation WHITE_SNAKE_DEIMOS_MODEL = id(
            "geo/additionalskins/white_snake.deimos/white_snake.geo.json");
    public static final ResourceLocation WHITE_SNAKE_MR_X_MODEL = id(
            "geo/additionalskins/white_snake.mr_x/mr_x.geo.json");
    public static final ResourceLocation CREAM_WITHERED_FREDDY_MODEL = id(
            "geo/additionalskins/cream.withered_freddy/cream.geo.json");
    public static final ResourceLocation PURPLE_HAZE_BIRKIN_MODEL = id(
            "geo/additionalskins/purple_haze.birkin/birkin.geo.json");
    public static final ResourceLocation PURPLE_HAZE_IRON_GOLEM_MODEL = id(
            "geo/additionalskins/purple_haze.iron_golem/iron_golem.geo.json");
    public static final ResourceLocation PURPLE_HAZE_MAHORAGA_MODEL = id(
            "geo/additionalskins/purple_haze.mahoraga/purple_haze.geo.json");
    public static final ResourceLocation PURPLE_HAZE_MAHORAGA_ANIMATION = id(
            "animations/additionalskins/purple_haze.mahoraga/purple_haze.animation.json");
    public static final ResourceLocation PURPLE_HAZE_DISTORTION_BIRKIN_MODEL = id(
            "geo/additionalskins/phd.birkin/birkin.geo.json");
    public static final ResourceLocation PURPLE_HAZE_DISTORTION_IRON_GOLEM_MODEL = id(
            "geo/additionalskins/phd.iron_golem/iron_golem.geo.json");
    public static final ResourceLocation PURPLE_HAZE_DISTORTION_MAHORAGA_MODEL = id(
            "geo/additionalskins/phd.mahoraga/purple_haze.geo.json");
    public static final ResourceLocation PURPLE_HAZE_DISTORTION_MAHORAGA_ANIMATION = id(
            "animations/additionalskins/phd.mahoraga/purple_haze.animation.json");
    /**
     * Both void constants name the same jcraft location. creamVoidTexture returns
     * CREAM_DEFAULT_VOID_TEXTURE whenever an extra cream skin has no void layer.
     */
    public static final ResourceLocation CREAM_OVA_VOID_TEXTURE = jcraftId("textures/entity/stands/cream/void0.png");
    public static final ResourceLocation CREAM_DEFAULT_VOID_TEXTURE = jcraftId("textures/entity/stands/cream/void0.png");
    /**
     * The net textures are chosen by the net entity's own skin id in hierophantGreenNetTexture and
     * hierophantGreenNetGlowTexture. The DEFAULT pair lives in the jcraft namespace and the others
     * in jcraft_additions.
     */
    public static final ResourceLocation HIEROPHANT_DEFAULT_NET_TEXTURE = jcraftId("textures/entity/hg_nets/0.png");
    public static final ResourceLocation HIEROPHANT_DEFAULT_NET_GLOW_TEXTURE = jcraftId("textures/entity/hg_nets/glow_0.png");
    public static final ResourceLocation HIEROPHANT_LEAN_NET_TEXTURE = id("additionalskins/textures/entity/hg_nets/hierophant_green.lean/lean.png");
    public static final ResourceLocation HIEROPHANT_LEAN_NET_GLOW_TEXTURE = id("additionalskins/textures/entity/hg_nets/hierophant_green.lean/glow_lean.png");
    public static final ResourceLocation HIEROPHANT_BLEED_WHITE_NET_TEXTURE = id("additionalskins/textures/entity/hg_nets/hierophant_green.bleed_white/bleed_white.png");
    public static final ResourceLocation HIEROPHANT_BLEED_WHITE_NET_GLOW_TEXTURE = id("additionalskins/textures/entity/hg_nets/hierophant_green.bleed_white/glow_bleed_white.png");
    public static final ResourceLocation HIEROPHANT_HFTF_NET_TEXTURE = id("additionalskins/textures/entity/hg_nets/hierophant_green.hftfhg/hftfhg.png");
    public static final ResourceLocation HIEROPHANT_HFTF_NET_GLOW_TEXTURE = id("additionalskins/textures/entity/hg_nets/hierophant_green.hftfhg/glow_hftfhg.png");

    /**
     * Creator strings passed to SkinBuilder.credit. build shows each one as a literal component
     * and also normalizes it into an author key, so two spellings that differ only in case, spaces
     * or punctuation give the same author key.
     */
    private static final String CREDIT_PIXELFOX = "PixelFox";
    private static final String CREDIT_BRUSHOWL = "BrushOwl";
    private static final String CREDIT_COBALT3011 = "cobalt3011";
    private static final String CREDIT_COBALT3011_UNDERSCORE = "Cobalt3011_";
    private static final String CREDIT_KA_LVO = "Ka-lvo";
    private static final String CREDIT_DOTTO = "Dotto";
    private static final String CREDIT_QU1LL = "Qu1ll";
    private static final String CREDIT_LINDOKER = "lindoker";
    private static final String CREDIT_OLAFMERROWIN = "OlafMerrowin";
    private static final String CREDIT_TEOVARLENI = "TeoVarleni";
    private static final String CREDIT_MAVI5172 = "Mavi5172";
    private static final String CREDIT_GREY_JAR = "GREY JAR";
    private static final String CREDIT_CHIP7 = "Chip7";
    private static final String CREDIT_BRONZEMERIT = "BronzeMerit";

    /**
     * Used as the name of option 0 in optionsFor. It is also what vanillaDisplayName returns for
     * ids outside the stand's own skin-name list.
     */
    private static final Component DEFAULT_SKIN_NAME = Component.m_237115_("jcraft_additions.skin.default");

    /**
     * Declaration order here does not affect lookups, because SKINS re-sorts these entries and the
     * indexes are rebuilt from it. Each entry starts with publicSkin (open to anyone) or
     * privateSkin (limited to the listed usernames), chains optional setters and ends with
     * build(). A privateSkin call with no usernames leaves allowedUsernames empty, so canUse is
     * false for every caller and the entry never appears in option lists. skinFor still finds it
     * when rendering an entity that already carries that id. Entries without preview() keep a null
     * preview texture and a 0 by 0 size.
     */
    private static final List<AdditionalSkin> DECLARED_SKINS = List.of(
            publicSkin("aerosmith", AEROSMITH_CAP_DEFAULT_SKIN, "Default", "aerosmith/aerosmith.cursed_aeroplatinum/capdefault.png")
                    .model(AEROSMITH_CAP_MODEL)
                    .animation(AEROSMITH_CAP_ANIMATION)
                    .preview("capdefault.png", 883, 689)
                    .credit(CREDIT_KA_LVO)
                    .joke()
                    .build(),
            publicSkin("aerosmith", AEROSMITH_CAP_MANGA_SKIN, "Manga", "aerosmith/aerosmith.cursed_aeroplatinum/capmanga.png")
                    .model(AEROSMITH_CAP_MODEL)
                    .animation(AEROSMITH_CAP_ANIMATION)
                    .preview("capmanga.png", 883, 689)
                    .credit(CREDIT_KA_LVO)
                    .joke()
                    .build(),
            publicSkin("aerosmith", AEROSMITH_CAP_ARCADE_SKIN, "Arcade", "aerosmith/aerosmith.cursed_aeroplatinum/caparcade.png")
                    .model(AEROSMITH_CAP_MODEL)
                    .animation(AEROSMITH_CAP_ANIMATION)
                    .preview("caparcade.png", 883, 689)
                    .credit(CREDIT_KA_LVO)
                    .joke()
                    .build(),
            publicSkin("aerosmith", AEROSMITH_CAP_OVA_SKIN, "OVA", "aerosmith/aerosmith.cursed_aeroplatinum/capova.png")
                    .model(AEROSMITH_CAP_MODEL)
                    .animation(AEROSMITH_CAP_ANIMATION)
                    .preview("capova.png", 883, 689)
                    .credit(CREDIT_KA_LVO)
                    .joke()
                    .build(),
            publicSkin("cream", CREAM_OVA_SKIN, "Cream OVA", "cream/cream.cream_ova/cream_ova.png")
                    .preview("cream_ova.png", 551, 838)
                    .credit(CREDIT_BRUSHOWL)
                    .build(),
            publicSkin("cream", CREAM_WITHERED_FREDDY_SKIN, "Withered Freddy", "cream/cream.withered_freddy/withered_freddy.png")
                    .model(CREAM_WITHERED_FREDDY_MODEL)
                    .preview("withered_freddy.png", 493, 839)
                    .credit(CREDIT_GREY_JAR)
                    .joke()
                    .build(),
            publicSkin("c_moon", C_MOON_MISSING_SKIN, "Missing", "c_moon/c_moon.missing/missing.png")
                    .preview("missing.png", 599, 894).credit(CREDIT_COBALT3011_UNDERSCORE).build(),
            publicSkin("crazy_diamond", CRAZY_DIAMOND_TSUNADE_SKIN, "Tsunade", "crazy_diamond/crazy_diamond.tsunade/tsunade.png")
                    .model(CRAZY_DIAMOND_TSUNADE_MODEL)
                    .preview("tsunade.png", 539, 897)
                    .credit(CREDIT_PIXELFOX)
                    .joke()
                    .build(),
            publicSkin("crazy_diamond", CRAZY_DIAMOND_CRAZY_RUBY_SKIN, "Crazy Ruby", "crazy_diamond/crazy_diamond.crazy_ruby/crazy_ruby.png")
                    .preview("crazy_ruby.png", 550, 887).credit(CREDIT_PIXELFOX).build(),
            publicSkin("crazy_diamond", CRAZY_DIAMOND_NACHO_SKIN, "Teo", "crazy_diamond/crazy_diamond.teo/teo.png")
                    .model(CRAZY_DIAMOND_NACHO_MODEL)
                    .preview("teo.png", 491, 856)
                    .credit(CREDIT_TEOVARLENI)
                    .build(),
            publicSkin("crazy_diamond", CRAZY_DIAMOND_CRAZY_WET_SKIN, "Crazy Wet", "crazy_diamond/crazy_diamond.crazy_wet/crazy_wet.png")
                    .preview("crazy_wet.png", 511, 872).credit(CREDIT_PIXELFOX).build(),
            publicSkin("crazy_diamond_sub", CRAZY_DIAMOND_TSUNADE_SKIN, "Tsunade", "crazy_diamond/crazy_diamond.tsunade/tsunade.png")
                    .model(CRAZY_DIAMOND_TSUNADE_MODEL)
                    .preview("tsunade.png", 539, 897)
                    .credit(CREDIT_PIXELFOX)
                    .joke()
                    .build(),
            publicSkin("crazy_diamond_sub", CRAZY_DIAMOND_CRAZY_RUBY_SKIN, "Crazy Ruby", "crazy_diamond/crazy_diamond.crazy_ruby/crazy_ruby.png")
                    .preview("crazy_ruby.png", 550, 887).credit(CREDIT_PIXELFOX).build(),
            publicSkin("crazy_diamond_sub", CRAZY_DIAMOND_NACHO_SKIN, "Teo", "crazy_diamond/crazy_diamond.teo/teo.png")
                    .model(CRAZY_DIAMOND_NACHO_MODEL)
                    .preview("teo.png", 491, 856)
                    .credit(CREDIT_TEOVARLENI)
                    .build(),
            publicSkin("crazy_diamond_sub", CRAZY_DIAMOND_CRAZY_WET_SKIN, "Crazy Wet", "crazy_diamond/crazy_diamond.crazy_wet/crazy_wet.png")
                    .preview("crazy_wet.png", 511, 872).credit(CREDIT_PIXELFOX).build(),
            publicSkin("d4c", D4C_DURACELL_SKIN, "Duracell", "d4c/d4c.duracell/duracell.png")
                    .preview("duracell.png", 343, 874).credit(CREDIT_OLAFMERROWIN).joke().build(),
            publicSkin("d4c", D4C_CYBERFUNK_SKIN, "Cyberfunk", "d4c/d4c.cyberfunk/cyberfunk.png")
                    .preview("cyberfunk.png", 325, 869).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("gold_experience", GOLD_EXPERIENCE_FARMER_SKIN, "Farmer", "gold_experience/gold_experience.villager/farmer.png")
                    .model(GOLD_EXPERIENCE_VILLAGER_MODEL)
                    .animation(GOLD_EXPERIENCE_VILLAGER_ANIMATION)
                    .preview("farmer.png", 580, 867)
                    .credit(CREDIT_KA_LVO)
                    .joke()
                    .build(),
            publicSkin("gold_experience", GOLD_EXPERIENCE_PILLAGER_SKIN, "Pillager", "gold_experience/gold_experience.villager/pillager.png")
                    .model(GOLD_EXPERIENCE_VILLAGER_MODEL)
                    .animation(GOLD_EXPERIENCE_VILLAGER_ANIMATION)
                    .preview("pillager.png", 434, 848)
                    .credit(CREDIT_KA_LVO)
                    .joke()
                    .build(),
            publicSkin("gold_experience", GOLD_EXPERIENCE_LIBRARIAN_SKIN, "Librarian", "gold_experience/gold_experience.villager/librarian.png")
                    .model(GOLD_EXPERIENCE_VILLAGER_MODEL)
                    .animation(GOLD_EXPERIENCE_VILLAGER_ANIMATION)
                    .preview("librarian.png", 473, 867)
                    .credit(CREDIT_KA_LVO)
                    .joke()
                    .build(),
            publicSkin("gold_experience", GOLD_EXPERIENCE_DESERT_SKIN, "Desert", "gold_experience/gold_experience.villager/desert.png")
                    .model(GOLD_EXPERIENCE_VILLAGER_MODEL)
                    .animation(GOLD_EXPERIENCE_VILLAGER_ANIMATION)
                    .preview("desert.png", 490, 848)
                    .credit(CREDIT_KA_LVO)
                    .joke()
                    .build(),
            publicSkin("gold_experience", GOLD_EXPERIENCE_HEAVEN_SPIRIT_SKIN, "Heaven Spirit", "gold_experience/gold_experience.heaven_spirit/heaven_spirit.png")
                    .layer("emissive", "gold_experience/gold_experience.heaven_spirit/heaven_spirit_glow.png")
                    .preview("heaven_spirit.png", 451, 819).credit(CREDIT_PIXELFOX).build(),
            publicSkin("gold_experience", GOLD_EXPERIENCE_STICKY_EXPERIENCE_SKIN, "Sticky Experience", "gold_experience/gold_experience.sticky_experience/sticky_experience.png")
                    .preview("sticky_experience.png", 451, 819).credit(CREDIT_BRONZEMERIT).build(),
            publicSkin("gold_experience_requiem", GER_HEXED_SKIN, "Hexed", "gold_experience_requiem/ger.hexed/hexed.png")
                    .preview("hexed.png", 439, 830).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("gold_experience_requiem", GER_GREEN_GROWTH_SKIN, "Green Growth", "gold_experience_requiem/ger.green_growth/green_growth.png")
                    .preview("green_growth.png", 442, 832).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("hierophant_green", HIEROPHANT_GREEN_LEAN_SKIN, "Hierophant Lean", "hierophant_green/hierophant_green.lean/hierophant_lean.png")
                    .layer("glow", "hierophant_green/hierophant_green.lean/hierophant_lean_glow.png").preview("hierophant_lean.png", 427, 540).credit(CREDIT_PIXELFOX).build(),
            publicSkin("hierophant_green", HIEROPHANT_GREEN_FOREST_SKIN, "Forest", "hierophant_green/hierophant_green.forest/forest.png")
                    .preview("forest.png", 512, 873).credit(CREDIT_PIXELFOX).build(),
            publicSkin("hierophant_green", HIEROPHANT_GREEN_BLEED_WHITE_SKIN, "Bleed (White)", "hierophant_green/hierophant_green.bleed_white/bleed_white.png")
                    .layer("glow", "hierophant_green/hierophant_green.bleed_white/bleed_white_glow.png").preview("bleed_white.png", 512, 873).credit(CREDIT_PIXELFOX).build(),
            publicSkin("hierophant_green", HIEROPHANT_GREEN_HFTF_SKIN, "HFTF", "hierophant_green/hierophant_green.hghftf/hghftf.png")
                    .layer("glow", "hierophant_green/hierophant_green.hghftf/hghftf_glow.png").preview("hghftf.png", 464, 794).credit(CREDIT_CHIP7).build(),
            privateSkin("silver_chariot", SILVER_CHARIOT_TUSK_ACT_4_SKIN, "Tusk Act 4", "silver_chariot/silver_chariot.tusk_act_4/tusk_act_4.png")
                    .model(SILVER_CHARIOT_TUSK_ACT_4_MODEL)
                    .animation(SILVER_CHARIOT_TUSK_ACT_4_ANIMATION)
                    .build(),
            publicSkin("silver_chariot", SILVER_CHARIOT_SAMURAI_SKIN, "Samurai", "silver_chariot/silver_chariot.samurai/samurai.png")
                    .preview("samurai.png", 477, 889).credit(CREDIT_PIXELFOX).build(),
            publicSkin("silver_chariot", SILVER_CHARIOT_IZANGI_SKIN, "Izanagi", "silver_chariot/silver_chariot.izangi/izangi.png")
                    .model(SILVER_CHARIOT_IZANGI_MODEL)
                    .preview("izangi.png", 929, 870).credit(CREDIT_MAVI5172).build(),
            publicSkin("silver_chariot", SILVER_CHARIOT_ROARING_KNIGHT_SKIN, "Roaring Knight", "silver_chariot/silver_chariot.roaring_knight/roaring_knight.png")
                    .model(SILVER_CHARIOT_ROARING_KNIGHT_MODEL)
                    .layer("emissive", "silver_chariot/silver_chariot.roaring_knight/roaring_knight.png")
                    .layer("outline", "silver_chariot/silver_chariot.roaring_knight/roaring_knight_outlin.png")
                    .preview("roaring_knight.png", 690, 820).credit(CREDIT_GREY_JAR).build(),
            publicSkin("star_platinum", STAR_PLATINUM_GOKU_SKIN, "Goku", "star_platinum/star_platinum.goku/goku.png")
                    .hair("star_platinum/star_platinum.goku/goku_hair.png").preview("goku.png", 524, 758).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("star_platinum", STAR_PLATINUM_GOKU_SS1_SKIN, "Goku SS1", "star_platinum/star_platinum.goku_ss1/goku_ss1.png")
                    .hair("star_platinum/star_platinum.goku_ss1/goku_ss1_hair.png").preview("goku_ss1.png", 436, 855).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("star_platinum", STAR_PLATINUM_GOKU_SSB_SKIN, "Goku SSB", "star_platinum/star_platinum.goku_ssb/goku_ssb.png")
                    .hair("star_platinum/star_platinum.goku_ssb/goku_ssb_hair.png").preview("goku_ssb.png", 436, 855).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("star_platinum", STAR_PLATINUM_GOKU_UI_SKIN, "Goku UI", "star_platinum/star_platinum.goku_ui/goku_ui.png")
                    .hair("star_platinum/star_platinum.goku_ui/goku_ui_hair.png").preview("goku_ui.png", 436, 855).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("star_platinum", STAR_PLATINUM_LUFFY_G4_SKIN, "Luffy G4", "star_platinum/star_platinum.luffyg4/luffyg4.png")
                    .hair("star_platinum/star_platinum.luffyg4/luffyg4_hair.png").preview("luffyg4.png", 526, 816).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("star_platinum", STAR_PLATINUM_JOTARO_SKIN, "Jotaro", "star_platinum/star_platinum.jotaro/jotaro.png")
                    .hair("star_platinum/star_platinum.jotaro/jotaro_hair.png").model(STAR_PLATINUM_JOTARO_MODEL).preview("jotaro.png", 408, 708).credit(CREDIT_PIXELFOX, CREDIT_BRUSHOWL).build(),
            publicSkin("star_platinum", STAR_PLATINUM_JOTARO_MANGA_SKIN, "Jotaro Manga", "star_platinum/star_platinum.jotaro_manga/jotaro_manga.png")
                    .hair("star_platinum/star_platinum.jotaro_manga/jotaro_manga_hair.png").model(STAR_PLATINUM_JOTARO_MANGA_MODEL).preview("jotaro_manga.png", 487, 829).credit(CREDIT_PIXELFOX, CREDIT_BRUSHOWL).build(),
            publicSkin("star_platinum", STAR_PLATINUM_JOTARO_P4_SKIN, "Jotaro P4", "star_platinum/star_platinum.jotaro_p4/jotaro_p4.png")
                    .hair("star_platinum/star_platinum.jotaro_p4/jotaro_p4_hair.png").model(STAR_PLATINUM_JOTARO_P4_MODEL).preview("jotaro_p4.png", 487, 831).credit(CREDIT_PIXELFOX, CREDIT_BRUSHOWL).build(),
            publicSkin("star_platinum", STAR_PLATINUM_JOTARO_P6_SKIN, "Jotaro P6", "star_platinum/star_platinum.jotaro_p6/jotaro_p6.png")
                    .hair("star_platinum/star_platinum.jotaro_p6/jotaro_p6_hair.png").model(STAR_PLATINUM_JOTARO_P6_MODEL).preview("jotaro_p6.png", 487, 831).credit(CREDIT_PIXELFOX, CREDIT_BRUSHOWL).build(),
            privateSkin("star_platinum", STAR_PLATINUM_STAR_FLATINUM_SKIN, "Star Flatinum", null)
                    .animation(STAR_PLATINUM_STAR_FLATINUM_ANIMATION)
                    .credit(CREDIT_PIXELFOX)
                    .build(),
            publicSkin("star_platinum", STAR_PLATINUM_HFTF_SKIN, "HFTF", "star_platinum/star_platinum.hftf/hftf.png").preview("hftf.png", 451, 889).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("star_platinum", STAR_PLATINUM_RED_SKIN, "Red", "star_platinum/star_platinum.red/red.png").hair("star_platinum/star_platinum.red/red_hair.png").preview("red.png", 451, 889).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("star_platinum", STAR_PLATINUM_MUSTARD_SKIN, "Mustard", "star_platinum/star_platinum.mustard/mustard.png")
                    .hair("star_platinum/star_platinum.mustard/mustard_hair.png").preview("mustard.png", 437, 864).credit(CREDIT_PIXELFOX).build(),
            publicSkin("star_platinum", STAR_PLATINUM_STAR_DIAMOND_SKIN, "Star Diamond", "star_platinum/star_platinum.star_diamond/star_diamond.png").preview("star_diamond.png", 445, 888).credit(CREDIT_PIXELFOX).build(),
            publicSkin("star_platinum", STAR_PLATINUM_STAR_EXPERIENCE_SKIN, "Star Experience", "star_platinum/star_platinum.star_experience/star_experience.png").preview("star_experience.png", 445, 888).credit(CREDIT_PIXELFOX).build(),
            publicSkin("star_platinum", STAR_PLATINUM_STAR_TUSK_SKIN, "Star Tusk", "star_platinum/star_platinum.star_tusk/star_tusk.png").preview("star_tusk.png", 438, 870).credit(CREDIT_PIXELFOX).build(),
            publicSkin("star_platinum", STAR_PLATINUM_STAR_WET_SKIN, "Star Wet", "star_platinum/star_platinum.star_wet/star_wet.png").preview("star_wet.png", 437, 872).credit(CREDIT_PIXELFOX).build(),
            privateSkin("star_platinum", STAR_PLATINUM_ROUNDABOUT_SKIN, "Roundabout SP", "star_platinum/star_platinum.roundabout_sp/roundabout_sp.png", "PixelF0x")
                    .model(STAR_PLATINUM_ROUNDABOUT_MODEL).preview("roundabout_sp.png", 498, 872).credit(CREDIT_PIXELFOX).build(),
            publicSkin("star_platinum", STAR_PLATINUM_MY_WIFE_IS_BI_SKIN, "My Wife is Bi", "star_platinum/star_platinum.my_wife_is_bi/my_wife_is_bi.png")
                    .model(STAR_PLATINUM_MY_WIFE_IS_BI_MODEL)
                    .preview("my_wife_is_bi.png", 415, 835)
                    .credit(CREDIT_PIXELFOX)
                    .build(),
            publicSkin("star_platinum_the_world", SPTW_GOKU_SKIN, "Goku", "star_platinum_the_world/star_platinum_the_world.goku/goku.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.goku/goku_hair.png").preview("goku.png", 524, 758).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("star_platinum_the_world", SPTW_GOKU_SS1_SKIN, "Goku SS1", "star_platinum_the_world/star_platinum_the_world.goku_ss1/goku_ss1.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.goku_ss1/goku_ss1_hair.png").preview("goku_ss1.png", 436, 855).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("star_platinum_the_world", SPTW_GOKU_SSB_SKIN, "Goku SSB", "star_platinum_the_world/star_platinum_the_world.goku_ssb/goku_ssb.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.goku_ssb/goku_ssb_hair.png").preview("goku_ssb.png", 436, 855).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("star_platinum_the_world", SPTW_GOKU_UI_SKIN, "Goku UI", "star_platinum_the_world/star_platinum_the_world.goku_ui/goku_ui.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.goku_ui/goku_ui_hair.png").preview("goku_ui.png", 436, 855).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("star_platinum_the_world", SPTW_LUFFY_G4_SKIN, "Luffy G4", "star_platinum_the_world/star_platinum_the_world.luffyg4/luffyg4.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.luffyg4/luffyg4_hair.png").preview("luffyg4.png", 526, 816).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("star_platinum_the_world", SPTW_JOTARO_SKIN, "Jotaro", "star_platinum_the_world/star_platinum_the_world.jotaro/jotaro.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.jotaro/jotaro_hair.png").model(SPTW_JOTARO_MODEL).preview("jotaro.png", 408, 708).credit(CREDIT_PIXELFOX, CREDIT_BRUSHOWL).build(),
            publicSkin("star_platinum_the_world", SPTW_JOTARO_MANGA_SKIN, "Jotaro Manga", "star_platinum_the_world/star_platinum_the_world.jotaro_manga/jotaro_manga.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.jotaro_manga/jotaro_manga_hair.png").model(SPTW_JOTARO_MANGA_MODEL).preview("jotaro_manga.png", 487, 829).credit(CREDIT_PIXELFOX, CREDIT_BRUSHOWL).build(),
            publicSkin("star_platinum_the_world", SPTW_JOTARO_P4_SKIN, "Jotaro P4", "star_platinum_the_world/star_platinum_the_world.jotaro_p4/jotaro_p4.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.jotaro_p4/jotaro_p4_hair.png").model(SPTW_JOTARO_P4_MODEL).preview("jotaro_p4.png", 487, 831).credit(CREDIT_PIXELFOX, CREDIT_BRUSHOWL).build(),
            publicSkin("star_platinum_the_world", SPTW_JOTARO_P6_SKIN, "Jotaro P6", "star_platinum_the_world/star_platinum_the_world.jotaro_p6/jotaro_p6.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.jotaro_p6/jotaro_p6_hair.png").model(SPTW_JOTARO_P6_MODEL).preview("jotaro_p6.png", 487, 831).credit(CREDIT_PIXELFOX, CREDIT_BRUSHOWL).build(),
            publicSkin("star_platinum_the_world", SPTW_RED_SKIN, "Red", "star_platinum_the_world/star_platinum_the_world.red/red.png").hair("star_platinum_the_world/star_platinum_the_world.red/red_hair.png").preview("red.png", 451, 889).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("star_platinum_the_world", SPTW_MUSTARD_SKIN, "Mustard", "star_platinum_the_world/star_platinum_the_world.mustard/mustard.png")
                    .hair("star_platinum_the_world/star_platinum_the_world.mustard/mustard_hair.png").preview("mustard.png", 437, 864).credit(CREDIT_PIXELFOX).build(),
            publicSkin("star_platinum_the_world", SPTW_STAR_DIAMOND_SKIN, "Star Diamond", "star_platinum_the_world/star_platinum_the_world.star_diamond/star_diamond.png").preview("star_diamond.png", 445, 888).credit(CREDIT_PIXELFOX).build(),
            publicSkin("star_platinum_the_world", SPTW_STAR_EXPERIENCE_SKIN, "Star Experience", "star_platinum_the_world/star_platinum_the_world.star_experience/star_experience.png").preview("star_experience.png", 445, 888).credit(CREDIT_PIXELFOX).build(),
            publicSkin("star_platinum_the_world", SPTW_STAR_TUSK_SKIN, "Star Tusk", "star_platinum_the_world/star_platinum_the_world.star_tusk/star_tusk.png").preview("star_tusk.png", 438, 870).credit(CREDIT_PIXELFOX).build(),
            publicSkin("star_platinum_the_world", SPTW_STAR_WET_SKIN, "Star Wet", "star_platinum_the_world/star_platinum_the_world.star_wet/star_wet.png").preview("star_wet.png", 437, 872).credit(CREDIT_PIXELFOX).build(),
            publicSkin("star_platinum_the_world", SPTW_HFTF_SKIN, "HFTF", "star_platinum_the_world/star_platinum_the_world.hftf/hftf.png").preview("hftf.png", 451, 889).credit(CREDIT_BRUSHOWL).build(),
            privateSkin("star_platinum_the_world", SPTW_ROUNDABOUT_SKIN, "Roundabout SPTW", "star_platinum_the_world/star_platinum_the_world.roundabout_sptw/roundabout_sptw.png", "PixelF0x")
                    .model(SPTW_ROUNDABOUT_MODEL).preview("roundabout_sptw.png", 498, 872).credit(CREDIT_PIXELFOX).build(),
            publicSkin("star_platinum_the_world", SPTW_MY_WIFE_IS_BI_SKIN, "My Wife is Bi SPTW", "star_platinum_the_world/star_platinum_the_world.my_wife_is_bi_sptw/my_wife_is_bi_sptw.png")
                    .model(SPTW_MY_WIFE_IS_BI_MODEL).preview("my_wife_is_bi_sptw.png", 511, 829).credit(CREDIT_PIXELFOX).build(),
            publicSkin("killer_queen", 4, "Garfield", "killer_queen/killer_queen.garfield/garfield.png").preview("garfield.png", 396, 731).credit(CREDIT_PIXELFOX).joke().build(),
            privateSkin("killer_queen", 5, "Owl Near A Pond", "killer_queen/killer_queen.owlnearapond/owlnearapond.png", "owlnearapond").build(),
            publicSkin("killer_queen", 6, "JJL", "killer_queen/killer_queen.jjl/jjl.png").preview("jjl.png", 482, 803).credit(CREDIT_PIXELFOX).build(),
            publicSkin("killer_queen", 7, "Araki", "killer_queen/killer_queen.araki/araki.png").preview("araki.png", 479, 798).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("killer_queen", KILLER_QUEEN_CREEPER_SKIN, "Creeper", "killer_queen/killer_queen.creeper/creeper.png")
                    .model(KILLER_QUEEN_CREEPER_MODEL).preview("creeper.png", 334, 802).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("killer_queen", KILLER_QUEEN_REX_SPLODE_SKIN, "Rex Splode", "killer_queen/killer_queen.rex_splode/red_splode.png").preview("red_splode.png", 478, 796).credit(CREDIT_PIXELFOX).build(),
            publicSkin("killer_queen_bites_the_dust", 4, "Garfield", "killer_queen_bites_the_dust/kqbtd.garfield/garfield.png").preview("garfield.png", 396, 731).credit(CREDIT_PIXELFOX).joke().build(),
            privateSkin("killer_queen_bites_the_dust", 5, "Owl Near A Pond", "killer_queen_bites_the_dust/kqbtd.owlnearapond/owlnearapond.png", "owlnearapond").build(),
            publicSkin("killer_queen_bites_the_dust", 6, "JJL", "killer_queen_bites_the_dust/kqbtd.jjl/skin2.png").preview("jjl.png", 482, 803).credit(CREDIT_PIXELFOX).build(),
            publicSkin("killer_queen_bites_the_dust", 7, "Araki", "killer_queen_bites_the_dust/kqbtd.araki/araki.png").preview("araki.png", 479, 798).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("killer_queen_bites_the_dust", KQBTD_SLOOF_AND_WOOTER_SKIN, "Sloof and Wooter", "killer_queen_bites_the_dust/kqbtd.sloof_and_wooter/default.png")
                    .layer("eyes", "killer_queen_bites_the_dust/kqbtd.sloof_and_wooter/eyes.png").preview("sloof_and_wooter.png", 424, 865).credit(CREDIT_BRUSHOWL).joke().build(),
            publicSkin("killer_queen_bites_the_dust", KQBTD_CREEPER_SKIN, "Creeper", "killer_queen_bites_the_dust/kqbtd.creeper/creeper.png")
                    .model(KQBTD_CREEPER_MODEL).preview("creeper.png", 334, 802).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("killer_queen_bites_the_dust", KQBTD_REX_SPLODE_SKIN, "Rex Splode", "killer_queen_bites_the_dust/kqbtd.rex_splode/red_splode.png").preview("red_splode.png", 478, 796).credit(CREDIT_PIXELFOX).build(),
            publicSkin("killer_queen_alternate_universe", KILLER_QUEEN_AU_GARFIELD_SKIN, "Garfield: AU", "killer_queen_alternate_universe/kqau.garfieldau/garfieldau.png")
                    .preview("garfieldau.png", 464, 804).credit(CREDIT_PIXELFOX).joke().build(),
            privateSkin("king_crimson", KING_CRIMSON_BOBNOOB0202_SKIN, "Kitmoss7171", "king_crimson/king_crimson.kitmoss7171/kitmoss7171.png", "kitmoss7171").build(),
            publicSkin("king_crimson", KING_CRIMSON_EXEGGUTOR_SKIN, "Exeggutor", "king_crimson/king_crimson.exeggutor/exeggutor.png")
                    .model(KING_CRIMSON_EXEGGUTOR_MODEL).animation(KING_CRIMSON_EXEGGUTOR_ANIMATION).preview("exeggutor.png", 407, 848).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("king_crimson", KING_CRIMSON_CONCEPT_SKIN, "Concept", "king_crimson/king_crimson.concept/concept.png").preview("concept.png", 421, 871).credit(CREDIT_QU1LL).build(),
            publicSkin("king_crimson", KING_CRIMSON_DOUBLE_SKIN, "Double", "king_crimson/king_crimson.double/double.png").preview("double.png", 421, 382).credit(CREDIT_QU1LL).build(),
            publicSkin("king_crimson", KING_CRIMSON_SHADOW_SKIN, "Shadow", "king_crimson/king_crimson.shadow/shadow.png").preview("shadow.png", 422, 861).credit(CREDIT_PIXELFOX).build(),
            publicSkin("king_crimson", KING_CRIMSON_VINEGAR_SKIN, "Vinegar", "king_crimson/king_crimson.vinegar/vinegar.png").preview("vinegar.png", 422, 861).credit(CREDIT_PIXELFOX).build(),
            publicSkin("king_crimson", KING_CRIMSON_TEAL_SKIN, "Teal", "king_crimson/king_crimson.teal/teal.png").preview("teal.png", 459, 889).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("made_in_heaven", 4, "Rainbow Dash", "made_in_heaven/made_in_heaven.rainbow_dash/rainbow_dash.png").preview("rainbow_dash.png", 606, 876).credit(CREDIT_DOTTO).joke().build(),
            privateSkin("magicians_red", 4, "Yorvanel", "magicians_red/magicians_red.yorvanel/yorvanel.png", "yorvanel").build(),
            privateSkin("magicians_red", 5, "Yorvanel 2", "magicians_red/magicians_red.yorvanel2/yorvanel2.png", "yorvanel").build(),
            privateSkin("metallica", 4, "Plumvane4420", "metallica/metallica.plumvane4420/plumvane4420.png", "Plumvane4420").build(),
            privateSkin("metallica", 5, "Plumvane44201", "metallica/metallica.plumvane44201/plumvane44201.png", "Plumvane4420").build(),
            publicSkin("metallica", METALLICA_GOLDEN_SKIN, "Golden Metallica", "metallica/metallica.golden/golden.png").preview("golden.png", 591, 773).credit(CREDIT_OLAFMERROWIN).build(),
            publicSkin("mandom", MANDOM_MOODY_BLUES_SKIN, "Moody Blues", "mandom/mandom.moody_blues/moody_blues.png")
                    .model(MANDOM_MOODY_BLUES_MODEL)
                    .animation(MANDOM_MOODY_BLUES_ANIMATION)
                    .preview("moody_blues.png", 608, 821)
                    .credit(CREDIT_PIXELFOX)
                    .build(),
            publicSkin("mandom", MANDOM_FLOWEY_SKIN, "Flowey", "mandom/mandom.flowey/flowey.png")
                    .model(MANDOM_FLOWEY_MODEL)
                    .preview("flowey.png", 629, 781)
                    .credit(CREDIT_LINDOKER)
                    .joke()
                    .build(),
            publicSkin("november_rain", NOVEMBER_RAIN_MANGA_SKIN, "Manga", "november_rain/november_rain.manganr/manganr.png").preview("manganr.png", 553, 713).credit(CREDIT_PIXELFOX).build(),
            publicSkin("november_rain", NOVEMBER_RAIN_CRAZY_RAIN_SKIN, "Crazy Rain", "november_rain/november_rain.crazy_rain/crazy_rain.png").preview("crazy_rain.png", 644, 830).credit(CREDIT_PIXELFOX).build(),
            publicSkin("november_rain", NOVEMBER_RAIN_GOLD_RAIN_SKIN, "Gold Rain", "november_rain/november_rain.gold_rain/gold_rain.png").preview("gold_rain.png", 644, 830).credit(CREDIT_PIXELFOX).build(),
            publicSkin("november_rain", NOVEMBER_RAIN_SOFT_RAIN_SKIN, "Soft Rain", "november_rain/november_rain.soft_rain/soft_rain.png").preview("soft_rain.png", 644, 830).credit(CREDIT_PIXELFOX).build(),
            publicSkin("november_rain", NOVEMBER_RAIN_STAR_RAIN_SKIN, "Star Rain", "november_rain/november_rain.star_rain/star_rain.png").preview("star_rain.png", 644, 830).credit(CREDIT_PIXELFOX).build(),
            publicSkin("november_rain", NOVEMBER_RAIN_STONE_RAIN_SKIN, "Stone Rain", "november_rain/november_rain.stone_rain/stone_rain.png").preview("stone_rain.png", 644, 830).credit(CREDIT_PIXELFOX).build(),
            publicSkin("november_rain", NOVEMBER_RAIN_TUSK_RAIN_SKIN, "Tusk Rain", "november_rain/november_rain.tusk_rain/tusk_rain.png").preview("tusk_rain.png", 644, 830).credit(CREDIT_PIXELFOX).build(),
            publicSkin("purple_haze", PURPLE_HAZE_BIRKIN_SKIN, "Birkin", "purple_haze/purple_haze.birkin/birkin.png")
                    .model(PURPLE_HAZE_BIRKIN_MODEL).preview("birkin.png", 820, 822).credit(CREDIT_GREY_JAR).build(),
            publicSkin("purple_haze", PURPLE_HAZE_IRON_GOLEM_SKIN, "Iron Golem", "purple_haze/purple_haze.iron_golem/iron_golem.png")
                    .model(PURPLE_HAZE_IRON_GOLEM_MODEL).preview("iron_golem.png", 799, 850).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("purple_haze", PURPLE_HAZE_MAHORAGA_SKIN, "Mahoraga", "purple_haze/purple_haze.mahoraga/mahoraga.png")
                    .model(PURPLE_HAZE_MAHORAGA_MODEL).animation(PURPLE_HAZE_MAHORAGA_ANIMATION).preview("mahoraga.png", 528, 858).credit(CREDIT_COBALT3011_UNDERSCORE).build(),
            publicSkin("purple_haze_distortion", PURPLE_HAZE_DISTORTION_BIRKIN_SKIN, "Birkin", "purple_haze_distortion/phd.birkin/birkin.png")
                    .model(PURPLE_HAZE_DISTORTION_BIRKIN_MODEL).preview("birkin.png", 820, 822).credit(CREDIT_GREY_JAR).build(),
            publicSkin("purple_haze_distortion", PURPLE_HAZE_DISTORTION_IRON_GOLEM_SKIN, "Iron Golem", "purple_haze_distortion/phd.iron_golem/iron_golem.png")
                    .model(PURPLE_HAZE_DISTORTION_IRON_GOLEM_MODEL).preview("iron_golem.png", 799, 850).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("purple_haze_distortion", PURPLE_HAZE_DISTORTION_MAHORAGA_SKIN, "Mahoraga", "purple_haze_distortion/phd.mahoraga/mahoraga.png")
                    .model(PURPLE_HAZE_DISTORTION_MAHORAGA_MODEL).animation(PURPLE_HAZE_DISTORTION_MAHORAGA_ANIMATION).preview("mahoraga.png", 528, 858).credit(CREDIT_COBALT3011_UNDERSCORE).build(),
            publicSkin("shadow_the_world", 4, "Gojo", "shadow_the_world/shadow_the_world.gojo/gojo.png")
                    .shade("shadow_the_world/shadow_the_world.gojo/shade_gojo.png").preview("gojo.png", 723, 725).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("shadow_the_world", 5, "Nonshadow", "shadow_the_world/shadow_the_world.nonshadow/nonshadow.png")
                    .shade("shadow_the_world/shadow_the_world.nonshadow/shade_nonshadow.png").preview("nonshadow.png", 822, 873).credit(CREDIT_PIXELFOX).build(),
            privateSkin("the_hand", THE_HAND_SUBSETGAMING_SKIN, "PixelFox", "the_hand/the_hand.pixelfox/pixelfox.png", "pixelf0x")
                    .layer("erase", "the_hand/the_hand.pixelfox/erase.pixelfox.png")
                    .layer("erase_outer", "the_hand/the_hand.pixelfox/erase_outer.pixelfox.png")
                    .preview("pixelfox.png", 587, 835)
                    .credit(CREDIT_PIXELFOX)
                    .build(),
            publicSkin("the_hand", THE_HAND_EGYPTIAN_SKIN, "Egyptian", "the_hand/the_hand.egyptian/egyptian.png")
                    .model(THE_HAND_EGYPTIAN_MODEL)
                    .layer("erase", "the_hand/the_hand.egyptian/erase.egyptian.png")
                    .layer("erase_outer", "the_hand/the_hand.egyptian/erase_outer.egyptian.png")
                    .preview("egyptian.png", 587, 838)
                    .credit(CREDIT_LINDOKER)
                    .build(),
            privateSkin("the_sun", THE_SUN_ACCURATE_SKIN, "Accurate", "the_sun/the_sun.accurate/accurate.png")
                    .layer("glow", "the_sun/the_sun.accurate/glow.accurate.png")
                    .credit(CREDIT_BRUSHOWL)
                    .build(),
            publicSkin("the_world", 4, "Ultimate", "the_world/the_world.ultimate/ultimate.png").preview("ultimate.png", 412, 628).credit(CREDIT_PIXELFOX).build(),
            publicSkin("the_world", 5, "Greatest High", "the_world/the_world.greatest_high/greatest_high.png").preview("greatest_high.png", 479, 885).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("the_world", 6, "The Hand", "the_world/the_world.the_hand/the_hand.png")
                    .model(THE_WORLD_THE_HAND_MODEL)
                    .animation(THE_WORLD_THE_HAND_ANIMATION)
                    .preview("the_hand.png", 470, 887)
                    .credit(CREDIT_PIXELFOX)
                    .build(),
            publicSkin("the_world", 7, "Inverted", "the_world/the_world.inverted/inverted.png").preview("inverted.png", 483, 873).credit(CREDIT_PIXELFOX).build(),
            publicSkin("the_world", THE_WORLD_HFTF_SKIN, "HFTF", "the_world/the_world.hftf2/hftf2.png").preview("hftf2.png", 486, 887).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("the_world", THE_WORLD_CDTW_SKIN, "Crazy Diamond: The World", "the_world/the_world.cdtw/cdtw.png").preview("cdtw.png", 486, 887).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("the_world", THE_WORLD_MANGA_SKIN, "Manga", "the_world/the_world.mangatw/mangatw.png").preview("mangatw.png", 458, 824).credit(CREDIT_PIXELFOX).build(),
            publicSkin("the_world", THE_WORLD_AGOGO_SKIN, "A-GO!GO!", "the_world/the_world.agogo/agogo.png").preview("agogo.png", 457, 816).credit(CREDIT_PIXELFOX).build(),
            publicSkin("the_world", THE_WORLD_WHATSAPP_SKIN, "Whatsapp", "the_world/the_world.whatsapp/whatsapp.png")
                    .model(THE_WORLD_WHATSAPP_MODEL)
                    .preview("whatsapp.png", 483, 877)
                    .credit(CREDIT_KA_LVO)
                    .joke()
                    .build(),
            publicSkin("the_world", THE_WORLD_DIDDY_SKIN, "Diddy", "the_world/the_world.diddy/diddy.png")
                    .model(THE_WORLD_DIDDY_MODEL)
                    .animation(THE_WORLD_DIDDY_ANIMATION)
                    .preview("diddy.png", 601, 883)
                    .credit(CREDIT_KA_LVO)
                    .joke()
                    .build(),
            publicSkin("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_ANIME_PREDICTION_SKIN, "Anime Prediction", "the_world_high_voltage/twhv.anime_prediction/anime_prediction.png").preview("anime_prediction.png", 360, 866).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_MAGICA_SKIN, "Magica", "the_world_high_voltage/twhv.magica/magica.png").preview("magica.png", 360, 866).credit(CREDIT_QU1LL).build(),
            privateSkin("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_HIGH_VOLTAGE_SKIN, "High Voltage", "the_world_high_voltage/twhv.high_voltage/high_voltage.png", "PixelF0x")
                    .model(THE_WORLD_HIGH_VOLTAGE_HIGH_VOLTAGE_MODEL)
                    .layer("outline", "the_world_high_voltage/twhv.high_voltage/high_voltage_outline.png")
                    .build(),
            publicSkin("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_CODEX_SKIN, "Codex", "the_world_high_voltage/twhv.codex/codex.png").preview("codex.png", 357, 843).credit(CREDIT_PIXELFOX).build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_RETRO_SKIN, "Retro TWOH", "the_world_over_heaven/twoh.retro_twoh/retro_twoh.png").preview("retrotwoh.png", 403, 713).credit(CREDIT_PIXELFOX).build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_SKIN, "SP:TWOH (Old)", "the_world_over_heaven/twoh.sptwoh/skin3.png")
                    .model(TWOH_SPTWOH_MODEL).layer("twoh_eyes", "the_world_over_heaven/twoh.sptwoh/eyes.png").knife(TWOH_SPTWOH_KNIFE_MODEL, "the_world_over_heaven/twoh.sptwoh/knife.png").preview("sptwoh.png", 542, 856).credit(CREDIT_COBALT3011).build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_V2_SKIN, "SP:TWOH", "the_world_over_heaven/twoh.sptwohv2/skin3.png")
                    .model(TWOH_SPTWOH_V2_MODEL).layer("twoh_eyes", "the_world_over_heaven/twoh.sptwohv2/eyes.png").knife(TWOH_SPTWOH_V2_KNIFE_MODEL, "the_world_over_heaven/twoh.sptwohv2/knife.png").preview("sptwohv2.png", 542, 856).credit(CREDIT_COBALT3011).build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_GOLD_SKIN, "SP:TWOH (Gold)", "the_world_over_heaven/twoh.sptwohgold/sptwohgold.png")
                    .model(TWOH_SPTWOH_GOLD_MODEL).knife(TWOH_SPTWOH_GOLD_KNIFE_MODEL, "the_world_over_heaven/twoh.sptwohgold/knife.png").preview("sptwohgold.png", 567, 893).credit(CREDIT_COBALT3011).build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_DIAMOND_SKIN, "SP:TWOH (Diamond)", "the_world_over_heaven/twoh.sptwohdiamond/sptwohdiamond.png")
                    .model(TWOH_SPTWOH_DIAMOND_MODEL).knife(TWOH_SPTWOH_DIAMOND_KNIFE_MODEL, "the_world_over_heaven/twoh.sptwohdiamond/knife.png").preview("sptwohdiamond.png", 567, 893).credit(CREDIT_COBALT3011).build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_NOOB_SKIN, "Noob", "the_world_over_heaven/twoh.noob/noob.png")
                    .layer("twoh_eyes", "the_world_over_heaven/twoh.noob/noob.eyes.png").preview("noob.png", 679, 884).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_JOHN_ROD_SKIN, "John Rod", "the_world_over_heaven/twoh.john_rod/john_rod.png")
                    .model(TWOH_JOHN_ROD_MODEL)
                    .animation(TWOH_JOHN_ROD_ANIMATION)
                    .layer("twoh_eyes", "the_world_over_heaven/twoh.john_rod/john_rod.png")
                    .preview("john_rod.png", 473, 835)
                    .credit(CREDIT_PIXELFOX)
                    .joke()
                    .build(),
            publicSkin("tusk_act_4", TUSK_ACT_4_HLVRAI_SKIN, "HLVRAI", "tusk_act_4/tusk_act_4.hlvrai/hlvrai.png").model(TUSK_ACT_4_HLVRAI_MODEL).preview("hlvrai.png", 618, 826).credit(CREDIT_PIXELFOX).joke().build(),
            publicSkin("tusk_act_4", TUSK_ACT_4_TUSK_DIAMOND_SKIN, "Tusk Diamond", "tusk_act_4/tusk_act_4.tusk_diamond/tusk_diamond.png").preview("tusk_diamond.png", 845, 852).credit(CREDIT_PIXELFOX).build(),
            publicSkin("tusk_act_4", TUSK_ACT_4_TUSK_EXPERIENCE_SKIN, "Tusk Experience", "tusk_act_4/tusk_act_4.tusk_experience/tusk_experience.png").preview("tusk_experience.png", 847, 863).credit(CREDIT_PIXELFOX).build(),
            publicSkin("tusk_act_4", TUSK_ACT_4_TUSK_PLATINUM_SKIN, "Tusk Platinum", "tusk_act_4/tusk_act_4.tusk_platinum/tusk_platinum.png")
                    .model(TUSK_ACT_4_TUSK_PLATINUM_MODEL).preview("tusk_platinum.png", 783, 825).credit(CREDIT_PIXELFOX).build(),
            publicSkin("white_snake", WHITE_SNAKE_GOLDEN_COBRA_SKIN, "Golden Cobra", "white_snake/white_snake.golden_cobra/golden_cobra.png").preview("golden_cobra.png", 440, 831).credit(CREDIT_BRUSHOWL).build(),
            publicSkin("white_snake", WHITE_SNAKE_DEIMOS_SKIN, "Deimos", "white_snake/white_snake.deimos/deimos.png").model(WHITE_SNAKE_DEIMOS_MODEL).preview("deimos.png", 426, 832).credit(CREDIT_DOTTO).build(),
            publicSkin("white_snake", WHITE_SNAKE_MR_X_SKIN, "Mr. X", "white_snake/white_snake.mr_x/mr_x.png").model(WHITE_SNAKE_MR_X_MODEL).preview("mr_x.png", 410, 862).credit(CREDIT_GREY_JAR).build());

    /**
     * Static fields initialize top to bottom, so this must stay below DECLARED_SKINS and above the
     * three fields that read it. Sorting by raw stand id string, then skin id, gives the indexes
     * and KNOWN_USAGE_KEYS a fixed input order however DECLARED_SKINS is arranged.
     */
    private static final List<AdditionalSkin> SKINS = DECLARED_SKINS.stream()
            .sorted(Comparator.comparing(AdditionalSkin::standId).thenComparingInt(AdditionalSkin::skin))
            .toList();
    /**
     * Per-stand lists for menus, each re-sorted by display name inside indexSkinsByStand. The keys
     * are normalized stand keys such as starplatinumtheworld, not raw ids, so callers must look
     * them up through standKey.
     */
    private static final Map<String, List<AdditionalSkin>> SKINS_BY_STAND = indexSkinsByStand(SKINS);
    /**
     * Exact lookup table behind skinFor: normalized stand key, then skin id, to one entry. If two
     * declared entries normalize to the same stand key and id, the later one in SKINS order
     * replaces the earlier without any error.
     */
    private static final Map<String, Map<Integer, AdditionalSkin>> SKINS_BY_STAND_AND_SKIN = indexSkinsByStandAndSkin(SKINS);
    /**
     * A key's position in this list is its newness rank. indexNewestRanks gives the first key the
     * list size and the last key 1, so putting a new skin at the top makes it the newest without
     * renumbering anything else. Keys missing from this list rank 0 in newestOrder.
     */
    private static final List<String> NEWEST_SKIN_USAGE_KEYS = List.of(
            usageKey("gold_experience", GOLD_EXPERIENCE_HEAVEN_SPIRIT_SKIN),
            usageKey("gold_experience", GOLD_EXPERIENCE_STICKY_EXPERIENCE_SKIN),
            usageKey("aerosmith", AEROSMITH_CAP_DEFAULT_SKIN),
            usageKey("aerosmith", AEROSMITH_CAP_MANGA_SKIN),
            usageKey("aerosmith", AEROSMITH_CAP_ARCADE_SKIN),
            usageKey("aerosmith", AEROSMITH_CAP_OVA_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_MY_WIFE_IS_BI_SKIN),
            usageKey("star_platinum_the_world", SPTW_MY_WIFE_IS_BI_SKIN),
            usageKey("killer_queen_alternate_universe", KILLER_QUEEN_AU_GARFIELD_SKIN),
            usageKey("the_world", THE_WORLD_DIDDY_SKIN),
            usageKey("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_HIGH_VOLTAGE_SKIN),
            usageKey("the_world", THE_WORLD_WHATSAPP_SKIN),
            usageKey("c_moon", C_MOON_MISSING_SKIN),
            usageKey("purple_haze", PURPLE_HAZE_MAHORAGA_SKIN),
            usageKey("purple_haze_distortion", PURPLE_HAZE_DISTORTION_MAHORAGA_SKIN),
            usageKey("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_CODEX_SKIN),
            usageKey("gold_experience", GOLD_EXPERIENCE_FARMER_SKIN),
            usageKey("gold_experience", GOLD_EXPERIENCE_PILLAGER_SKIN),
            usageKey("gold_experience", GOLD_EXPERIENCE_LIBRARIAN_SKIN),
            usageKey("gold_experience", GOLD_EXPERIENCE_DESERT_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_ROUNDABOUT_SKIN),
            usageKey("star_platinum_the_world", SPTW_ROUNDABOUT_SKIN),
            usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_JOHN_ROD_SKIN),
            usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_NOOB_SKIN),
            usageKey("silver_chariot", SILVER_CHARIOT_ROARING_KNIGHT_SKIN),
            usageKey("white_snake", WHITE_SNAKE_MR_X_SKIN),
            usageKey("white_snake", WHITE_SNAKE_DEIMOS_SKIN),
            usageKey("killer_queen", KILLER_QUEEN_REX_SPLODE_SKIN),
            usageKey("killer_queen_bites_the_dust", KQBTD_REX_SPLODE_SKIN),
            usageKey("the_world", THE_WORLD_AGOGO_SKIN),
            usageKey("king_crimson", KING_CRIMSON_TEAL_SKIN),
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
            usageKey("november_rain", NOVEMBER_RAIN_MANGA_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_CRAZY_RAIN_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_GOLD_RAIN_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_SOFT_RAIN_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_STAR_RAIN_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_STONE_RAIN_SKIN),
            usageKey("november_rain", NOVEMBER_RAIN_TUSK_RAIN_SKIN),
            usageKey("the_world", THE_WORLD_MANGA_SKIN),
            usageKey("hierophant_green", HIEROPHANT_GREEN_HFTF_SKIN),
            usageKey("cream", CREAM_WITHERED_FREDDY_SKIN),
            usageKey("crazy_diamond", CRAZY_DIAMOND_TSUNADE_SKIN),
            usageKey("crazy_diamond", CRAZY_DIAMOND_CRAZY_RUBY_SKIN),
            usageKey("crazy_diamond", CRAZY_DIAMOND_CRAZY_WET_SKIN),
            usageKey("crazy_diamond_sub", CRAZY_DIAMOND_TSUNADE_SKIN),
            usageKey("crazy_diamond_sub", CRAZY_DIAMOND_CRAZY_RUBY_SKIN),
            usageKey("crazy_diamond_sub", CRAZY_DIAMOND_CRAZY_WET_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_STAR_DIAMOND_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_STAR_EXPERIENCE_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_STAR_TUSK_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_STAR_WET_SKIN),
            usageKey("star_platinum_the_world", SPTW_STAR_DIAMOND_SKIN),
            usageKey("star_platinum_the_world", SPTW_STAR_EXPERIENCE_SKIN),
            usageKey("star_platinum_the_world", SPTW_STAR_TUSK_SKIN),
            usageKey("star_platinum_the_world", SPTW_STAR_WET_SKIN),
            usageKey("purple_haze", PURPLE_HAZE_BIRKIN_SKIN),
            usageKey("purple_haze", PURPLE_HAZE_IRON_GOLEM_SKIN),
            usageKey("purple_haze_distortion", PURPLE_HAZE_DISTORTION_BIRKIN_SKIN),
            usageKey("purple_haze_distortion", PURPLE_HAZE_DISTORTION_IRON_GOLEM_SKIN),
            usageKey("tusk_act_4", TUSK_ACT_4_HLVRAI_SKIN),
            usageKey("tusk_act_4", TUSK_ACT_4_TUSK_DIAMOND_SKIN),
            usageKey("tusk_act_4", TUSK_ACT_4_TUSK_EXPERIENCE_SKIN),
            usageKey("tusk_act_4", TUSK_ACT_4_TUSK_PLATINUM_SKIN),
            usageKey("killer_queen", KILLER_QUEEN_CREEPER_SKIN),
            usageKey("killer_queen_bites_the_dust", KQBTD_CREEPER_SKIN),
            usageKey("cream", CREAM_OVA_SKIN),
            usageKey("crazy_diamond", CRAZY_DIAMOND_NACHO_SKIN),
            usageKey("crazy_diamond_sub", CRAZY_DIAMOND_NACHO_SKIN),
            usageKey("d4c", D4C_DURACELL_SKIN),
            usageKey("d4c", D4C_CYBERFUNK_SKIN),
            usageKey("gold_experience_requiem", GER_HEXED_SKIN),
            usageKey("gold_experience_requiem", GER_GREEN_GROWTH_SKIN),
            usageKey("hierophant_green", HIEROPHANT_GREEN_LEAN_SKIN),
            usageKey("hierophant_green", HIEROPHANT_GREEN_FOREST_SKIN),
            usageKey("hierophant_green", HIEROPHANT_GREEN_BLEED_WHITE_SKIN),
            usageKey("silver_chariot", SILVER_CHARIOT_TUSK_ACT_4_SKIN),
            usageKey("silver_chariot", SILVER_CHARIOT_SAMURAI_SKIN),
            usageKey("silver_chariot", SILVER_CHARIOT_IZANGI_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_GOKU_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_LUFFY_G4_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_JOTARO_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_STAR_FLATINUM_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_HFTF_SKIN),
            usageKey("star_platinum", STAR_PLATINUM_RED_SKIN),
            usageKey("star_platinum_the_world", SPTW_GOKU_SKIN),
            usageKey("star_platinum_the_world", SPTW_LUFFY_G4_SKIN),
            usageKey("star_platinum_the_world", SPTW_JOTARO_SKIN),
            usageKey("star_platinum_the_world", SPTW_RED_SKIN),
            usageKey("star_platinum_the_world", SPTW_HFTF_SKIN),
            usageKey("killer_queen", 4),
            usageKey("killer_queen", 5),
            usageKey("killer_queen", 6),
            usageKey("killer_queen", 7),
            usageKey("killer_queen_bites_the_dust", 4),
            usageKey("killer_queen_bites_the_dust", 5),
            usageKey("killer_queen_bites_the_dust", 6),
            usageKey("killer_queen_bites_the_dust", 7),
            usageKey("killer_queen_bites_the_dust", KQBTD_SLOOF_AND_WOOTER_SKIN),
            usageKey("king_crimson", KING_CRIMSON_BOBNOOB0202_SKIN),
            usageKey("king_crimson", KING_CRIMSON_EXEGGUTOR_SKIN),
            usageKey("king_crimson", KING_CRIMSON_CONCEPT_SKIN),
            usageKey("king_crimson", KING_CRIMSON_DOUBLE_SKIN),
            usageKey("king_crimson", KING_CRIMSON_SHADOW_SKIN),
            usageKey("king_crimson", KING_CRIMSON_VINEGAR_SKIN),
            usageKey("made_in_heaven", 4),
            usageKey("magicians_red", 4),
            usageKey("magicians_red", 5),
            usageKey("metallica", 4),
            usageKey("metallica", 5),
            usageKey("metallica", METALLICA_GOLDEN_SKIN),
            usageKey("mandom", MANDOM_MOODY_BLUES_SKIN),
            usageKey("mandom", MANDOM_FLOWEY_SKIN),
            usageKey("shadow_the_world", 4),
            usageKey("shadow_the_world", 5),
            usageKey("the_hand", THE_HAND_SUBSETGAMING_SKIN),
            usageKey("the_hand", THE_HAND_EGYPTIAN_SKIN),
            usageKey("the_sun", THE_SUN_ACCURATE_SKIN),
            usageKey("the_world", 4),
            usageKey("the_world", 5),
            usageKey("the_world", 6),
            usageKey("the_world", 7),
            usageKey("the_world", THE_WORLD_HFTF_SKIN),
            usageKey("the_world", THE_WORLD_CDTW_SKIN),
            usageKey("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_ANIME_PREDICTION_SKIN),
            usageKey("the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_MAGICA_SKIN),
            usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_RETRO_SKIN),
            usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_SKIN),
            usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_V2_SKIN),
            usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_GOLD_SKIN),
            usageKey("the_world_over_heaven", THE_WORLD_OVER_HEAVEN_SPTWOH_DIAMOND_SKIN),
            usageKey("white_snake", WHITE_SNAKE_GOLDEN_COBRA_SKIN));
    /**
     * A key listed twice ends up with the rank of its later, lower position, because
     * indexNewestRanks overwrites as it walks forward through the list.
     */
    private static final Map<String, Integer> NEWEST_RANK_BY_USAGE_KEY = indexNewestRanks(NEWEST_SKIN_USAGE_KEYS);
    /**
     * Every usage key that some declared skin produces. isKnownUsageKey tests strings against this
     * set: for example theworld:6 is present, while theworld:3 is not.
     */
    private static final Set<String> KNOWN_USAGE_KEYS = SKINS.stream()
            .map(AdditionalSkin::usageKey)
            .collect(Collectors.toUnmodifiableSet());
    /**
     * Map.ofEntries throws IllegalArgumentException on a repeated key, so a duplicated usage key
     * here makes class initialization fail. Skins with no entry, such as those for c_moon or
     * the_sun, get null from auraColorFor. PRIVATE entries can have colors too, for example the
     * star_platinum entry at STAR_PLATINUM_ROUNDABOUT_SKIN.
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
            Map.entry(usageKey("silver_chariot", SILVER_CHARIOT_SAMURAI_SKIN), AuraColor.BLUE),
            Map.entry(usageKey("silver_chariot", SILVER_CHARIOT_IZANGI_SKIN), AuraColor.RED),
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
            Map.entry(usageKey("star_platinum", STAR_PLATINUM_MY_WIFE_IS_BI_SKIN), AuraColor.PINK),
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
            Map.entry(usageKey("star_platinum_the_world", SPTW_MY_WIFE_IS_BI_SKIN), AuraColor.PINK),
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
            Map.entry(usageKey("killer_queen_alternate_universe", KILLER_QUEEN_AU_GARFIELD_SKIN), AuraColor.PINK),
            Map.entry(usageKey("king_crimson", KING_CRIMSON_EXEGGUTOR_SKIN), AuraColor.RED),
            Map.entry(usageKey("king_crimson", KING_CRIMSON_CONCEPT_SKIN), AuraColor.PINK),
            Map.entry(usageKey("king_crimson", KING_CRIMSON_DOUBLE_SKIN), AuraColor.RED),
            Map.entry(usageKey("king_crimson", KING_CRIMSON_SHADOW_SKIN), AuraColor.PURPLE),
            Map.entry(usageKey("king_crimson", KING_CRIMSON_VINEGAR_SKIN), AuraColor.GREEN),
            Map.entry(usageKey("king_crimson", KING_CRIMSON_TEAL_SKIN), AuraColor.BLUE),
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
            Map.entry(usageKey("white_snake", WHITE_SNAKE_MR_X_SKIN), AuraColor.GRAY));

    /**
     * The class has only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private AdditionalStandSkins() {}

    /**
     * Passes no username, so a PRIVATE extra skin always counts as not selectable through this
     * overload.
     */
    public static boolean isSelectable(@Nullable StandType type, int skin) {
        return isSelectable(type, skin, null);
    }

    /**
     * A null type or a negative id is rejected first. Ids below the type's own skin count pass
     * without consulting the catalog, so built-in skins never depend on visibility. Higher ids
     * pass only if the catalog has an entry for this stand and id and canUse accepts the username.
     * Example: for a type with a skin count of 4, id 2 is true outright, id 4 is true for a public
     * entry, and id 4 of a private entry is true only for a listed user.
     */
    public static boolean isSelectable(@Nullable StandType type, int skin, @Nullable String username) {
        if (type == null || skin < 0) {
            return false;
        }
        if (skin < type.getData().getInfo().getSkinCount()) {
            return true;
        }
        return skinFor(type, skin)
                .filter(additionalSkin -> additionalSkin.canUse(username))
                .isPresent();
    }

    /**
     * True whenever the catalog has an entry for this stand and id, whatever its visibility. A
     * null type gives false because skinFor returns empty for it.
     */
    public static boolean isExtraSkin(@Nullable StandType type, int skin) {
        return skinFor(type, skin).isPresent();
    }

    /**
     * Reads the entry's joke flag. Ids with no entry, built-in skins included, report false.
     */
    public static boolean isJokeSkin(@Nullable StandType type, int skin) {
        return skinFor(type, skin).map(AdditionalSkin::joke).orElse(false);
    }

    @Nullable
    public static ResourceLocation goldenDiscModelFor(@Nullable StandType type, int skin) {
        // Returns no model for a null type or for an id without a catalog entry. Otherwise the
        // result depends only on the type id's m_135815_() and not on which extra id was passed:
        // when that value is "the_world", each extra skin yields
        // jcraft_additions:stand_disc_golden_the_world_0.
        if (type == null || !isExtraSkin(type, skin)) {
            return null;
        }
        return id("stand_disc_golden_" + type.getId().m_135815_() + "_0");
    }

    /**
     * The one golden disc model of a stand that has extra skins, or null for a stand without any.
     */
    @Nullable
    public static ResourceLocation goldenDiscModelFor(@Nullable StandType type) {
        // Takes any one skin id of the stand from the immutable per-stand map. Map.copyOf has no
        // defined iteration order, but the two-argument overload only checks that the id exists,
        // so the result does not depend on which id comes first. An unknown stand maps to an empty
        // map, findFirst is empty, and null is returned.
        return type == null ? null : SKINS_BY_STAND_AND_SKIN.getOrDefault(standKey(type), Map.of()).keySet().stream()
                .findFirst().map(skin -> goldenDiscModelFor(type, skin)).orElse(null);
    }

    /**
     * Ids with no catalog entry are allowed, and so is a null type, because only catalog entries
     * apply a visibility rule.
     */
    public static boolean canUse(@Nullable StandType type, int skin, @Nullable String username) {
        return skinFor(type, skin)
                .map(additionalSkin -> additionalSkin.canUse(username))
                .orElse(true);
    }

    /**
     * Compares through sameStandId, so ids that differ only in case or separators, such as
     * KING_CRIMSON, still match king_crimson.
     */
    public static boolean isKingCrimson(@Nullable StandType type) {
        return type != null && sameStandId("king_crimson", type.getId().m_135815_());
    }

    /**
     * This predicate and the next two accept null, then defer to isSkin. isSkin compares the stand
     * id and the raw skin id from skinId and never consults the catalog or its visibility rules.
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
     * There is no explicit null check here as in the silver_chariot predicates, but isSkin returns
     * false for a null entity.
     */
    public static boolean isTheWorldHighVoltageHighVoltage(StandEntity<?, ?> entity) {
        return isSkin(entity, "the_world_high_voltage", THE_WORLD_HIGH_VOLTAGE_HIGH_VOLTAGE_SKIN);
    }

    /**
     * Tests only the number and does not check that it belongs to a gold_experience stand, so
     * callers must already know the stand. The special model, texture and animation helpers pair
     * it with a skin read from the entity through goldExperienceSpecialSkin.
     */
    public static boolean isGoldExperienceVillagerSkin(int skin) {
        return skin == GOLD_EXPERIENCE_FARMER_SKIN
                || skin == GOLD_EXPERIENCE_PILLAGER_SKIN
                || skin == GOLD_EXPERIENCE_LIBRARIAN_SKIN
                || skin == GOLD_EXPERIENCE_DESERT_SKIN;
    }

    public static int goldExperienceSkinForSpecialSpawn(Object attacker, LivingEntity user) {
        // An attacker that is itself a gold_experience stand entity supplies its raw skin through
        // skinId. The user's component is then never consulted.
        if (attacker instanceof StandEntity<?, ?> stand && isGoldExperienceType(stand.getStandType())) {
            return skinId(stand);
        }
        // Otherwise the skin comes from the user's stand component. A different stand type yields
        // -1, and any RuntimeException from the component lookup is swallowed and also yields -1.
        // A return of -1 therefore means no gold_experience skin was found, and that value matches
        // none of the villager ids.
        try {
            CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(user);
            if (!isGoldExperienceType(standData.getType())) {
                return -1;
            }
            return standData.getSkin();
        } catch (RuntimeException ignored) {
            return -1;
        }
    }

    @Nullable
    public static ResourceLocation goldExperienceSpecialModelFor(Object animatable) {
        // Only entities whose stored special skin is one of the four villager ids qualify.
        // Anything else, including objects that are not entities and entities without the holder
        // interface (which report -1), gets null. The subclass tests then pick the butterfly,
        // snake or tree model, and any other entity class also returns null.
        if (animatable instanceof Entity entity
                && isGoldExperienceVillagerSkin(goldExperienceSpecialSkin(entity))) {
            if (entity instanceof GEButterflyEntity) {
                return GOLD_EXPERIENCE_VILLAGER_BUTTERFLY_MODEL;
            }
            if (entity instanceof GESnakeEntity) {
                return GOLD_EXPERIENCE_VILLAGER_SNAKE_MODEL;
            }
            if (entity instanceof GETreeEntity) {
                return GOLD_EXPERIENCE_VILLAGER_TREE_MODEL;
            }
            return null;
        }
        return null;
    }

    @Nullable
    public static ResourceLocation goldExperienceSpecialTextureFor(Object animatable) {
        // Uses the same gate and subclass order as goldExperienceSpecialModelFor, but returns the
        // matching texture. All three textures are built through skinTexture.
        if (animatable instanceof Entity entity
                && isGoldExperienceVillagerSkin(goldExperienceSpecialSkin(entity))) {
            if (entity instanceof GEButterflyEntity) {
                return GOLD_EXPERIENCE_VILLAGER_BUTTERFLY_TEXTURE;
            }
            if (entity instanceof GESnakeEntity) {
                return GOLD_EXPERIENCE_VILLAGER_SNAKE_TEXTURE;
            }
            if (entity instanceof GETreeEntity) {
                return GOLD_EXPERIENCE_VILLAGER_TREE_TEXTURE;
            }
            return null;
        }
        return null;
    }

    @Nullable
    public static ResourceLocation goldExperienceSpecialAnimationFor(Object animatable) {
        // Only the butterfly and the snake have villager animations. A tree entity with a villager
        // skin gets null here, even though it gets a special model and texture from the two
        // methods above.
        if (animatable instanceof Entity entity
                && isGoldExperienceVillagerSkin(goldExperienceSpecialSkin(entity))) {
            if (entity instanceof GEButterflyEntity) {
                return GOLD_EXPERIENCE_VILLAGER_BUTTERFLY_ANIMATION;
            }
            if (entity instanceof GESnakeEntity) {
                return GOLD_EXPERIENCE_VILLAGER_SNAKE_ANIMATION;
            }
            return null;
        }
        return null;
    }

    /**
     * A plain number test over the four special aerosmith ids, with no stand check. The radar and
     * aerobomb helpers share it because they read skin ids from entities that are not stands.
     */
    public static boolean isAerosmithCursedAeroPlatinumSkin(int skin) {
        return skin == AEROSMITH_CAP_DEFAULT_SKIN
                || skin == AEROSMITH_CAP_MANGA_SKIN
                || skin == AEROSMITH_CAP_ARCADE_SKIN
                || skin == AEROSMITH_CAP_OVA_SKIN;
    }

    /**
     * Entity form: isSkin checks both the aerosmith stand id and the raw skin id, once for each of
     * the four values.
     */
    public static boolean isAerosmithCursedAeroPlatinum(StandEntity<?, ?> entity) {
        return isSkin(entity, "aerosmith", AEROSMITH_CAP_DEFAULT_SKIN)
                || isSkin(entity, "aerosmith", AEROSMITH_CAP_MANGA_SKIN)
                || isSkin(entity, "aerosmith", AEROSMITH_CAP_ARCADE_SKIN)
                || isSkin(entity, "aerosmith", AEROSMITH_CAP_OVA_SKIN);
    }

    /**
     * Type form: the same test without an entity, combining isAerosmithType with the id check. A
     * null type gives false.
     */
    public static boolean isAerosmithCursedAeroPlatinum(@Nullable StandType type, int skin) {
        return isAerosmithType(type) && isAerosmithCursedAeroPlatinumSkin(skin);
    }

    @Nullable
    public static ResourceLocation aerosmithSpecialModelFor(Object animatable) {
        // A radar carries its own skin id, which is read directly. An aerobomb has none, so its
        // skin comes from whatever m_19749_() returns, through aerosmithSkinFromOwner. That method
        // yields -1 when no aerosmith skin can be found, which fails the id test.
        if (animatable instanceof CarbonDioxideRadarEntity radar && isAerosmithCursedAeroPlatinumSkin(radar.getSkin())) {
            return AEROSMITH_CAP_RADAR_MODEL;
        }
        if (animatable instanceof AerobombProjectile bomb
                && isAerosmithCursedAeroPlatinumSkin(aerosmithSkinFromOwner(bomb.m_19749_()))) {
            return AEROSMITH_CAP_AEROBOMB_MODEL;
        }
        return null;
    }

    @Nullable
    public static ResourceLocation aerosmithSpecialTextureFor(Object animatable) {
        if (animatable instanceof CarbonDioxideRadarEntity radar) {
            // Radar textures switch on the exact id, so each of the four special skins gets its
            // own radar art. Any other radar id returns null at once, because a radar is never an
            // aerobomb.
            return switch (radar.getSkin()) {
                case AEROSMITH_CAP_DEFAULT_SKIN -> AEROSMITH_CAP_RADAR_DEFAULT_TEXTURE;
                case AEROSMITH_CAP_MANGA_SKIN -> AEROSMITH_CAP_RADAR_MANGA_TEXTURE;
                case AEROSMITH_CAP_ARCADE_SKIN -> AEROSMITH_CAP_RADAR_ARCADE_TEXTURE;
                case AEROSMITH_CAP_OVA_SKIN -> AEROSMITH_CAP_RADAR_OVA_TEXTURE;
                default -> null;
            };
        }
        // All four special aerosmith skins share this one aerobomb texture, while the radar gets a
        // texture per skin.
        if (animatable instanceof AerobombProjectile bomb
                && isAerosmithCursedAeroPlatinumSkin(aerosmithSkinFromOwner(bomb.m_19749_()))) {
            return AEROSMITH_CAP_AEROBOMB_TEXTURE;
        }
        return null;
    }

    @Nullable
    public static ResourceLocation aerosmithSpecialAnimationFor(Object animatable) {
        // Only the radar has a special animation. Aerobombs, like radars with any other id, get
        // null here.
        if (animatable instanceof CarbonDioxideRadarEntity radar
                && isAerosmithCursedAeroPlatinumSkin(radar.getSkin())) {
            return AEROSMITH_CAP_RADAR_ANIMATION;
        }
        return null;
    }

    public static boolean usesAdditionalOutlineBones(StandEntity<?, ?> entity) {
        // True for the the_world_high_voltage entry that declares an outline layer, and for the
        // silver_chariot entry with the roaring-knight model. Each of those two entries in
        // DECLARED_SKINS also sets its own model.
        return isTheWorldHighVoltageHighVoltage(entity)
                || (entity instanceof SilverChariotEntity silverChariot && isSilverChariotRoaringKnight(silverChariot));
    }

    public static boolean shouldSkipVanillaSilverChariotRapier(SilverChariotEntity entity) {
        // Any silver_chariot id with a catalog entry skips the base rapier. That includes the
        // roaring-knight skin, for which silverChariotRapierTexture then supplies no replacement.
        return entity != null && isExtraSkin(entity.getStandType(), skinId(entity));
    }

    public static boolean shouldSkipVanillaTheSunGlow(StandEntity<?, ?> entity) {
        // Keyed on the_sun's one extra id. That entry in DECLARED_SKINS declares its own glow
        // layer.
        return isSkin(entity, "the_sun", THE_SUN_ACCURATE_SKIN);
    }

    public static boolean isStarPlatinumGoku(StandEntity<?, ?> entity) {
        // Each predicate from here through isTheWorldOverHeavenJohnRod tests one fixed stand id
        // and skin id through isSkin. They read the raw skin via skinId and ignore visibility, so
        // an entity already carrying a private id still matches.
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
        // KING_CRIMSON_ENGLISH_SKIN (6) has no entry in DECLARED_SKINS. Because isSkin never
        // consults the catalog, this still returns true for any king_crimson stand whose raw skin
        // id is 6.
        return isSkin(entity, "king_crimson", KING_CRIMSON_ENGLISH_SKIN);
    }

    public static boolean isHierophantGreenHftf(StandEntity<?, ?> entity) {
        return isSkin(entity, "hierophant_green", HIEROPHANT_GREEN_HFTF_SKIN);
    }

    public static boolean isMandomMoodyBlues(StandEntity<?, ?> entity) {
        return isSkin(entity, "mandom", MANDOM_MOODY_BLUES_SKIN);
    }

    public static boolean isTheWorldTheHand(StandEntity<?, ?> entity) {
        // 6 is the literal id of the the_world entry built with THE_WORLD_THE_HAND_MODEL and
        // THE_WORLD_THE_HAND_ANIMATION.
        return isSkin(entity, "the_world", 6);
    }

    public static boolean isTheWorldWhatsapp(StandEntity<?, ?> entity) {
        return isSkin(entity, "the_world", THE_WORLD_WHATSAPP_SKIN);
    }

    public static boolean isTheWorldDiddy(StandEntity<?, ?> entity) {
        return isSkin(entity, "the_world", THE_WORLD_DIDDY_SKIN);
    }

    public static boolean isTheWorldOverHeavenSptwoh(StandEntity<?, ?> entity) {
        // Each of the four sptwoh entries also declares knife assets. Those are reached through
        // the knife owner's stand component in knifeModelFor and knifeTextureFor, not through
        // these predicates.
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

    public static List<SkinOption> optionsFor(@Nullable StandType type) {
        // Passes no username, so PRIVATE entries are left out. Joke skins are included.
        return optionsFor(type, null);
    }

    public static List<SkinOption> optionsFor(@Nullable StandType type, @Nullable String username) {
        // Joke skins are included, so only the username decides which PRIVATE entries appear.
        return optionsFor(type, username, true);
    }

    public static List<SkinOption> optionsFor(
            @Nullable StandType type,
            @Nullable String username,
            boolean includeJokeSkins
    ) {
        // A null type yields an immutable empty list. The other path returns a new mutable
        // ArrayList that callers may change.
        if (type == null) {
            return List.of();
        }

        List<SkinOption> options = new ArrayList<>();
        // Option 0 is the default name, with additional false, PUBLIC visibility, and no preview,
        // credit or usage key.
        options.add(new SkinOption(0, DEFAULT_SKIN_NAME, type.getData().getInfo().getName(),
                false, Visibility.PUBLIC, null, 0, 0, null, null, List.of(), type.getId().toString(), standKey(type), List.of(), List.of(), false));
        List<Component> skinNames = type.getData().getInfo().getSkinNames();
        // Built-in names are numbered from 1: the name at list index i becomes skin i + 1, which
        // matches vanillaDisplayName reading index skin - 1. With three names, the options so far
        // are 0, 1, 2 and 3.
        for (int i = 0; i < skinNames.size(); i++) {
            options.add(new SkinOption(i + 1, skinNames.get(i), type.getData().getInfo().getName(),
                    false, Visibility.PUBLIC, null, 0, 0, null, null, List.of(), type.getId().toString(), standKey(type), List.of(), List.of(), false));
        }
        // Extra entries come in SKINS_BY_STAND order (display name, then id), after all built-in
        // ones. An entry is added only if canUse accepts the username and, when includeJokeSkins
        // is false, it is not a joke skin.
        for (AdditionalSkin skin : SKINS_BY_STAND.getOrDefault(standKey(type), List.of())) {
            if (skin.canUse(username) && (includeJokeSkins || !skin.joke())) {
                options.add(optionFor(skin));
            }
        }
        return options;
    }

    public static List<SkinOption> allAdditionalOptions(@Nullable String username) {
        // Includes joke skins and turns on all three duplicate-hiding flags.
        return allAdditionalOptions(username, true);
    }

    public static List<SkinOption> allAdditionalOptions(@Nullable String username, boolean includeJokeSkins) {
        return allAdditionalOptions(username, includeJokeSkins, true, true, true);
    }

    public static List<SkinOption> allAdditionalOptions(
            @Nullable String username,
            boolean includeJokeSkins,
            boolean hideStarPlatinumDuplicates,
            boolean hideKillerQueenDuplicates,
            boolean hidePurpleHazeDuplicates
    ) {
        // The LinkedHashMap keeps groups in first-seen order. Because of the sort below, the first
        // skin added to each list becomes that group's primary in catalogOptionFor.
        Map<String, List<AdditionalSkin>> byCatalogKey = new LinkedHashMap<>();
        // Filtering comes before grouping, so a private or joke skin hidden from this caller never
        // becomes a group's primary. The sort by display name, then raw stand id, picks the
        // primary. For example, the star_platinum and star_platinum_the_world entries with the
        // same name and id 4 merge: star_platinum sorts first and supplies the option's fields,
        // while usageKeys holds starplatinum:4 and starplatinumtheworld:4.
        SKINS.stream()
                .filter(skin -> skin.canUse(username))
                .filter(skin -> includeJokeSkins || !skin.joke())
                .sorted(Comparator.comparing((AdditionalSkin skin) -> skin.displayName().getString(), String.CASE_INSENSITIVE_ORDER)
                        .thenComparing(AdditionalSkin::standId, String.CASE_INSENSITIVE_ORDER)
                        .thenComparingInt(AdditionalSkin::skin))
                .forEach(skin -> byCatalogKey.computeIfAbsent(
                        catalogKeyFor(skin, hideStarPlatinumDuplicates, hideKillerQueenDuplicates, hidePurpleHazeDuplicates),
                        ignored -> new ArrayList<>()).add(skin));
        // The grouped options are sorted again by the string forms of their display name and then
        // their stand display name, both case-insensitively. The stand display name is a component
        // built in standDisplayName, so this order can differ from the raw stand id order used to
        // choose primaries.
        return byCatalogKey.values().stream()
                .map(AdditionalStandSkins::catalogOptionFor)
                .sorted(Comparator.comparing((SkinOption option) -> option.displayName().getString(), String.CASE_INSENSITIVE_ORDER)
                        .thenComparing(option -> option.standDisplayName().getString(), String.CASE_INSENSITIVE_ORDER))
                .toList();
    }

    public static Component displayName(@Nullable StandType type, int skin) {
        // Catalog entries use their own name. Other ids fall back to vanillaDisplayName, which
        // returns the built-in name for ids from 1 up to the name count and DEFAULT_SKIN_NAME
        // otherwise.
        return skinFor(type, skin)
                .map(AdditionalSkin::displayName)
                .orElseGet(() -> vanillaDisplayName(type, skin));
    }

    private static SkinOption optionFor(AdditionalSkin skin) {
        // Builds an option for one entry: usageKey and a one-element usageKeys list carry the same
        // value, and additional is always true. standKey is the folded catalog key, so
        // crazy_diamond_sub entries report crazydiamond.
        return new SkinOption(skin.skin(), skin.displayName(), standDisplayName(skin.standId()),
                true, skin.visibility(), skin.previewTexture(), skin.previewWidth(), skin.previewHeight(), skin.credit(), skin.usageKey(),
                List.of(skin.usageKey()), skin.standId(), catalogStandKey(skin.standId()), skin.authorNames(), skin.authorKeys(), skin.joke());
    }

    private static SkinOption catalogOptionFor(List<AdditionalSkin> skins) {
        // Only ever called with non-empty groups, because allAdditionalOptions creates a list only
        // when it adds a skin to it. get(0) would throw on an empty list.
        AdditionalSkin primary = skins.get(0);
        // distinct() keeps each usage key once, in group order, so the primary's key comes first.
        List<String> usageKeys = skins.stream()
                .map(AdditionalSkin::usageKey)
                .distinct()
                .toList();
        // The primary's skin id, preview, credit, authors and joke flag stand for the whole group.
        // A merged option whose primary is a joke skin therefore counts as a joke even if another
        // member is not.
        return new SkinOption(primary.skin(), primary.displayName(), standDisplayName(primary.standId()),
                true, primary.visibility(), primary.previewTexture(), primary.previewWidth(), primary.previewHeight(), primary.credit(),
                primary.usageKey(), usageKeys, primary.standId(), catalogStandKey(primary.standId()), primary.authorNames(), primary.authorKeys(), primary.joke());
    }

    public static Optional<Component> creditFor(@Nullable StandType type, int skin) {
        // Entries built without credit() keep a null credit, which the filter turns into an empty
        // Optional. Ids with no catalog entry give an empty result too.
        return skinFor(type, skin).map(AdditionalSkin::credit).filter(component -> component != null);
    }

    public static Optional<String> usageKey(@Nullable StandType type, int skin) {
        // Usage keys look like starplatinum:4, made of the normalized stand key, a colon and the
        // raw id. The result is empty when the id has no catalog entry.
        return skinFor(type, skin).map(AdditionalSkin::usageKey);
    }

    public static boolean isKnownUsageKey(String key) {
        // An exact string match against keys built from SKINS, so callers must pass the normalized
        // form, for example crazydiamondsub:4 and not crazy_diamond_sub:4.
        return KNOWN_USAGE_KEYS.contains(key);
    }

    public static int newestOrder(List<String> usageKeys) {
        // Returns the highest rank among the given keys. A key at position p (counting from 0) in
        // a NEWEST_SKIN_USAGE_KEYS list of size n ranks n - p, unknown keys rank 0, and an empty
        // list gives 0. So a group containing the first listed key outranks any group without it.
        return usageKeys.stream()
                .mapToInt(key -> NEWEST_RANK_BY_USAGE_KEY.getOrDefault(key, 0))
                .max()
                .orElse(0);
    }

    public static int skinId(StandEntity<?, ?> entity) {
        // Entities implementing AdditionalSkinAccess report their skin through
        // jcraft_additions$getRawSkin instead of getSkin. Entity-based catalog lookups and isSkin
        // read skins through here, while component-based paths use getSkin on the stand component.
        if (entity instanceof AdditionalSkinAccess access) {
            return access.jcraft_additions$getRawSkin();
        }
        return entity.getSkin();
    }

    @Nullable
    public static ResourceLocation modelFor(StandEntity<?, ?> entity) {
        // Null when the skin has no catalog entry, or when its entry set no model.
        return skinFor(entity).map(AdditionalSkin::model).orElse(null);
    }

    @Nullable
    public static ResourceLocation animationFor(StandEntity<?, ?> entity) {
        return skinFor(entity).map(AdditionalSkin::animation).orElse(null);
    }

    @Nullable
    public static Vector3f auraColorFor(StandEntity<?, ?> entity) {
        // Goes from entry to usage key to AURA_COLORS, so a missing entry or a usage key without a
        // color gives null. Each call builds a new Vector3f, so the caller may change it without
        // affecting the enum.
        return skinFor(entity)
                .map(AdditionalSkin::usageKey)
                .map(AURA_COLORS::get)
                .map(AuraColor::vector)
                .orElse(null);
    }

    @Nullable
    public static ResourceLocation textureFor(StandEntity<?, ?> entity) {
        // Silver chariot is resolved first because three of its skins change texture by mode. If
        // textureForSilverChariot yields null, the general lookup below runs.
        if (entity instanceof SilverChariotEntity silverChariot) {
            ResourceLocation silverChariotTexture = textureForSilverChariot(silverChariot);
            if (silverChariotTexture != null) {
                return silverChariotTexture;
            }
        }
        // Null here means the id has no catalog entry. An entry with a null texture makes map()
        // empty, so orElseGet supplies the stand's default.png. For a type whose m_135815_() is
        // star_platinum, that is textures/entity/stands/star_platinum/default.png, with
        // m_135827_() of the type id as the namespace.
        Optional<AdditionalSkin> skin = skinFor(entity);
        if (skin.isEmpty()) {
            return null;
        }
        return skin.map(AdditionalSkin::texture).orElseGet(() -> defaultTextureFor(entity.getStandType()));
    }

    @Nullable
    public static ResourceLocation starPlatinumHairTexture(AbstractStarPlatinumEntity<?, ?> entity) {
        // This getter and the layer getters below read one key from the entry's layerTextures map:
        // hair is set by SkinBuilder.hair, shade by shade, and the others by layer. A missing
        // entry or a missing key gives null.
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
        // These two silver_chariot wrappers call the general outline and emissive getters, which
        // work for any stand entity.
        return outlineTexture(entity);
    }

    @Nullable
    public static ResourceLocation silverChariotEmissiveTexture(SilverChariotEntity entity) {
        return emissiveTexture(entity);
    }

    @Nullable
    public static ResourceLocation outlineTexture(StandEntity<?, ?> entity) {
        return layerTextureFor(entity, "outline");
    }

    @Nullable
    public static ResourceLocation emissiveTexture(StandEntity<?, ?> entity) {
        return layerTextureFor(entity, "emissive");
    }

    @Nullable
    public static ResourceLocation silverChariotRapierTexture(SilverChariotEntity entity) {
        // Only extra skins get a rapier texture here, so built-in ids and a null entity get null.
        if (entity == null || !isExtraSkin(entity.getStandType(), skinId(entity))) {
            return null;
        }
        // The silver_chariot entry with the roaring-knight model gets no rapier texture at all,
        // even though shouldSkipVanillaSilverChariotRapier is true for it.
        if (isSilverChariotRoaringKnight(entity)) {
            return null;
        }
        // Armorless mode uses the jcraft no-armor rapier for each remaining extra skin. The izangi
        // rapiers only apply in possessed and normal modes.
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

    @Nullable
    public static ResourceLocation knifeModelFor(KnifeProjectile knife) {
        // Null unless the owner's stand component maps to a catalog entry that set knife assets;
        // skinForKnife does that filtering.
        return skinForKnife(knife).map(AdditionalSkin::knifeModel).orElse(null);
    }

    @Nullable
    public static ResourceLocation knifeTextureFor(KnifeProjectile knife) {
        // Uses the same owner lookup as knifeModelFor. The texture was resolved through
        // skinTexture when SkinBuilder.knife ran.
        return skinForKnife(knife).map(AdditionalSkin::knifeTexture).orElse(null);
    }

    @Nullable
    public static ResourceLocation creamVoidTexture(CreamEntity cream) {
        // Built-in cream skins and a null entity get null.
        if (cream == null || !isExtraSkin(cream.getStandType(), skinId(cream))) {
            return null;
        }
        // None of the cream entries declared here sets a void layer, so extra cream skins resolve
        // to CREAM_DEFAULT_VOID_TEXTURE.
        ResourceLocation customVoidTexture = layerTextureFor(cream, "void");
        return customVoidTexture == null ? CREAM_DEFAULT_VOID_TEXTURE : customVoidTexture;
    }

    @Nullable
    public static ResourceLocation hierophantGreenNetTexture(HGNetEntity net) {
        // Branches on the net's own skin id, not on a stand type, so any net carrying one of these
        // four numbers gets the matching texture. The forest id maps to the default jcraft net,
        // and any other id, built-in ones included, gets null.
        if (net.getSkin() == HIEROPHANT_GREEN_LEAN_SKIN) {
            return HIEROPHANT_LEAN_NET_TEXTURE;
        } else if (net.getSkin() == HIEROPHANT_GREEN_FOREST_SKIN) {
            return HIEROPHANT_DEFAULT_NET_TEXTURE;
        } else if (net.getSkin() == HIEROPHANT_GREEN_BLEED_WHITE_SKIN) {
            return HIEROPHANT_BLEED_WHITE_NET_TEXTURE;
        } else if (net.getSkin() == HIEROPHANT_GREEN_HFTF_SKIN) {
            return HIEROPHANT_HFTF_NET_TEXTURE;
        }
        return null;
    }

    @Nullable
    public static ResourceLocation hierophantGreenNetGlowTexture(HGNetEntity net) {
        // Same branches as hierophantGreenNetTexture, returning the glow variant of each texture.
        if (net.getSkin() == HIEROPHANT_GREEN_LEAN_SKIN) {
            return HIEROPHANT_LEAN_NET_GLOW_TEXTURE;
        } else if (net.getSkin() == HIEROPHANT_GREEN_FOREST_SKIN) {
            return HIEROPHANT_DEFAULT_NET_GLOW_TEXTURE;
        } else if (net.getSkin() == HIEROPHANT_GREEN_BLEED_WHITE_SKIN) {
            return HIEROPHANT_BLEED_WHITE_NET_GLOW_TEXTURE;
        } else if (net.getSkin() == HIEROPHANT_GREEN_HFTF_SKIN) {
            return HIEROPHANT_HFTF_NET_GLOW_TEXTURE;
        }
        return null;
    }

    @Nullable
    public static ResourceLocation textureForSilverChariot(SilverChariotEntity entity) {
        // The checks run in a fixed order: the three mode-aware skins come first, and each picks
        // its texture by mode through textureForSilverChariotMode.
        if (isSilverChariotTuskAct4(entity)) {
            return textureForSilverChariotMode(
                    entity,
                    SILVER_CHARIOT_TUSK_ACT_4_TEXTURE,
                    SILVER_CHARIOT_TUSK_ACT_4_NO_ARMOR_TEXTURE,
                    SILVER_CHARIOT_TUSK_ACT_4_POSSESSED_TEXTURE
            );
        }
        if (isSkin(entity, "silver_chariot", SILVER_CHARIOT_SAMURAI_SKIN)) {
            return textureForSilverChariotMode(
                    entity,
                    SILVER_CHARIOT_SAMURAI_TEXTURE,
                    SILVER_CHARIOT_SAMURAI_NO_ARMOR_TEXTURE,
                    SILVER_CHARIOT_SAMURAI_POSSESSED_TEXTURE
            );
        }
        if (isSilverChariotIzangi(entity)) {
            return textureForSilverChariotMode(
                    entity,
                    SILVER_CHARIOT_IZANGI_TEXTURE,
                    SILVER_CHARIOT_IZANGI_NO_ARMOR_TEXTURE,
                    SILVER_CHARIOT_IZANGI_POSSESSED_TEXTURE
            );
        }

        // Any other silver_chariot catalog entry uses its single texture, or the stand default
        // when that texture is null. Built-in ids and entries for other stands give null, so
        // textureFor goes on with its general lookup.
        Optional<AdditionalSkin> skin = skinFor(entity);
        if (skin.isPresent() && sameStandId("silver_chariot", skin.get().standId())) {
            return skin.map(AdditionalSkin::texture).orElseGet(() -> defaultTextureFor(entity.getStandType()));
        }
        return null;
    }

    private static ResourceLocation textureForSilverChariotMode(
            SilverChariotEntity entity,
            ResourceLocation defaultTexture,
            ResourceLocation armorlessTexture,
            ResourceLocation possessedTexture
    ) {
        // Any mode other than ARMORLESS or POSSESSED gets the normal texture.
        if (entity.getMode() == SilverChariotEntity.Mode.ARMORLESS) {
            return armorlessTexture;
        }
        if (entity.getMode() == SilverChariotEntity.Mode.POSSESSED) {
            return possessedTexture;
        }
        return defaultTexture;
    }

    private static Component vanillaDisplayName(@Nullable StandType type, int skin) {
        // Valid built-in ids run from 1 to the name count, which matches the numbering in
        // optionsFor. With three names, id 2 returns index 1, while 0, negative ids and 4 fall
        // back to DEFAULT_SKIN_NAME.
        if (type == null || skin <= 0 || skin > type.getData().getInfo().getSkinNames().size()) {
            return DEFAULT_SKIN_NAME;
        }
        return type.getData().getInfo().getSkinNames().get(skin - 1);
    }

    @Nullable
    private static ResourceLocation layerTextureFor(StandEntity<?, ?> entity, String key) {
        // Null at either of two levels: no catalog entry, or an entry without that layer key.
        return skinFor(entity).map(skin -> skin.layerTexture(key)).orElse(null);
    }

    private static ResourceLocation defaultTextureFor(StandType type) {
        // Builds textures/entity/stands/<id>/default.png, where <id> is m_135815_() of the type id
        // and m_135827_() is passed as the namespace. Only textureFor and textureForSilverChariot
        // reach this, for entries whose texture is null.
        ResourceLocation typeId = type.getId();
        return new ResourceLocation(typeId.m_135827_(), "textures/entity/stands/" + typeId.m_135815_() + "/default.png");
    }

    private static Optional<AdditionalSkin> skinForKnife(KnifeProjectile knife) {
        // The knife's owner comes from m_19749_(). An owner that is not a LivingEntity, and a
        // component lookup that throws a RuntimeException, both give an empty result.
        Entity owner = knife.m_19749_();
        if (owner instanceof LivingEntity living) {
            CommonStandComponent standData;
            try {
                standData = JComponentPlatformUtils.getStandComponent(living);
            } catch (RuntimeException ignored) {
                return Optional.empty();
            }
            // Reads the skin from the component with getSkin, not skinId. Entries without a knife
            // model and without a knife texture are filtered out, so the knife getters return null
            // for them.
            return skinFor(standData.getType(), standData.getSkin())
                    .filter(skin -> skin.knifeModel() != null || skin.knifeTexture() != null);
        }
        return Optional.empty();
    }

    private static Optional<AdditionalSkin> skinFor(StandEntity<?, ?> entity) {
        // Reads the raw skin through skinId, so entities implementing AdditionalSkinAccess are
        // matched on jcraft_additions$getRawSkin.
        return entity == null ? Optional.empty() : skinFor(entity.getStandType(), skinId(entity));
    }

    private static Optional<AdditionalSkin> skinFor(@Nullable StandType type, int skin) {
        if (type == null) {
            return Optional.empty();
        }
        // Two immutable lookups: normalized stand key, then id. An unknown stand falls back to an
        // empty Map.of(), whose get returns null for any id, and ofNullable turns that null into
        // an empty result.
        AdditionalSkin additionalSkin = SKINS_BY_STAND_AND_SKIN
                .getOrDefault(standKey(type), Map.of())
                .get(skin);
        return Optional.ofNullable(additionalSkin);
    }

    private static boolean isSkin(@Nullable StandEntity<?, ?> entity, String standId, int skin) {
        // Compares the normalized stand ids, then the raw id. getStandType() is read without a
        // null check, so the entity must have a stand type.
        return entity != null
                && sameStandId(standId, entity.getStandType().getId().m_135815_())
                && skinId(entity) == skin;
    }

    private static int goldExperienceSpecialSkin(Entity entity) {
        // Entities that do not implement GoldExperienceSpecialSkinHolder report -1, which matches
        // none of the villager ids.
        if (entity instanceof GoldExperienceSpecialSkinHolder holder) {
            return holder.jcraft_additions$getGoldExperienceSkin();
        }
        return -1;
    }

    private static boolean isGoldExperienceType(@Nullable StandType type) {
        // Null-safe. Both skin sources in goldExperienceSkinForSpecialSpawn use it, and it matches
        // through sameStandId.
        return type != null && sameStandId("gold_experience", type.getId().m_135815_());
    }

    private static int aerosmithSkinFromOwner(@Nullable Entity owner) {
        // An aerosmith stand entity reports its own raw skin. A living owner is asked through its
        // stand component, and the result counts only when that stand is aerosmith. Anything else,
        // null included, and a RuntimeException during the lookup give -1.
        if (owner instanceof AerosmithEntity aerosmith) {
            return skinId(aerosmith);
        }
        if (owner instanceof LivingEntity living) {
            CommonStandComponent standData;
            try {
                standData = JComponentPlatformUtils.getStandComponent(living);
            } catch (RuntimeException ignored) {
                return -1;
            }
            return isAerosmithType(standData.getType()) ? standData.getSkin() : -1;
        }
        return -1;
    }

    private static boolean isAerosmithType(@Nullable StandType type) {
        return type != null && sameStandId("aerosmith", type.getId().m_135815_());
    }

    private static Map<String, List<AdditionalSkin>> indexSkinsByStand(List<AdditionalSkin> skins) {
        Map<String, List<AdditionalSkin>> byStand = new HashMap<>();
        for (AdditionalSkin skin : skins) {
            // The grouping key is the normalized stand key, so stand ids that differ only in case
            // or punctuation share one list.
            byStand.computeIfAbsent(standKey(skin.standId()), ignored -> new ArrayList<>()).add(skin);
        }
        // Each list is re-sorted case-insensitively by display name, then by id, and made
        // immutable. Map.copyOf then freezes the outer map.
        byStand.replaceAll((ignored, value) -> value.stream()
                .sorted(Comparator.comparing((AdditionalSkin candidate) -> candidate.displayName().getString(), String.CASE_INSENSITIVE_ORDER)
                        .thenComparingInt(AdditionalSkin::skin))
                .toList());
        return Map.copyOf(byStand);
    }

    private static Map<String, Map<Integer, AdditionalSkin>> indexSkinsByStandAndSkin(List<AdditionalSkin> skins) {
        Map<String, Map<Integer, AdditionalSkin>> byStandAndSkin = new HashMap<>();
        for (AdditionalSkin skin : skins) {
            // put overwrites on a repeated stand key and id, so the later entry in SKINS order
            // wins.
            byStandAndSkin.computeIfAbsent(standKey(skin.standId()), ignored -> new HashMap<>()).put(skin.skin(), skin);
        }
        // Both the inner maps and the outer map are made immutable before they are published.
        byStandAndSkin.replaceAll((ignored, value) -> Map.copyOf(value));
        return Map.copyOf(byStandAndSkin);
    }

    private static Map<String, Integer> indexNewestRanks(List<String> usageKeys) {
        Map<String, Integer> order = new HashMap<>();
        for (int i = 0; i < usageKeys.size(); i++) {
            // Worked example: for three keys A, B and C the ranks are A=3, B=2 and C=1. A key
            // repeated later in the list keeps the lower rank of its later position.
            order.put(usageKeys.get(i), usageKeys.size() - i);
        }
        return Map.copyOf(order);
    }

    private static String standKey(StandType type) {
        return standKey(type.getId().m_135815_());
    }

    private static String standKey(String standId) {
        // Drops everything up to and including the first colon, then normalizes.
        // jcraft:star_platinum_the_world becomes starplatinumtheworld, and crazy_diamond_sub
        // becomes crazydiamondsub.
        int namespaceSeparator = standId.indexOf(':');
        return normalizeStandId(namespaceSeparator >= 0 ? standId.substring(namespaceSeparator + 1) : standId);
    }

    private static String catalogStandKey(String standId) {
        String key = standKey(standId);
        // Only crazydiamondsub is folded, into crazydiamond, so both stands share catalog keys,
        // translation keys and stand display names. This also merges them in allAdditionalOptions,
        // whatever the hide flags say.
        return switch (key) {
            case "crazydiamondsub" -> "crazydiamond";
            default -> key;
        };
    }

    private static String catalogKeyFor(
            AdditionalSkin skin,
            boolean hideStarPlatinumDuplicates,
            boolean hideKillerQueenDuplicates,
            boolean hidePurpleHazeDuplicates
    ) {
        // The family checks run in order, and at most one can match a given stand key. Family keys
        // group by normalized display name instead of id: with hideStarPlatinumDuplicates on, the
        // entries of both stands named Red share star_platinum_family:red. The roundabout entries
        // are kept out of the star_platinum family and fall through to their own catalog key.
        String key = catalogStandKey(skin.standId());
        if (hideStarPlatinumDuplicates && isStarPlatinumDuplicateStand(key) && !isRoundaboutSkin(skin)) {
            return "star_platinum_family:" + normalizeStandId(skin.displayName().getString());
        }
        if (hideKillerQueenDuplicates && isKillerQueenDuplicateStand(key)) {
            return "killer_queen_family:" + normalizeStandId(skin.displayName().getString());
        }
        if (hidePurpleHazeDuplicates && isPurpleHazeDuplicateStand(key)) {
            return "purple_haze_family:" + normalizeStandId(skin.displayName().getString());
        }
        // Otherwise the folded stand key plus id, such as theworld:6, so only entries with the
        // same folded stand and id merge.
        return skin.catalogKey();
    }

    /**
     * These three tests take keys already passed through catalogStandKey, which is why they use
     * forms without punctuation.
     */
    private static boolean isStarPlatinumDuplicateStand(String standKey) {
        return "starplatinum".equals(standKey) || "starplatinumtheworld".equals(standKey);
    }

    private static boolean isRoundaboutSkin(AdditionalSkin skin) {
        // Compares raw stand ids with equals rather than sameStandId, so only entries declared
        // exactly as star_platinum or star_platinum_the_world, with their roundabout ids, match.
        return ("star_platinum".equals(skin.standId()) && skin.skin() == STAR_PLATINUM_ROUNDABOUT_SKIN)
                || ("star_platinum_the_world".equals(skin.standId()) && skin.skin() == SPTW_ROUNDABOUT_SKIN);
    }

    private static boolean isKillerQueenDuplicateStand(String standKey) {
        return "killerqueen".equals(standKey) || "killerqueenbitesthedust".equals(standKey);
    }

    private static boolean isPurpleHazeDuplicateStand(String standKey) {
        return "purplehaze".equals(standKey) || "purplehazedistortion".equals(standKey);
    }

    private static Component standDisplayName(String standId) {
        // The switch is keyed by the folded catalog key. Stands missing from it, such as c_moon
        // and gold_experience, get titleCaseStandId instead, which gives C Moon and Gold
        // Experience. The chosen string goes into m_264568_ with the key
        // jcraft_additions.stand.<key>.
        String standKey = catalogStandKey(standId);
        String fallback = switch (standKey) {
            case "aerosmith" -> "Aerosmith";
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
            case "killerqueenalternateuniverse" -> "Killer Queen: Alternate Universe";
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
            default -> titleCaseStandId(standId);
        };
        return Component.m_264568_("jcraft_additions.stand." + standKey, fallback);
    }

    private static String titleCaseStandId(String standId) {
        // Colons become underscores, and runs of underscores separate words, so ns:foo__bar gives
        // Ns Foo Bar. Each word gets an upper-case first letter and a rest lowered with
        // Locale.ROOT.
        String[] words = standId.replace(':', '_').split("_+");
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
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
        // If no word survives, for example for an input made only of underscores, the original
        // string is returned unchanged.
        return builder.isEmpty() ? standId : builder.toString();
    }

    private static Component skinDisplayName(String standId, String displayName) {
        // The key is jcraft_additions.skin.<catalog stand key>.<translationPath>, with the plain
        // name as the second argument. The the_world entry named A-GO!GO! gets
        // jcraft_additions.skin.theworld.a_go_go. Because the stand key is folded,
        // crazy_diamond_sub entries share keys with crazy_diamond.
        return Component.m_264568_(
                "jcraft_additions.skin." + catalogStandKey(standId) + "." + translationPath(displayName),
                displayName
        );
    }

    private static String translationPath(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        boolean previousSeparator = false;
        // Keeps lowercase ASCII letters and digits and turns each run of other characters into one
        // underscore. Separators before the first kept character are skipped, since the builder is
        // still empty then.
        for (int i = 0; i < value.length(); i++) {
            char c = Character.toLowerCase(value.charAt(i));
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                builder.append(c);
                previousSeparator = false;
            } else if (!previousSeparator && !builder.isEmpty()) {
                builder.append('_');
                previousSeparator = true;
            }
        }
        // Trailing underscores are trimmed: A-GO!GO! walks to a_go_go_ and ends as a_go_go. An
        // input with no letters or digits becomes unknown.
        while (!builder.isEmpty() && builder.charAt(builder.length() - 1) == '_') {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.isEmpty() ? "unknown" : builder.toString();
    }

    private static SkinBuilder publicSkin(String standId, int skin, String displayName) {
        // With a null texture path, build leaves texture null, so textureFor uses the stand's
        // default.png for such an entry.
        return new SkinBuilder(standId, skin, displayName, null, Visibility.PUBLIC, List.of());
    }

    private static SkinBuilder publicSkin(String standId, int skin, String displayName, String texturePath) {
        return new SkinBuilder(standId, skin, displayName, texturePath, Visibility.PUBLIC, List.of());
    }

    private static SkinBuilder privateSkin(String standId, int skin, String displayName, String texturePath, String... usernames) {
        // List.of copies the varargs and throws on a null username. The builder lowercases the
        // names with Locale.ROOT so that canUse compares them without regard to case. Passing no
        // names means no caller passes canUse.
        return new SkinBuilder(standId, skin, displayName, texturePath, Visibility.PRIVATE, List.of(usernames));
    }

    private static ResourceLocation skinTexture(String path) {
        // Short texture paths from DECLARED_SKINS and from the builder's layer, hair, shade and
        // knife setters all resolve under additionalskins/textures/entity/stands/ in
        // jcraft_additions.
        return id("additionalskins/textures/entity/stands/" + path);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("jcraft_additions", path);
    }

    private static ResourceLocation jcraftId(String path) {
        return new ResourceLocation("jcraft", path);
    }

    private static boolean sameStandId(String first, String second) {
        // The plain equals runs first. Otherwise both sides are normalized, so King_Crimson and
        // king-crimson match.
        return first.equals(second) || normalizeStandId(first).equals(normalizeStandId(second));
    }

    private static String normalizeStandId(String value) {
        // Lower-cases each char and keeps only a to z and 0 to 9, dropping spaces, punctuation and
        // letters outside ASCII. Stand keys, family keys and author keys all come from this.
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
     * PUBLIC entries pass canUse for any caller, including a null username. PRIVATE entries need a
     * listed name.
     */
    public enum Visibility {
        PUBLIC,
        PRIVATE
    }

    /**
     * One mutable builder per declared entry, dropped after build(). Setters return this for
     * chaining, and a repeated call replaces the earlier value; for layers it replaces only the
     * value under that key.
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
         * Keyed by layer name, such as hair, shade, glow, emissive, outline, eyes, erase,
         * erase_outer and twoh_eyes. build copies it with Map.copyOf, which also rejects null
         * values.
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
        /**
         * These stay 0 when preview() is never called, alongside a null previewTexture.
         */
        private int previewWidth;
        private int previewHeight;
        @Nullable
        private Component credit;
        /**
         * Stays empty until credit() runs. An entry without credit() therefore builds with empty
         * authorNames and authorKeys and a null credit.
         */
        private List<String> creditCreators = List.of();
        private boolean joke;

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
            // Usernames are lowercased once here, so canUse only has to lowercase the caller's
            // name.
            this.allowedUsernames = allowedUsernames.stream()
                    .map(username -> username.toLowerCase(Locale.ROOT))
                    .toList();
        }

        private SkinBuilder hair(String texturePath) {
            return layer("hair", texturePath);
        }

        private SkinBuilder layer(String key, String texturePath) {
            // skinTexture resolves the short path. Putting the same key twice keeps the last
            // texture.
            this.layerTextures.put(key, skinTexture(texturePath));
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

        private SkinBuilder knife(ResourceLocation model, String texturePath) {
            // The model is taken as given, while the texture path is resolved through skinTexture
            // like stand textures.
            this.knifeModel = model;
            this.knifeTexture = skinTexture(texturePath);
            return this;
        }

        private SkinBuilder preview(String textureName, int width, int height) {
            // Previews are looked up by file name alone under additionalskins/textures/preview/ in
            // jcraft_additions. Entries that pass the same name, such as red.png for both
            // star_platinum stands, point at one image.
            this.previewTexture = id("additionalskins/textures/preview/" + textureName);
            this.previewWidth = width;
            this.previewHeight = height;
            return this;
        }

        private SkinBuilder credit(String creator, String... additionalCreators) {
            // Builds an immutable creator list, with the first creator ahead of the rest, and one
            // literal credit component that joins them through joinCreators.
            List<String> creators = new ArrayList<>();
            creators.add(creator);
            creators.addAll(List.of(additionalCreators));
            this.creditCreators = List.copyOf(creators);
            this.credit = Component.m_237113_(joinCreators(this.creditCreators));
            return this;
        }

        private SkinBuilder joke() {
            // Joke entries are left out by optionsFor and allAdditionalOptions when
            // includeJokeSkins is false, and isJokeSkin reports them.
            this.joke = true;
            return this;
        }

        private AdditionalSkin build() {
            // Each creator also becomes its own literal component and a normalized key. The key
            // drops case, spaces and punctuation, so a creator written with a space and one
            // written without it produce the same key.
            List<Component> authorNames = creditCreators.stream()
                    .map(creator -> (Component) Component.m_237113_(creator))
                    .toList();
            List<String> authorKeys = creditCreators.stream()
                    .map(AdditionalStandSkins::normalizeStandId)
                    .toList();
            // The display name is turned into a keyed component here, and layers are copied
            // immutably. A null texture path stays null instead of becoming a location.
            return new AdditionalSkin(standId, skin, skinDisplayName(standId, displayName), visibility, allowedUsernames,
                    texturePath == null ? null : skinTexture(texturePath), model, animation,
                    Map.copyOf(layerTextures), knifeModel, knifeTexture, previewTexture, previewWidth, previewHeight, credit, authorNames, authorKeys, joke);
        }
    }

    /**
     * One immutable catalog entry. SkinBuilder builds allowedUsernames, layerTextures, authorNames
     * and authorKeys as unmodifiable lists or maps.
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
            // Compares through sameStandId, so a raw stand id and a normalized one both match.
            return sameStandId(standId, type.getId().m_135815_());
        }

        private boolean matches(StandType type, int skin) {
            return matches(type) && this.skin == skin;
        }

        private boolean canUse(@Nullable String username) {
            // PUBLIC accepts anyone, even a null name. PRIVATE needs a non-null name whose
            // Locale.ROOT lowercase form is in allowedUsernames, so a name with different casing
            // still matches.
            if (visibility == Visibility.PUBLIC) {
                return true;
            }
            return username != null && allowedUsernames.contains(username.toLowerCase(Locale.ROOT));
        }

        @Nullable
        private ResourceLocation layerTexture(String key) {
            return layerTextures.get(key);
        }

        private String usageKey() {
            // Delegates to the outer usageKey, so an entry's key is built the same way as the keys
            // in AURA_COLORS and NEWEST_SKIN_USAGE_KEYS.
            return AdditionalStandSkins.usageKey(standId, skin);
        }

        private String catalogKey() {
            // Like usageKey, but with the folded catalog stand key, so crazy_diamond_sub with id 4
            // and crazy_diamond with id 4 both give crazydiamond:4.
            return AdditionalStandSkins.catalogStandKey(standId) + ":" + skin;
        }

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

    private static String joinCreators(List<String> creators) {
        // A single creator is returned as is, and longer lists are joined with a comma and a
        // space, so two creators A and B give A, B. credit() always adds at least one creator, so
        // the empty branch is not reached from there.
        if (creators.isEmpty()) {
            return "";
        }
        if (creators.size() == 1) {
            return creators.get(0);
        }
        return String.join(", ", creators);
    }

    private static String usageKey(String standId, int skin) {
        // standKey normalization turns star_platinum with id 4 into starplatinum:4, the form
        // shared by every usage-key table in this class.
        return standKey(standId) + ":" + skin;
    }

    /**
     * Row type shared by built-in and extra skins. Built-in options have additional false, no
     * usage key, and empty usageKeys and author lists, while catalog options may list several
     * usageKeys for merged duplicates.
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
     * Each constant holds red, green and blue components between 0 and 1. vector() turns them into
     * a new Vector3f for each auraColorFor call.
     */
    private enum AuraColor {
        BLACK(0.04f, 0.04f, 0.04f),
        BLUE(0.20f, 0.45f, 1.0f),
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

        private Vector3f vector() {
            return new Vector3f(red, green, blue);
        }
    }
}
