// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.damagesource;

public record DamageType(String f_268677_) {
    public String f_268677_() { return f_268677_; }
}
