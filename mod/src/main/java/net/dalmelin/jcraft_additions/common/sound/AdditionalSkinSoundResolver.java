/*
 * Swaps a stand's sound for a skin-specific one at the moment it is played, so callers keep
 * passing the base JCraft SoundEvent and get an addon sound back when a skin applies. Callers
 * enter through either public resolve overload. The attacker overload unwraps its base entity and
 * forwards stands to the stand overload. That overload runs skin checks from AdditionalStandSkins
 * in a fixed order and hands the sound to a per-skin pack method, which compares it against
 * JSoundRegistry entries and returns the paired replacement. Every comparison goes through
 * matches, the class keeps no state, and every path returns the incoming sound unchanged when no
 * rule fits.
 */
package net.dalmelin.jcraft_additions.common.sound;

import net.dalmelin.jcraft.api.attack.IAttacker;
import net.dalmelin.jcraft.api.registry.JSoundRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.entity.stand.SilverChariotEntity;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps play sites on vanilla JCraft sounds while runtime skin selection swaps to addon sounds.
 */
public final class AdditionalSkinSoundResolver {
    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * methods.
     */
    private AdditionalSkinSoundResolver() {
    }

    /**
     * Entry point for attack code. It only knows an attacker, so it resolves a skin sound only
     * when the attacker's base entity is a StandEntity. Any other attacker gets its fallback back
     * untouched.
     */
    public static SoundEvent resolve(IAttacker<?, ?> attacker, SoundEvent fallback) {
        // The pattern variable both tests the type and narrows it, so the stand overload receives
        // a typed StandEntity without a separate cast.
        if (attacker.getBaseEntity() instanceof StandEntity<?, ?> stand) {
            return resolve(stand, fallback);
        }
        return fallback;
    }

    /**
     * Decides the sound by walking the skin checks top to bottom. Apart from Silver Chariot, the
     * first check that passes settles the result even if its pack has no entry for this sound, so
     * later checks are never reached. For example, a Hierophant Green HFTF stand playing a sound
     * outside its pack gets the fallback back, and the King Crimson check below is never
     * evaluated.
     */
    public static SoundEvent resolve(StandEntity<?, ?> stand, @Nullable SoundEvent fallback) {
        // A null fallback is returned as null right away. This keeps the pack methods and matches
        // from ever receiving null, since matches calls a method on its arguments.
        if (fallback == null) {
            return fallback;
        }

        // Silver Chariot is the only branch that can fall through. Its result is used only when it
        // differs from the fallback; otherwise control continues to the remaining skin checks.
        if (stand instanceof SilverChariotEntity silverChariot) {
            SoundEvent resolved = resolveSilverChariot(silverChariot, fallback);
            // Comparing the resolved sound with the fallback through matches tells whether any
            // Tusk Act 4 mapping fired. resolveSilverChariot returns the same fallback object when
            // nothing applies, so equality here means no swap.
            if (!matches(resolved, fallback)) {
                return resolved;
            }
        }
        // The two Star Platinum skins share one mapping routine and differ only in the six
        // registry entries passed in. The argument order must follow the parameter order of
        // resolveStarPlatinumSoundPack, because a swapped pair would silently play the wrong clip.
        if (AdditionalStandSkins.isStarPlatinumGoku(stand)) {
            return resolveStarPlatinumSoundPack(
                    fallback,
                    JCraftAdditionsRegistry.STAR_PLATINUM_GOKU_SUMMON.get(),
                    JCraftAdditionsRegistry.STAR_PLATINUM_GOKU_BARRAGE.get(),
                    JCraftAdditionsRegistry.STAR_PLATINUM_GOKU_STAR_BREAKER.get(),
                    JCraftAdditionsRegistry.STAR_PLATINUM_GOKU_STAR_FINGER.get(),
                    JCraftAdditionsRegistry.STAR_PLATINUM_GOKU_THE_WORLD.get(),
                    JCraftAdditionsRegistry.STAR_PLATINUM_GOKU_TIME_SKIP.get()
            );
        }
        if (AdditionalStandSkins.isStarPlatinumLuffyG4(stand)) {
            return resolveStarPlatinumSoundPack(
                    fallback,
                    JCraftAdditionsRegistry.STAR_PLATINUM_LUFFY_G4_SUMMON.get(),
                    JCraftAdditionsRegistry.STAR_PLATINUM_LUFFY_G4_BARRAGE.get(),
                    JCraftAdditionsRegistry.STAR_PLATINUM_LUFFY_G4_STAR_BREAKER.get(),
                    JCraftAdditionsRegistry.STAR_PLATINUM_LUFFY_G4_STAR_FINGER.get(),
                    JCraftAdditionsRegistry.STAR_PLATINUM_LUFFY_G4_THE_WORLD.get(),
                    JCraftAdditionsRegistry.STAR_PLATINUM_LUFFY_G4_TIME_SKIP.get()
            );
        }
        // Star Platinum The World skins reuse the Star Platinum mapping and add a seventh,
        // uppercut sound, which is why they call a separate wrapper.
        if (AdditionalStandSkins.isStarPlatinumTheWorldGoku(stand)) {
            return resolveStarPlatinumTheWorldSoundPack(
                    fallback,
                    JCraftAdditionsRegistry.SPTW_GOKU_SUMMON.get(),
                    JCraftAdditionsRegistry.SPTW_GOKU_BARRAGE.get(),
                    JCraftAdditionsRegistry.SPTW_GOKU_STAR_BREAKER.get(),
                    JCraftAdditionsRegistry.SPTW_GOKU_STAR_FINGER.get(),
                    JCraftAdditionsRegistry.SPTW_GOKU_THE_WORLD.get(),
                    JCraftAdditionsRegistry.SPTW_GOKU_TIME_SKIP.get(),
                    JCraftAdditionsRegistry.SPTW_GOKU_UPPERCUT.get()
            );
        }
        if (AdditionalStandSkins.isStarPlatinumTheWorldLuffyG4(stand)) {
            return resolveStarPlatinumTheWorldSoundPack(
                    fallback,
                    JCraftAdditionsRegistry.SPTW_LUFFY_G4_SUMMON.get(),
                    JCraftAdditionsRegistry.SPTW_LUFFY_G4_BARRAGE.get(),
                    JCraftAdditionsRegistry.SPTW_LUFFY_G4_STAR_BREAKER.get(),
                    JCraftAdditionsRegistry.SPTW_LUFFY_G4_STAR_FINGER.get(),
                    JCraftAdditionsRegistry.SPTW_LUFFY_G4_THE_WORLD.get(),
                    JCraftAdditionsRegistry.SPTW_LUFFY_G4_TIME_SKIP.get(),
                    JCraftAdditionsRegistry.SPTW_LUFFY_G4_UPPERCUT.get()
            );
        }
        // Hierophant Green, Mandom and The World: The Hand skins each have one pack, so their
        // mapping methods take only the fallback and read the replacements directly.
        if (AdditionalStandSkins.isHierophantGreenHftf(stand)) {
            return resolveHierophantGreenSoundPack(fallback);
        }
        // The King Crimson check looks at the stand type rather than a skin, and it also needs
        // KingCrimsonEnglishVoiceState to report the English voice as enabled for this stand. When
        // either condition fails, evaluation moves on to the Mandom check.
        if (AdditionalStandSkins.isKingCrimson(stand.getStandType()) && KingCrimsonEnglishVoiceState.isEnabled(stand)) {
            return resolveKingCrimsonEnglishSoundPack(fallback);
        }
        if (AdditionalStandSkins.isMandomMoodyBlues(stand)) {
            return resolveMandomSoundPack(fallback);
        }
        if (AdditionalStandSkins.isTheWorldTheHand(stand)) {
            return resolveTheWorldTheHandSoundPack(fallback);
        }
        // The four SPTWOH variants share resolveTheWorldOverHeavenSoundPack and pass thirteen
        // replacements in the same positional order as that method's parameters, from summon
        // through the second air-knives sound.
        if (AdditionalStandSkins.isTheWorldOverHeavenSptwoh(stand)) {
            return resolveTheWorldOverHeavenSoundPack(
                    fallback,
                    JCraftAdditionsRegistry.TWOH_SPTWOH_SUMMON.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_BARRAGE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_SHOOT.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_TIME_SKIP.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_TIME_STOP.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_HEAVY.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_SINGULARITY.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_SMITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_CHARGE_OVERWRITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_CHARGE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_OVERWRITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_AIR_KNIVES.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_AIR_KNIVES_2.get()
            );
        }
        if (AdditionalStandSkins.isTheWorldOverHeavenSptwohV2(stand)) {
            return resolveTheWorldOverHeavenSoundPack(
                    fallback,
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_SUMMON.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_BARRAGE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_SHOOT.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_TIME_SKIP.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_TIME_STOP.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_HEAVY.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_SINGULARITY.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_SMITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_CHARGE_OVERWRITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_CHARGE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_OVERWRITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_AIR_KNIVES.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_V2_AIR_KNIVES_2.get()
            );
        }
        if (AdditionalStandSkins.isTheWorldOverHeavenSptwohGold(stand)) {
            return resolveTheWorldOverHeavenSoundPack(
                    fallback,
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_SUMMON.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_BARRAGE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_SHOOT.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_TIME_SKIP.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_TIME_STOP.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_HEAVY.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_SINGULARITY.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_SMITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_CHARGE_OVERWRITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_CHARGE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_OVERWRITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_AIR_KNIVES.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_GOLD_AIR_KNIVES_2.get()
            );
        }
        if (AdditionalStandSkins.isTheWorldOverHeavenSptwohDiamond(stand)) {
            return resolveTheWorldOverHeavenSoundPack(
                    fallback,
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_SUMMON.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_BARRAGE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_SHOOT.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_TIME_SKIP.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_TIME_STOP.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_HEAVY.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_SINGULARITY.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_SMITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_CHARGE_OVERWRITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_CHARGE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_OVERWRITE.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_AIR_KNIVES.get(),
                    JCraftAdditionsRegistry.TWOH_SPTWOH_DIAMOND_AIR_KNIVES_2.get()
            );
        }
        // The John Rod skin passes the base JSoundRegistry events for summon, shoot, time skip and
        // charge. Those four cues therefore map back to the vanilla sound while its other nine are
        // replaced.
        if (AdditionalStandSkins.isTheWorldOverHeavenJohnRod(stand)) {
            return resolveTheWorldOverHeavenSoundPack(
                    fallback,
                    JSoundRegistry.TWOH_SUMMON.get(),
                    JCraftAdditionsRegistry.TWOH_JOHN_ROD_BARRAGE.get(),
                    JSoundRegistry.TWOH_SHOOT.get(),
                    JSoundRegistry.TWOH_TIMESKIP.get(),
                    JCraftAdditionsRegistry.TWOH_JOHN_ROD_TIME_STOP.get(),
                    JCraftAdditionsRegistry.TWOH_JOHN_ROD_HEAVY.get(),
                    JCraftAdditionsRegistry.TWOH_JOHN_ROD_SINGULARITY.get(),
                    JCraftAdditionsRegistry.TWOH_JOHN_ROD_SMITE.get(),
                    JCraftAdditionsRegistry.TWOH_JOHN_ROD_CHARGE_OVERWRITE.get(),
                    JSoundRegistry.TWOH_CHARGE.get(),
                    JCraftAdditionsRegistry.TWOH_JOHN_ROD_OVERWRITE.get(),
                    JCraftAdditionsRegistry.TWOH_JOHN_ROD_AIR_KNIVES.get(),
                    JCraftAdditionsRegistry.TWOH_JOHN_ROD_AIR_KNIVES_2.get()
            );
        }

        // Reached only when no skin check passed, or when a Silver Chariot lookup produced no swap
        // and no later check passed.
        return fallback;
    }

    /**
     * Returns the Tusk Act 4 replacement for one of eight Silver Chariot sounds, or the fallback
     * itself when nothing applies. Returning that same instance is what lets the caller detect the
     * no-swap case.
     */
    private static SoundEvent resolveSilverChariot(SilverChariotEntity silverChariot, SoundEvent fallback) {
        LivingEntity user = silverChariot.getUser();
        // A stand without a user, or one not wearing the Tusk Act 4 skin, keeps its base sound
        // regardless of which sound was requested.
        if (user == null || !AdditionalStandSkins.isSilverChariotTuskAct4(silverChariot)) {
            return fallback;
        }

        // Each base sound maps to exactly one replacement, so the order of these checks does not
        // change the result. Any unlisted Silver Chariot sound falls through to the fallback.
        if (matches(fallback, JSoundRegistry.SC_SUMMON.get())) {
            return JCraftAdditionsRegistry.SC_TUSK_ACT_4_SUMMON.get();
        }
        if (matches(fallback, JSoundRegistry.SC_BARRAGE.get())) {
            return JCraftAdditionsRegistry.SC_TUSK_ACT_4_BARRAGE.get();
        }
        if (matches(fallback, JSoundRegistry.SC_CHARGE.get())) {
            return JCraftAdditionsRegistry.SC_TUSK_ACT_4_CHARGE.get();
        }
        if (matches(fallback, JSoundRegistry.SC_HEAVY.get())) {
            return JCraftAdditionsRegistry.SC_TUSK_ACT_4_HEAVY.get();
        }
        if (matches(fallback, JSoundRegistry.SC_SPIN.get())) {
            return JCraftAdditionsRegistry.SC_TUSK_ACT_4_SPIN.get();
        }
        if (matches(fallback, JSoundRegistry.SC_CLEAVE.get())) {
            return JCraftAdditionsRegistry.SC_TUSK_ACT_4_CLEAVE.get();
        }
        if (matches(fallback, JSoundRegistry.SC_ARMOROFF.get())) {
            return JCraftAdditionsRegistry.SC_TUSK_ACT_4_ARMOR_OFF.get();
        }
        if (matches(fallback, JSoundRegistry.SC_POKE.get())) {
            return JCraftAdditionsRegistry.SC_TUSK_ACT_4_POKE.get();
        }
        return fallback;
    }

    /**
     * Shared mapping for Star Platinum style skins. The incoming sound is compared with the base
     * Star Platinum events, and the caller-supplied replacement for the first match is returned.
     */
    private static SoundEvent resolveStarPlatinumSoundPack(
            SoundEvent fallback,
            SoundEvent summon,
            SoundEvent barrage,
            SoundEvent starBreaker,
            SoundEvent starFinger,
            SoundEvent theWorld,
            SoundEvent timeSkip
    ) {
        if (matches(fallback, JSoundRegistry.STAR_PLATINUM_SUMMON.get())) {
            return summon;
        }
        // Three distinct base barrages (standard, advancing and lunging) all collapse onto the
        // single barrage replacement, so a skin cannot give them different sounds.
        if (matches(fallback, JSoundRegistry.STAR_PLATINUM_BARRAGE.get())
                || matches(fallback, JSoundRegistry.STAR_PLATINUM_ADVANCING_BARRAGE.get())
                || matches(fallback, JSoundRegistry.STAR_PLATINUM_LUNGING_BARRAGE.get())) {
            return barrage;
        }
        if (matches(fallback, JSoundRegistry.STAR_BREAKER.get())) {
            return starBreaker;
        }
        if (matches(fallback, JSoundRegistry.STAR_FINGER.get())) {
            return starFinger;
        }
        if (matches(fallback, JSoundRegistry.STAR_PLATINUM_THE_WORLD.get())) {
            return theWorld;
        }
        if (matches(fallback, JSoundRegistry.STAR_PLATINUM_TIMESKIP.get())) {
            return timeSkip;
        }

        // A sound that belongs to no Star Platinum cue, such as one from another stand, passes
        // through unchanged.
        return fallback;
    }

    /**
     * Adds the uppercut mapping on top of the Star Platinum pack. Uppercut is tested first, and
     * every other sound is delegated with the first six replacements.
     */
    private static SoundEvent resolveStarPlatinumTheWorldSoundPack(
            SoundEvent fallback,
            SoundEvent summon,
            SoundEvent barrage,
            SoundEvent starBreaker,
            SoundEvent starFinger,
            SoundEvent theWorld,
            SoundEvent timeSkip,
            SoundEvent uppercut
    ) {
        // If the fallback is not the uppercut, the delegated call handles it, so the uppercut
        // parameter is used only on this branch.
        if (matches(fallback, JSoundRegistry.SPTW_UPPERCUT.get())) {
            return uppercut;
        }

        return resolveStarPlatinumSoundPack(fallback, summon, barrage, starBreaker, starFinger, theWorld, timeSkip);
    }

    /**
     * Maps seven Hierophant Green base sounds to their HFTF counterparts one to one, returning the
     * fallback for anything else.
     */
    private static SoundEvent resolveHierophantGreenSoundPack(SoundEvent fallback) {
        if (matches(fallback, JSoundRegistry.HG_SUMMON.get())) {
            return JCraftAdditionsRegistry.HIEROPHANT_GREEN_HFTF_SUMMON.get();
        }
        if (matches(fallback, JSoundRegistry.HG_BARRAGE.get())) {
            return JCraftAdditionsRegistry.HIEROPHANT_GREEN_HFTF_BARRAGE.get();
        }
        if (matches(fallback, JSoundRegistry.HG_CROUCH_LIGHT.get())) {
            return JCraftAdditionsRegistry.HIEROPHANT_GREEN_HFTF_CROUCH_LIGHT.get();
        }
        if (matches(fallback, JSoundRegistry.HG_EXTEND.get())) {
            return JCraftAdditionsRegistry.HIEROPHANT_GREEN_HFTF_EXTEND.get();
        }
        if (matches(fallback, JSoundRegistry.HG_LIGHT_FOLLOWUP.get())) {
            return JCraftAdditionsRegistry.HIEROPHANT_GREEN_HFTF_LIGHT_FOLLOWUP.get();
        }
        if (matches(fallback, JSoundRegistry.HG_NET_SET.get())) {
            return JCraftAdditionsRegistry.HIEROPHANT_GREEN_HFTF_NET_SET.get();
        }
        if (matches(fallback, JSoundRegistry.HG_SPLASH.get())) {
            return JCraftAdditionsRegistry.HIEROPHANT_GREEN_HFTF_SPLASH.get();
        }

        return fallback;
    }

    /**
     * Maps eleven King Crimson sounds to English-voice versions. The list includes the shared
     * TIME_ERASE and TIME_ERASE_EXIT events, which this class replaces only when the King Crimson
     * condition in resolve holds.
     */
    private static SoundEvent resolveKingCrimsonEnglishSoundPack(SoundEvent fallback) {
        if (matches(fallback, JSoundRegistry.KC_SUMMON.get())) {
            return JCraftAdditionsRegistry.KING_CRIMSON_ENGLISH_SUMMON.get();
        }
        if (matches(fallback, JSoundRegistry.KC_DUAL_CHOP.get())) {
            return JCraftAdditionsRegistry.KING_CRIMSON_ENGLISH_DUAL_CHOP.get();
        }
        if (matches(fallback, JSoundRegistry.KC_DONUT.get())) {
            return JCraftAdditionsRegistry.KING_CRIMSON_ENGLISH_DONUT.get();
        }
        if (matches(fallback, JSoundRegistry.KC_BARRAGE.get())) {
            return JCraftAdditionsRegistry.KING_CRIMSON_ENGLISH_BARRAGE.get();
        }
        if (matches(fallback, JSoundRegistry.KC_HEAVY.get())) {
            return JCraftAdditionsRegistry.KING_CRIMSON_ENGLISH_HEAVY.get();
        }
        if (matches(fallback, JSoundRegistry.KC_HEAVY2.get())) {
            return JCraftAdditionsRegistry.KING_CRIMSON_ENGLISH_HEAVY_2.get();
        }
        if (matches(fallback, JSoundRegistry.KC_EYE_CHOP.get())) {
            return JCraftAdditionsRegistry.KING_CRIMSON_ENGLISH_EYE_CHOP.get();
        }
        if (matches(fallback, JSoundRegistry.KC_EPITAPH.get())) {
            return JCraftAdditionsRegistry.KING_CRIMSON_ENGLISH_EPITAPH.get();
        }
        if (matches(fallback, JSoundRegistry.KC_RAGE.get())) {
            return JCraftAdditionsRegistry.KING_CRIMSON_ENGLISH_RAGE.get();
        }
        // TIME_ERASE and TIME_ERASE_EXIT carry no KC prefix in JSoundRegistry, yet they are
        // replaced here just like the stand-specific cues.
        if (matches(fallback, JSoundRegistry.TIME_ERASE.get())) {
            return JCraftAdditionsRegistry.KING_CRIMSON_ENGLISH_TIME_ERASE.get();
        }
        if (matches(fallback, JSoundRegistry.TIME_ERASE_EXIT.get())) {
            return JCraftAdditionsRegistry.KING_CRIMSON_ENGLISH_TIME_ERASE_EXIT.get();
        }

        return fallback;
    }

    /**
     * Only rewind, summon and countdown are replaced for the Moody Blues skin of Mandom; every
     * other Mandom sound keeps its base version.
     */
    private static SoundEvent resolveMandomSoundPack(SoundEvent fallback) {
        if (matches(fallback, JSoundRegistry.MANDOM_REWIND.get())) {
            return JCraftAdditionsRegistry.MANDOM_MOODY_BLUES_REWIND.get();
        }
        if (matches(fallback, JSoundRegistry.MANDOM_SUMMON.get())) {
            return JCraftAdditionsRegistry.MANDOM_MOODY_BLUES_SUMMON.get();
        }
        if (matches(fallback, JSoundRegistry.MANDOM_COUNTDOWN.get())) {
            return JCraftAdditionsRegistry.MANDOM_MOODY_BLUES_COUNTDOWN.get();
        }

        return fallback;
    }

    /**
     * Replaces The World sounds for the hand skin. Several base cues collapse onto one
     * replacement, so a move and its hit share a single addon sound.
     */
    private static SoundEvent resolveTheWorldTheHandSoundPack(SoundEvent fallback) {
        if (matches(fallback, JSoundRegistry.TW_SUMMON.get())) {
            return JCraftAdditionsRegistry.THE_WORLD_THE_HAND_SUMMON.get();
        }
        // Both the charge and the charge-hit cue resolve to THE_WORLD_THE_HAND_CHARGE, so playing
        // either produces the same clip. The donut and kick pairs below follow the same rule.
        if (matches(fallback, JSoundRegistry.TW_CHARGE.get())
                || matches(fallback, JSoundRegistry.TW_CHARGE_HIT.get())) {
            return JCraftAdditionsRegistry.THE_WORLD_THE_HAND_CHARGE.get();
        }
        if (matches(fallback, JSoundRegistry.TW_DONUT.get())
                || matches(fallback, JSoundRegistry.TW_DONUT_HIT.get())) {
            return JCraftAdditionsRegistry.THE_WORLD_THE_HAND_DONUT.get();
        }
        if (matches(fallback, JSoundRegistry.TW_KICK.get())
                || matches(fallback, JSoundRegistry.TW_KICK_HIT.get())) {
            return JCraftAdditionsRegistry.THE_WORLD_THE_HAND_KICK.get();
        }
        if (matches(fallback, JSoundRegistry.TW_COUNTER.get())) {
            return JCraftAdditionsRegistry.THE_WORLD_THE_HAND_COUNTER.get();
        }
        // Both the time-stop cue and its clean variant map to the single time-stop replacement.
        if (matches(fallback, JSoundRegistry.TW_TS.get())
                || matches(fallback, JSoundRegistry.TW_TS_CLEAN.get())) {
            return JCraftAdditionsRegistry.THE_WORLD_THE_HAND_TIME_STOP.get();
        }

        return fallback;
    }

    /**
     * Shared mapping for The World Over Heaven skins. Thirteen base events are each paired with
     * the positional parameter of the same role, and the first match wins.
     */
    private static SoundEvent resolveTheWorldOverHeavenSoundPack(
            SoundEvent fallback,
            SoundEvent summon,
            SoundEvent barrage,
            SoundEvent shoot,
            SoundEvent timeSkip,
            SoundEvent timeStop,
            SoundEvent heavy,
            SoundEvent singularity,
            SoundEvent smite,
            SoundEvent chargeOverwrite,
            SoundEvent charge,
            SoundEvent overwrite,
            SoundEvent airKnives,
            SoundEvent airKnives2
    ) {
        if (matches(fallback, JSoundRegistry.TWOH_SUMMON.get())) {
            return summon;
        }
        if (matches(fallback, JSoundRegistry.TWOH_BARRAGE.get())) {
            return barrage;
        }
        if (matches(fallback, JSoundRegistry.TWOH_SHOOT.get())) {
            return shoot;
        }
        if (matches(fallback, JSoundRegistry.TWOH_TIMESKIP.get())) {
            return timeSkip;
        }
        if (matches(fallback, JSoundRegistry.TWOH_TS.get())) {
            return timeStop;
        }
        if (matches(fallback, JSoundRegistry.TWOH_HEAVY.get())) {
            return heavy;
        }
        if (matches(fallback, JSoundRegistry.TWOH_SINGULARITY.get())) {
            return singularity;
        }
        if (matches(fallback, JSoundRegistry.TWOH_SMITE.get())) {
            return smite;
        }
        if (matches(fallback, JSoundRegistry.TWOH_CHARGE_OVERWRITE.get())) {
            return chargeOverwrite;
        }
        if (matches(fallback, JSoundRegistry.TWOH_CHARGE.get())) {
            return charge;
        }
        if (matches(fallback, JSoundRegistry.TWOH_OVERWRITE.get())) {
            return overwrite;
        }
        // The knife-throw cue maps to airKnives and the knife-summon cue to airKnives2. The
        // parameter names differ from the JSoundRegistry names, so this pairing is set only by
        // these two checks.
        if (matches(fallback, JSoundRegistry.TWOH_KNIFETHROW.get())) {
            return airKnives;
        }
        if (matches(fallback, JSoundRegistry.TWOH_KNIFESUMMON.get())) {
            return airKnives2;
        }

        // Sounds outside the thirteen listed cues come back as the fallback, even when a The World
        // Over Heaven skin is active.
        return fallback;
    }

    /**
     * Equality test for sounds used by every mapping. Two different SoundEvent instances count as
     * the same sound when their m_11660_ values are equal.
     */
    private static boolean matches(SoundEvent left, SoundEvent right) {
        // The reference check returns true at once for the same instance. Otherwise both arguments
        // must be non-null, because m_11660_ is called on each.
        return left == right || left.m_11660_().equals(right.m_11660_());
    }

}
