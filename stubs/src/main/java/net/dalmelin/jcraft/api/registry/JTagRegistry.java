// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.registry;

import net.dalmelin.jcraft.JCraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public final class JTagRegistry {
    public static final TagKey<EntityType<?>> CANNOT_TAKE_STAND_FROM = TagKey.m_203882_(Registries.f_256939_, JCraft.id("cannot_take_stand_from"));

    private JTagRegistry() {
    }
}
