// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19609_ = reg("invisibility", MobEffectCategory.BENEFICIAL, 16185078);
    public static final MobEffect f_19610_ = reg("blindness", MobEffectCategory.HARMFUL, 2039587);

    private static MobEffect reg(String name, MobEffectCategory category, int color) {
        return new MobEffect(category, color).named(name);
    }
}
