// Stand-in for Minecraft 1.20.1 (host): the sign material maps, plain behaviour, only the members this mod calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.WoodType;

public class Sheets {
    public static final ResourceLocation f_110739_ = new ResourceLocation("textures/atlas/signs.png");
    public static final Map<WoodType, Material> f_110743_ = new HashMap<>();
    public static final Map<WoodType, Material> f_244291_ = new HashMap<>();
}
