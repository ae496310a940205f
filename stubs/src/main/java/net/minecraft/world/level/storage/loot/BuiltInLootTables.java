// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class BuiltInLootTables {
    public static final ResourceLocation f_78741_ = new ResourceLocation("chests/end_city_treasure");
    public static final ResourceLocation f_78760_ = new ResourceLocation("chests/nether_bridge");
    public static final ResourceLocation f_78764_ = new ResourceLocation("chests/desert_pyramid");
    public static final ResourceLocation f_78692_ = new ResourceLocation("chests/buried_treasure");
    public static final ResourceLocation f_230876_ = new ResourceLocation("chests/ancient_city");
}
