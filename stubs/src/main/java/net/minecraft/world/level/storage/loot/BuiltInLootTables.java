// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class BuiltInLootTables {
    private static final Set<ResourceLocation> f_78759_ = new LinkedHashSet<>();
    public static final ResourceLocation f_78742_ = m_78767_("chests/simple_dungeon");
    public static final ResourceLocation f_78741_ = m_78767_("chests/end_city_treasure");
    public static final ResourceLocation f_78760_ = m_78767_("chests/nether_bridge");
    public static final ResourceLocation f_78764_ = m_78767_("chests/desert_pyramid");
    public static final ResourceLocation f_78692_ = m_78767_("chests/buried_treasure");
    public static final ResourceLocation f_230876_ = m_78767_("chests/ancient_city");

    private static ResourceLocation m_78767_(String path) {
        ResourceLocation id = new ResourceLocation(path);
        // A repeated path is added again silently; Minecraft throws an IllegalArgumentException
        // for it.
        f_78759_.add(id);
        return id;
    }

    public static Set<ResourceLocation> m_78766_() {
        return Collections.unmodifiableSet(f_78759_);
    }
}
