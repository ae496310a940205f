// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.dalmelin.jcraft.JCraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;

public final class JSoundRegistry {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(JCraft.MOD_ID, Registries.f_256840_);

    public static final RegistrySupplier<SoundEvent> AEROSMITH_DESUMMON = sound("aerosmith_desummon");
    public static final RegistrySupplier<SoundEvent> AEROSMITH_PROPELLER = sound("aerosmith_propeller");
    public static final RegistrySupplier<SoundEvent> HG_BARRAGE = sound("hg_barrage");
    public static final RegistrySupplier<SoundEvent> HG_CROUCH_LIGHT = sound("hg_crouch_light");
    public static final RegistrySupplier<SoundEvent> HG_EXTEND = sound("hg_extend");
    public static final RegistrySupplier<SoundEvent> HG_LIGHT_FOLLOWUP = sound("hg_light_followup");
    public static final RegistrySupplier<SoundEvent> HG_NET_SET = sound("hg_net_set");
    public static final RegistrySupplier<SoundEvent> HG_SPLASH = sound("hg_splash");
    public static final RegistrySupplier<SoundEvent> HG_SUMMON = sound("hg_summon");
    public static final RegistrySupplier<SoundEvent> IMPACT_11 = sound("impact_11");
    public static final RegistrySupplier<SoundEvent> KC_BARRAGE = sound("kc_barrage");
    public static final RegistrySupplier<SoundEvent> KC_DONUT = sound("kc_donut");
    public static final RegistrySupplier<SoundEvent> KC_DUAL_CHOP = sound("kc_dual_chop");
    public static final RegistrySupplier<SoundEvent> KC_EPITAPH = sound("kc_epitaph");
    public static final RegistrySupplier<SoundEvent> KC_EYE_CHOP = sound("kc_eye_chop");
    public static final RegistrySupplier<SoundEvent> KC_HEAVY = sound("kc_heavy");
    public static final RegistrySupplier<SoundEvent> KC_HEAVY2 = sound("kc_heavy2");
    public static final RegistrySupplier<SoundEvent> KC_RAGE = sound("kc_rage");
    public static final RegistrySupplier<SoundEvent> KC_SUMMON = sound("kc_summon");
    public static final RegistrySupplier<SoundEvent> MANDOM_COUNTDOWN = sound("mandom_countdown");
    public static final RegistrySupplier<SoundEvent> MANDOM_REWIND = sound("mandom_rewind");
    public static final RegistrySupplier<SoundEvent> MANDOM_SUMMON = sound("mandom_summon");
    public static final RegistrySupplier<SoundEvent> SC_ARMOROFF = sound("sc_armoroff");
    public static final RegistrySupplier<SoundEvent> SC_BARRAGE = sound("sc_barrage");
    public static final RegistrySupplier<SoundEvent> SC_CHARGE = sound("sc_charge");
    public static final RegistrySupplier<SoundEvent> SC_CLEAVE = sound("sc_cleave");
    public static final RegistrySupplier<SoundEvent> SC_HEAVY = sound("sc_heavy");
    public static final RegistrySupplier<SoundEvent> SC_POKE = sound("sc_poke");
    public static final RegistrySupplier<SoundEvent> SC_SPIN = sound("sc_spin");
    public static final RegistrySupplier<SoundEvent> SC_SUMMON = sound("sc_summon");
    public static final RegistrySupplier<SoundEvent> SPTW_UPPERCUT = sound("sptw_uppercut");
    public static final RegistrySupplier<SoundEvent> STAND_DESUMMON = sound("stand_desummon");
    public static final RegistrySupplier<SoundEvent> STAND_SUMMON = sound("stand_summon");
    public static final RegistrySupplier<SoundEvent> STAR_BREAKER = sound("star_breaker");
    public static final RegistrySupplier<SoundEvent> STAR_FINGER = sound("star_finger");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_ADVANCING_BARRAGE = sound("star_platinum_advancing_barrage");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_BARRAGE = sound("star_platinum_barrage");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_LUNGING_BARRAGE = sound("star_platinum_lunging_barrage");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_SUMMON = sound("star_platinum_summon");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_THE_WORLD = sound("star_platinum_the_world");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_TIMESKIP = sound("star_platinum_timeskip");
    public static final RegistrySupplier<SoundEvent> TIME_ERASE = sound("time_erase");
    public static final RegistrySupplier<SoundEvent> TIME_ERASE_EXIT = sound("time_erase_exit");
    public static final RegistrySupplier<SoundEvent> TWOH_BARRAGE = sound("twoh_barrage");
    public static final RegistrySupplier<SoundEvent> TWOH_CHARGE = sound("twoh_charge");
    public static final RegistrySupplier<SoundEvent> TWOH_CHARGE_OVERWRITE = sound("twoh_charge_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_HEAVY = sound("twoh_heavy");
    public static final RegistrySupplier<SoundEvent> TWOH_KNIFESUMMON = sound("twoh_knifesummon");
    public static final RegistrySupplier<SoundEvent> TWOH_KNIFETHROW = sound("twoh_knifethrow");
    public static final RegistrySupplier<SoundEvent> TWOH_OVERWRITE = sound("twoh_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_SHOOT = sound("twoh_shoot");
    public static final RegistrySupplier<SoundEvent> TWOH_SINGULARITY = sound("twoh_singularity");
    public static final RegistrySupplier<SoundEvent> TWOH_SMITE = sound("twoh_smite");
    public static final RegistrySupplier<SoundEvent> TWOH_SUMMON = sound("twoh_summon");
    public static final RegistrySupplier<SoundEvent> TWOH_TIMESKIP = sound("twoh_timeskip");
    public static final RegistrySupplier<SoundEvent> TWOH_TS = sound("twoh_ts");
    public static final RegistrySupplier<SoundEvent> TW_CHARGE = sound("tw_charge");
    public static final RegistrySupplier<SoundEvent> TW_CHARGE_HIT = sound("tw_charge_hit");
    public static final RegistrySupplier<SoundEvent> TW_COUNTER = sound("tw_counter");
    public static final RegistrySupplier<SoundEvent> TW_DONUT = sound("tw_donut");
    public static final RegistrySupplier<SoundEvent> TW_DONUT_HIT = sound("tw_donut_hit");
    public static final RegistrySupplier<SoundEvent> TW_KICK = sound("tw_kick");
    public static final RegistrySupplier<SoundEvent> TW_KICK_HIT = sound("tw_kick_hit");
    public static final RegistrySupplier<SoundEvent> TW_SUMMON = sound("tw_summon");
    public static final RegistrySupplier<SoundEvent> TW_TS = sound("tw_ts");
    public static final RegistrySupplier<SoundEvent> TW_TS_CLEAN = sound("tw_ts_clean");

    private JSoundRegistry() {
    }

    private static RegistrySupplier<SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(JCraft.id(name)));
    }

    public static void register() {
        SOUNDS.register();
    }
}
