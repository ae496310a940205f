// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = reg("speed", MobEffectCategory.BENEFICIAL, 3402751);
    public static final MobEffect f_19597_ = reg("slowness", MobEffectCategory.HARMFUL, 9154528);
    public static final MobEffect f_19598_ = reg("haste", MobEffectCategory.BENEFICIAL, 14270531);
    public static final MobEffect f_19599_ = reg("mining_fatigue", MobEffectCategory.HARMFUL, 4866583);
    public static final MobEffect f_19600_ = reg("strength", MobEffectCategory.BENEFICIAL, 16762624);
    public static final MobEffect f_19603_ = reg("jump_boost", MobEffectCategory.BENEFICIAL, 16646020);
    public static final MobEffect f_19604_ = reg("nausea", MobEffectCategory.HARMFUL, 5578058);
    public static final MobEffect f_19605_ = reg("regeneration", MobEffectCategory.BENEFICIAL, 13458603);
    public static final MobEffect f_19606_ = reg("resistance", MobEffectCategory.BENEFICIAL, 9520880);
    public static final MobEffect f_19607_ = reg("fire_resistance", MobEffectCategory.BENEFICIAL, 16750848);
    public static final MobEffect f_19608_ = reg("water_breathing", MobEffectCategory.BENEFICIAL, 10017472);
    public static final MobEffect f_19609_ = reg("invisibility", MobEffectCategory.BENEFICIAL, 16185078);
    public static final MobEffect f_19610_ = reg("blindness", MobEffectCategory.HARMFUL, 2039587);
    public static final MobEffect f_19611_ = reg("night_vision", MobEffectCategory.BENEFICIAL, 12779366);
    public static final MobEffect f_19612_ = reg("hunger", MobEffectCategory.HARMFUL, 5797459);
    public static final MobEffect f_19613_ = reg("weakness", MobEffectCategory.HARMFUL, 4738376);
    public static final MobEffect f_19614_ = reg("poison", MobEffectCategory.HARMFUL, 8889187);
    public static final MobEffect f_19615_ = reg("wither", MobEffectCategory.HARMFUL, 7561558);
    public static final MobEffect f_19619_ = reg("glowing", MobEffectCategory.NEUTRAL, 9740385);
    public static final MobEffect f_19620_ = reg("levitation", MobEffectCategory.HARMFUL, 13565951);

    private static MobEffect reg(String name, MobEffectCategory category, int color) {
        return new MobEffect(category, color).named(name);
    }
}
