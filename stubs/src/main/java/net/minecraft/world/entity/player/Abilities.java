// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public boolean f_35938_ = true;

    /**
     * Unlike the game, the fly and walk speeds are neither held nor saved here.
     */
    public void m_35945_(CompoundTag tag) {
        CompoundTag a = new CompoundTag();
        a.m_128379_("invulnerable", f_35934_);
        a.m_128379_("flying", f_35935_);
        a.m_128379_("mayfly", f_35936_);
        a.m_128379_("instabuild", f_35937_);
        a.m_128379_("mayBuild", f_35938_);
        tag.m_128365_("abilities", a);
    }

    public void m_35950_(CompoundTag tag) {
        if (!tag.m_128441_("abilities")) return;
        CompoundTag a = tag.m_128469_("abilities");
        f_35934_ = a.m_128471_("invulnerable");
        f_35935_ = a.m_128471_("flying");
        f_35936_ = a.m_128471_("mayfly");
        f_35937_ = a.m_128471_("instabuild");
        f_35938_ = a.m_128471_("mayBuild");
    }
}
