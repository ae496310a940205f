// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers a handful of items, each under its block's id or a given name.
 */
public class Items {
    public static final Item f_41852_ = m_42000_(Blocks.f_50016_, new BlockItem(Blocks.f_50016_, new Item.Properties()));
    /**
     * The written book, eye of ender and ender pearl are plain Items here, not the game's own item
     * classes for them.
     */
    public static final Item f_42615_ = m_42032_("written_book", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42545_ = m_42032_("ender_eye", new Item(new Item.Properties()));
    public static final Item f_42616_ = m_42032_("emerald", new Item(new Item.Properties()));
    public static final Item f_42584_ = m_42032_("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
    /**
     * This is not a BlockItem here, unlike the game, where it places the carved pumpkin block.
     */
    public static final Item f_42047_ = m_42032_("carved_pumpkin", new Item(new Item.Properties()));
    public static final Item f_42386_ = m_42032_("iron_axe", new AxeItem(new Item.Properties().m_41503_(250)));
    public static final Item f_42499_ = m_42032_("bone_meal", new BoneMealItem(new Item.Properties()));
    public static final Item f_42690_ = m_42032_("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    static {
        for (Block block : new Block[]{Blocks.f_50069_, Blocks.f_50493_, Blocks.f_49992_, Blocks.f_49999_, Blocks.f_50010_, Blocks.f_50011_,
                Blocks.f_50044_, Blocks.f_50705_, Blocks.f_50050_, Blocks.f_50746_, Blocks.f_50086_, Blocks.f_50398_, Blocks.f_50132_,
                Blocks.f_50192_, Blocks.f_50216_, Blocks.f_50167_, Blocks.f_50251_, Blocks.f_271439_, Blocks.f_152544_, Blocks.f_50129_, Blocks.f_50131_}) {
            m_42000_(block, new BlockItem(block, new Item.Properties()));
        }
        m_42000_(Blocks.f_50154_, new DoubleHighBlockItem(Blocks.f_50154_, new Item.Properties()));
        m_42000_(Blocks.f_50095_, new SignItem(new Item.Properties().m_41487_(16), Blocks.f_50095_, Blocks.f_50158_));
        m_42000_(Blocks.f_244319_, new HangingSignItem(Blocks.f_244319_, Blocks.f_244093_, new Item.Properties().m_41487_(16)));
        m_42032_("cocoa_beans", new BlockItem(Blocks.f_50262_, new Item.Properties()));
    }

    private static Item m_42000_(Block block, Item item) {
        return m_42032_(BuiltInRegistries.f_256975_.m_7981_(block).m_135815_(), item);
    }

    private static Item m_42032_(String id, Item item) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation(id), item);
    }
}
