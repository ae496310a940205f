/*
 * Declares the addon's blocks, items, creative tab, world features, entity types, particle types
 * and sound events as static RegistrySupplier fields, queued on Architectury DeferredRegisters
 * while the class initializes. No object is built at that point; the lambdas run only when
 * register() flushes each DeferredRegister. register() flushes sounds and blocks before items,
 * because item lambdas call get() on those suppliers. registerVanillaBehavior() then uses accessor
 * interfaces to let vanilla sign block entities accept the new sign blocks, and it sets fire odds
 * and furnace fuel times. registerAttributes() and registerCreativeTabEntries() hook the Cheap
 * Trick attributes and an extra tab entry, and static fields initialize top to bottom, so each
 * DeferredRegister and the WoodType must stay above the fields that use them.
 */
package net.dalmelin.jcraft_additions.registry;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.fuel.FuelRegistry;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.registry.JEnchantmentRegistry;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft_additions.common.block.LocacacaLeavesBlock;
import net.dalmelin.jcraft_additions.common.block.LocacacaPlantBlock;
import net.dalmelin.jcraft_additions.common.compat.jjbacosplay.JodioCosplayCompat;
import net.dalmelin.jcraft_additions.common.entity.projectile.NailProjectile;
import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.dalmelin.jcraft_additions.common.item.CheapTrickStandDisc;
import net.dalmelin.jcraft_additions.common.item.CheapTrickStandDiscItem;
import net.dalmelin.jcraft_additions.common.item.DescriptiveBlockItem;
import net.dalmelin.jcraft_additions.common.item.FuniculiFuniculaDiscItem;
import net.dalmelin.jcraft_additions.common.item.LocacacaFruitItem;
import net.dalmelin.jcraft_additions.common.item.StandDiscPouchItem;
import net.dalmelin.jcraft_additions.common.item.StandProgressionBookItem;
import net.dalmelin.jcraft_additions.common.item.UnusualGranterItem;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.dalmelin.jcraft_additions.common.worldgen.LocacacaTreeFeature;
import net.dalmelin.jcraft_additions.common.worldgen.LocacacaTreeGrower;
import net.dalmelin.jcraft_additions.mixin.BlockEntityTypeAccessor;
import net.dalmelin.jcraft_additions.mixin.FireBlockAccessor;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class JCraftAdditionsRegistry {
    /**
     * Key for a tab in the "jcraft" namespace that is not one of this class's CREATIVE_TABS
     * entries. registerCreativeTabEntries appends the Cheap Trick disc stack to it, so that stack
     * only shows up if a tab with exactly this key exists.
     */
    private static final ResourceKey<CreativeModeTab> JCRAFT_STAND_DISCS_TAB = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("jcraft", "stand_discs"));
    /**
     * Handed to FuniculiFuniculaDiscItem as its last constructor argument. For example, 143
     * seconds is 2 minutes 23 seconds.
     */
    private static final int FUNICULI_FUNICULA_DURATION_SECONDS = 143;
    /**
     * A DeferredRegister only collects suppliers until its own register() call in register(). The
     * first argument is the namespace given to every entry that is registered by a plain path
     * string.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create("jcraft_additions", Registries.f_256747_);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("jcraft_additions", Registries.f_256913_);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create("jcraft_additions", Registries.f_279569_);
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create("jcraft_additions", Registries.f_256833_);
    /**
     * Built with the "jcraft" namespace rather than "jcraft_additions". Both entity types below
     * pass a full ResourceLocation, so the namespace comes from that id and not from this
     * register.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create("jcraft", Registries.f_256939_);
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create("jcraft_additions", Registries.f_256890_);
    /**
     * Also in the "jcraft" namespace. registerSound relies on that for its plain-name keys, while
     * registerAdditionSound passes a full jcraft_additions id and bypasses it.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create("jcraft", Registries.f_256840_);
    /**
     * Only the key is built here. No code in this class adds blocks to the tag or reads it.
     */
    public static final TagKey<Block> LOCACACA_LOGS = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("jcraft_additions", "locacaca_logs"));
    /**
     * One WoodType instance is shared by the fence gate and all four sign blocks. Its BlockSetType
     * constant is the same one passed to the door, trapdoor, pressure plate and button, so all of
     * these blocks agree on one wood set.
     */
    public static final WoodType LOCACACA_WOOD_TYPE = WoodType.m_61844_(new WoodType("jcraft_additions:locacaca", BlockSetType.f_271187_));

    /**
     * This field must stay below SOUNDS, because registerAdditionSound calls SOUNDS.register while
     * the class initializes; above it, the field would still be null. DISC_FUNICULI_FUNICULA reads
     * this supplier inside its item lambda.
     */
    public static final RegistrySupplier<SoundEvent> FUNICULI_FUNICULA = registerAdditionSound("funiculi_funicula");

    /**
     * Each block lambda runs only when BLOCKS.register() is called. The matching item, registered
     * further down, uses the same path in the item registry.
     */
    public static final RegistrySupplier<Block> LOCACACA_LOG = BLOCKS.register("locacaca_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49999_)));
    public static final RegistrySupplier<Block> LOCACACA_WOOD = BLOCKS.register("locacaca_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50011_)));
    public static final RegistrySupplier<Block> STRIPPED_LOCACACA_LOG = BLOCKS.register("stripped_locacaca_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50010_)));
    public static final RegistrySupplier<Block> STRIPPED_LOCACACA_WOOD = BLOCKS.register("stripped_locacaca_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50044_)));
    public static final RegistrySupplier<Block> LOCACACA_PLANKS = BLOCKS.register("locacaca_planks", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));
    public static final RegistrySupplier<Block> LOCACACA_LEAVES = BLOCKS.register("locacaca_leaves", () -> new LocacacaLeavesBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50050_)
            .m_60955_()
            .m_60988_()));
    /**
     * The LocacacaTreeGrower is created inside the lambda, so it only exists once the sapling
     * block itself is built.
     */
    public static final RegistrySupplier<Block> LOCACACA_SAPLING = BLOCKS.register("locacaca_sapling",
            () -> new SaplingBlock(new LocacacaTreeGrower(), BlockBehaviour.Properties.m_60926_(Blocks.f_50746_)));
    /**
     * The lambda calls LOCACACA_PLANKS.get() while building the stairs, so the planks must already
     * be registered by then. Keep this field queued after LOCACACA_PLANKS on the same BLOCKS
     * register.
     */
    public static final RegistrySupplier<Block> LOCACACA_STAIRS = BLOCKS.register("locacaca_stairs",
            () -> new StairBlock(LOCACACA_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60926_(Blocks.f_50086_)));
    public static final RegistrySupplier<Block> LOCACACA_SLAB = BLOCKS.register("locacaca_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50398_)));
    public static final RegistrySupplier<Block> LOCACACA_FENCE = BLOCKS.register("locacaca_fence", () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50132_)));
    /**
     * The fence gate takes the shared WoodType. The door, trapdoor, pressure plate and button
     * below take the BlockSetType instead.
     */
    public static final RegistrySupplier<Block> LOCACACA_FENCE_GATE = BLOCKS.register("locacaca_fence_gate",
            () -> new FenceGateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50192_), LOCACACA_WOOD_TYPE));
    public static final RegistrySupplier<Block> LOCACACA_DOOR = BLOCKS.register("locacaca_door",
            () -> new DoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50154_).m_60955_(), BlockSetType.f_271187_));
    public static final RegistrySupplier<Block> LOCACACA_TRAPDOOR = BLOCKS.register("locacaca_trapdoor",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50216_).m_60955_(), BlockSetType.f_271187_));
    /**
     * Sensitivity.EVERYTHING makes the plate react to any entity on it, not only to mobs.
     */
    public static final RegistrySupplier<Block> LOCACACA_PRESSURE_PLATE = BLOCKS.register("locacaca_pressure_plate",
            () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, BlockBehaviour.Properties.m_60926_(Blocks.f_50167_),
                    BlockSetType.f_271187_));
    /**
     * 30 is the number of ticks the button stays pressed, which is 1.5 seconds at 20 ticks per
     * second. true lets arrows press it.
     */
    public static final RegistrySupplier<Block> LOCACACA_BUTTON = BLOCKS.register("locacaca_button",
            () -> new ButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50251_), BlockSetType.f_271187_, 30, true));
    /**
     * The standing and wall variants are separate blocks. LOCACACA_SIGN_ITEM places either one,
     * and registerLocacacaSignBlockEntities adds both to the sign block entity type.
     */
    public static final RegistrySupplier<Block> LOCACACA_SIGN = BLOCKS.register("locacaca_sign",
            () -> new StandingSignBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50095_), LOCACACA_WOOD_TYPE));
    public static final RegistrySupplier<Block> LOCACACA_WALL_SIGN = BLOCKS.register("locacaca_wall_sign",
            () -> new WallSignBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50158_), LOCACACA_WOOD_TYPE));
    /**
     * Same split as the plain signs: a ceiling block and a wall block. Both are attached to the
     * hanging sign block entity type and placed by one item.
     */
    public static final RegistrySupplier<Block> LOCACACA_HANGING_SIGN = BLOCKS.register("locacaca_hanging_sign",
            () -> new CeilingHangingSignBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_244319_), LOCACACA_WOOD_TYPE));
    public static final RegistrySupplier<Block> LOCACACA_WALL_HANGING_SIGN = BLOCKS.register("locacaca_wall_hanging_sign",
            () -> new WallHangingSignBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_244093_), LOCACACA_WOOD_TYPE));
    public static final RegistrySupplier<Block> LOCACACA_PLANT = BLOCKS.register("locacaca_plant",
            () -> new LocacacaPlantBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50262_)
                    .m_60955_()
                    .m_60988_()));

    /**
     * Each of these helper calls uses the block's own path, so "locacaca_log" names both the block
     * and its item in their separate registries. The block is looked up only when ITEMS.register()
     * runs.
     */
    public static final RegistrySupplier<Item> LOCACACA_LOG_ITEM = registerBlockItem("locacaca_log", LOCACACA_LOG);
    public static final RegistrySupplier<Item> LOCACACA_WOOD_ITEM = registerBlockItem("locacaca_wood", LOCACACA_WOOD);
    public static final RegistrySupplier<Item> STRIPPED_LOCACACA_LOG_ITEM = registerBlockItem("stripped_locacaca_log", STRIPPED_LOCACACA_LOG);
    public static final RegistrySupplier<Item> STRIPPED_LOCACACA_WOOD_ITEM = registerBlockItem("stripped_locacaca_wood", STRIPPED_LOCACACA_WOOD);
    public static final RegistrySupplier<Item> LOCACACA_PLANKS_ITEM = registerBlockItem("locacaca_planks", LOCACACA_PLANKS);
    public static final RegistrySupplier<Item> LOCACACA_LEAVES_ITEM = registerBlockItem("locacaca_leaves", LOCACACA_LEAVES);
    public static final RegistrySupplier<Item> LOCACACA_SAPLING_ITEM = registerBlockItem("locacaca_sapling", LOCACACA_SAPLING);
    public static final RegistrySupplier<Item> LOCACACA_STAIRS_ITEM = registerBlockItem("locacaca_stairs", LOCACACA_STAIRS);
    public static final RegistrySupplier<Item> LOCACACA_SLAB_ITEM = registerBlockItem("locacaca_slab", LOCACACA_SLAB);
    public static final RegistrySupplier<Item> LOCACACA_FENCE_ITEM = registerBlockItem("locacaca_fence", LOCACACA_FENCE);
    public static final RegistrySupplier<Item> LOCACACA_FENCE_GATE_ITEM = registerBlockItem("locacaca_fence_gate", LOCACACA_FENCE_GATE);
    /**
     * The door uses DoubleHighBlockItem, the vanilla item class for two-block-tall blocks, instead
     * of the plain BlockItem that registerBlockItem would give it.
     */
    public static final RegistrySupplier<Item> LOCACACA_DOOR_ITEM = ITEMS.register("locacaca_door",
            () -> new DoubleHighBlockItem(LOCACACA_DOOR.get(), new Item.Properties()));
    public static final RegistrySupplier<Item> LOCACACA_TRAPDOOR_ITEM = registerBlockItem("locacaca_trapdoor", LOCACACA_TRAPDOOR);
    public static final RegistrySupplier<Item> LOCACACA_PRESSURE_PLATE_ITEM = registerBlockItem("locacaca_pressure_plate", LOCACACA_PRESSURE_PLATE);
    public static final RegistrySupplier<Item> LOCACACA_BUTTON_ITEM = registerBlockItem("locacaca_button", LOCACACA_BUTTON);
    /**
     * SignItem receives both sign blocks, so one item places either the standing sign or the wall
     * sign. No item is registered for LOCACACA_WALL_SIGN itself.
     */
    public static final RegistrySupplier<Item> LOCACACA_SIGN_ITEM = ITEMS.register("locacaca_sign",
            () -> new SignItem(new Item.Properties().m_41487_(16), LOCACACA_SIGN.get(), LOCACACA_WALL_SIGN.get()));
    /**
     * HangingSignItem takes the blocks first and the properties last, the reverse of SignItem's
     * argument order. Again only one item covers the ceiling and wall variants.
     */
    public static final RegistrySupplier<Item> LOCACACA_HANGING_SIGN_ITEM = ITEMS.register("locacaca_hanging_sign",
            () -> new HangingSignItem(LOCACACA_HANGING_SIGN.get(), LOCACACA_WALL_HANGING_SIGN.get(), new Item.Properties().m_41487_(16)));
    /**
     * The last argument is a translation key passed to DescriptiveBlockItem. A language file must
     * define that key for readable text to appear.
     */
    public static final RegistrySupplier<Item> LOCACACA_PLANT_ITEM = ITEMS.register("locacaca_plant",
            () -> new DescriptiveBlockItem(LOCACACA_PLANT.get(), new Item.Properties(), "block.jcraft_additions.locacaca_plant.tooltip"));
    /**
     * Besides its own registration, this supplier is also read by createMainTab as the tab icon.
     */
    public static final RegistrySupplier<Item> LOCACACA_FRUIT = ITEMS.register("locacaca_fruit",
            () -> new LocacacaFruitItem(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(0).m_38758_(0.0F).m_38765_().m_38767_())));
    /**
     * The pouch, book and Cheap Trick disc items are all built from Item.Properties given the same
     * m_41487_(1) call.
     */
    public static final RegistrySupplier<Item> STAND_DISC_POUCH = ITEMS.register("stand_disc_pouch", () -> new StandDiscPouchItem(new Item.Properties().m_41487_(1)));
    public static final RegistrySupplier<Item> STAND_PROGRESSION_BOOK = ITEMS.register("stand_progression_book",
            () -> new StandProgressionBookItem(new Item.Properties().m_41487_(1)));
    public static final RegistrySupplier<Item> CHEAP_TRICK_STAND_DISC = ITEMS.register("cheap_trick_stand_disc",
            () -> new CheapTrickStandDiscItem(new Item.Properties().m_41487_(1)));
    /**
     * The lambda reads FUNICULI_FUNICULA.get(), so SOUNDS must be flushed before ITEMS. register()
     * calls them in that order.
     */
    public static final RegistrySupplier<Item> DISC_FUNICULI_FUNICULA = ITEMS.register("disc_funiculi_funicula",
            () -> new FuniculiFuniculaDiscItem(1, FUNICULI_FUNICULA.get(), new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), FUNICULI_FUNICULA_DURATION_SECONDS));
    /**
     * A plain Item with default properties. It is registered but not listed in MAIN_TAB here.
     */
    public static final RegistrySupplier<Item> HAYATO = ITEMS.register("hayato", () -> new Item(new Item.Properties()));
    /**
     * Filled once during class initialization, which works because ITEMS already exists at this
     * point. The map holds the suppliers, not the items.
     */
    public static final Map<StandUnusualEffect, RegistrySupplier<Item>> UNUSUAL_GRANTERS = registerUnusualGranters();
    /**
     * The method reference runs when CREATIVE_TABS.register() is called. Its display lambda calls
     * get() on the item suppliers only when the tab lists its contents.
     */
    public static final RegistrySupplier<CreativeModeTab> MAIN_TAB = CREATIVE_TABS.register("main", JCraftAdditionsRegistry::createMainTab);

    /**
     * Both features are LocacacaTreeFeature. This one uses the no-argument constructor, and the
     * sapling variant below passes 0, so their behaviour can differ only through that constructor.
     */
    public static final RegistrySupplier<Feature<NoneFeatureConfiguration>> LOCACACA_TREE_FEATURE = FEATURES.register("locacaca_tree", LocacacaTreeFeature::new);
    public static final RegistrySupplier<Feature<NoneFeatureConfiguration>> LOCACACA_SAPLING_TREE_FEATURE =
            FEATURES.register("locacaca_sapling_tree", () -> new LocacacaTreeFeature(0));

    /**
     * Registered under JCraft.id("nail"), and the builder chain also ends with the string "nail".
     */
    public static final RegistrySupplier<EntityType<NailProjectile>> NAIL = ENTITY_TYPES.register(JCraft.id("nail"),
            () -> EntityType.Builder.<NailProjectile>m_20704_(NailProjectile::new, MobCategory.MISC).m_20699_(0.5f, 0.5f)
                    .m_20702_(4)
                    .m_20717_(1)
                    .m_20712_("nail"));
    /**
     * The id is written out with the jcraft_additions namespace even though ENTITY_TYPES was
     * created with "jcraft". Its attributes come only from registerAttributes, which has to be
     * called for this type.
     */
    public static final RegistrySupplier<EntityType<CheapTrickEntity>> CHEAP_TRICK = ENTITY_TYPES.register(new ResourceLocation("jcraft_additions", "cheap_trick"),
            () -> EntityType.Builder.<CheapTrickEntity>m_20704_(CheapTrickEntity::new, MobCategory.MISC).m_20698_()
                    .m_20699_(0.6f, 1.2f)
                    .m_20702_(10)
                    .m_20717_(1)
                    .m_20712_("cheap_trick"));

    /**
     * NAIL_TRAIL and every particle in UNUSUAL_PARTICLES are built with the same
     * SimpleParticleType(true) constructor.
     */
    public static final RegistrySupplier<SimpleParticleType> NAIL_TRAIL = PARTICLE_TYPES.register("nail_trail", () -> new SimpleParticleType(true));
    /**
     * Unlike UNUSUAL_GRANTERS, this map has an entry for every effect, rare ones included.
     */
    public static final Map<StandUnusualEffect, RegistrySupplier<SimpleParticleType>> UNUSUAL_PARTICLES = registerUnusualParticles();

    /**
     * Only these two use registerSound. Their event ids come from JCraft.id and their keys from
     * SOUNDS' "jcraft" namespace, while every sound below uses registerAdditionSound.
     */
    public static final RegistrySupplier<SoundEvent> TUSK_NAIL_SHOT = registerSound("tuskshot");
    public static final RegistrySupplier<SoundEvent> TUSK_NAIL_GROWTH = registerSound("tusknailgrowth");
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_SUMMON = registerAdditionSound("cheap_trick_summon");
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_KILL = registerAdditionSound("cheap_trick_kill");
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_DEATH = registerAdditionSound("cheap_trick_death");
    /**
     * The ids carry no underscore before the digit ("cheap_trick_yap1"), unlike the field names
     * (CHEAP_TRICK_YAP_1). Copy ids from the string, not from the field name.
     */
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_YAP_1 = registerAdditionSound("cheap_trick_yap1");
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_YAP_2 = registerAdditionSound("cheap_trick_yap2");
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_YAP_3 = registerAdditionSound("cheap_trick_yap3");
    public static final RegistrySupplier<SoundEvent> RETIRED = registerAdditionSound("retired");
    public static final RegistrySupplier<SoundEvent> SAME_TYPE_OF_STAND = registerAdditionSound("same_type_of_stand");
    public static final RegistrySupplier<SoundEvent> SP_YELL = registerAdditionSound("sp_yell");

    /**
     * The fields use the prefix SC_, but the ids spell out "silver_chariot_tusk_act_4".
     */
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_SUMMON = registerAdditionSound("silver_chariot_tusk_act_4_summon");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_BARRAGE = registerAdditionSound("silver_chariot_tusk_act_4_barrage");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_CHARGE = registerAdditionSound("silver_chariot_tusk_act_4_charge");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_HEAVY = registerAdditionSound("silver_chariot_tusk_act_4_heavy");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_SPIN = registerAdditionSound("silver_chariot_tusk_act_4_spin");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_CLEAVE = registerAdditionSound("silver_chariot_tusk_act_4_cleave");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_ARMOR_OFF = registerAdditionSound("silver_chariot_tusk_act_4_armor_off");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_POKE = registerAdditionSound("silver_chariot_tusk_act_4_poke");

    /**
     * These ids are the field names in lower case. The same pattern holds for the next group,
     * which has the same six action suffixes.
     */
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_GOKU_SUMMON = registerAdditionSound("star_platinum_goku_summon");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_GOKU_BARRAGE = registerAdditionSound("star_platinum_goku_barrage");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_GOKU_STAR_BREAKER = registerAdditionSound("star_platinum_goku_star_breaker");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_GOKU_STAR_FINGER = registerAdditionSound("star_platinum_goku_star_finger");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_GOKU_THE_WORLD = registerAdditionSound("star_platinum_goku_the_world");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_GOKU_TIME_SKIP = registerAdditionSound("star_platinum_goku_time_skip");

    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_LUFFY_G4_SUMMON = registerAdditionSound("star_platinum_luffy_g4_summon");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_LUFFY_G4_BARRAGE = registerAdditionSound("star_platinum_luffy_g4_barrage");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_LUFFY_G4_STAR_BREAKER = registerAdditionSound("star_platinum_luffy_g4_star_breaker");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_LUFFY_G4_STAR_FINGER = registerAdditionSound("star_platinum_luffy_g4_star_finger");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_LUFFY_G4_THE_WORLD = registerAdditionSound("star_platinum_luffy_g4_the_world");
    public static final RegistrySupplier<SoundEvent> STAR_PLATINUM_LUFFY_G4_TIME_SKIP = registerAdditionSound("star_platinum_luffy_g4_time_skip");

    /**
     * Each SPTW group has seven sounds: the six actions of the groups above plus "uppercut".
     */
    public static final RegistrySupplier<SoundEvent> SPTW_GOKU_SUMMON = registerAdditionSound("sptw_goku_summon");
    public static final RegistrySupplier<SoundEvent> SPTW_GOKU_BARRAGE = registerAdditionSound("sptw_goku_barrage");
    public static final RegistrySupplier<SoundEvent> SPTW_GOKU_STAR_BREAKER = registerAdditionSound("sptw_goku_star_breaker");
    public static final RegistrySupplier<SoundEvent> SPTW_GOKU_STAR_FINGER = registerAdditionSound("sptw_goku_star_finger");
    public static final RegistrySupplier<SoundEvent> SPTW_GOKU_THE_WORLD = registerAdditionSound("sptw_goku_the_world");
    public static final RegistrySupplier<SoundEvent> SPTW_GOKU_TIME_SKIP = registerAdditionSound("sptw_goku_time_skip");
    public static final RegistrySupplier<SoundEvent> SPTW_GOKU_UPPERCUT = registerAdditionSound("sptw_goku_uppercut");

    public static final RegistrySupplier<SoundEvent> SPTW_LUFFY_G4_SUMMON = registerAdditionSound("sptw_luffy_g4_summon");
    public static final RegistrySupplier<SoundEvent> SPTW_LUFFY_G4_BARRAGE = registerAdditionSound("sptw_luffy_g4_barrage");
    public static final RegistrySupplier<SoundEvent> SPTW_LUFFY_G4_STAR_BREAKER = registerAdditionSound("sptw_luffy_g4_star_breaker");
    public static final RegistrySupplier<SoundEvent> SPTW_LUFFY_G4_STAR_FINGER = registerAdditionSound("sptw_luffy_g4_star_finger");
    public static final RegistrySupplier<SoundEvent> SPTW_LUFFY_G4_THE_WORLD = registerAdditionSound("sptw_luffy_g4_the_world");
    public static final RegistrySupplier<SoundEvent> SPTW_LUFFY_G4_TIME_SKIP = registerAdditionSound("sptw_luffy_g4_time_skip");
    public static final RegistrySupplier<SoundEvent> SPTW_LUFFY_G4_UPPERCUT = registerAdditionSound("sptw_luffy_g4_uppercut");

    /**
     * Three sounds (rewind, summon, countdown), with ids that match the lowercased field names.
     */
    public static final RegistrySupplier<SoundEvent> MANDOM_MOODY_BLUES_REWIND = registerAdditionSound("mandom_moody_blues_rewind");
    public static final RegistrySupplier<SoundEvent> MANDOM_MOODY_BLUES_SUMMON = registerAdditionSound("mandom_moody_blues_summon");
    public static final RegistrySupplier<SoundEvent> MANDOM_MOODY_BLUES_COUNTDOWN = registerAdditionSound("mandom_moody_blues_countdown");

    /**
     * Seven sounds. The ids match the lowercased field names, as in the groups above.
     */
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_SUMMON = registerAdditionSound("hierophant_green_hftf_summon");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_BARRAGE = registerAdditionSound("hierophant_green_hftf_barrage");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_CROUCH_LIGHT = registerAdditionSound("hierophant_green_hftf_crouch_light");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_EXTEND = registerAdditionSound("hierophant_green_hftf_extend");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_LIGHT_FOLLOWUP = registerAdditionSound("hierophant_green_hftf_light_followup");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_NET_SET = registerAdditionSound("hierophant_green_hftf_net_set");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_SPLASH = registerAdditionSound("hierophant_green_hftf_splash");

    /**
     * Eleven sounds. "heavy_2" and "time_erase_exit" are separate ids from "heavy" and
     * "time_erase".
     */
    public static final RegistrySupplier<SoundEvent> KING_CRIMSON_ENGLISH_SUMMON = registerAdditionSound("king_crimson_english_summon");
    public static final RegistrySupplier<SoundEvent> KING_CRIMSON_ENGLISH_BARRAGE = registerAdditionSound("king_crimson_english_barrage");
    public static final RegistrySupplier<SoundEvent> KING_CRIMSON_ENGLISH_DONUT = registerAdditionSound("king_crimson_english_donut");
    public static final RegistrySupplier<SoundEvent> KING_CRIMSON_ENGLISH_DUAL_CHOP = registerAdditionSound("king_crimson_english_dual_chop");
    public static final RegistrySupplier<SoundEvent> KING_CRIMSON_ENGLISH_EPITAPH = registerAdditionSound("king_crimson_english_epitaph");
    public static final RegistrySupplier<SoundEvent> KING_CRIMSON_ENGLISH_EYE_CHOP = registerAdditionSound("king_crimson_english_eye_chop");
    public static final RegistrySupplier<SoundEvent> KING_CRIMSON_ENGLISH_HEAVY = registerAdditionSound("king_crimson_english_heavy");
    public static final RegistrySupplier<SoundEvent> KING_CRIMSON_ENGLISH_HEAVY_2 = registerAdditionSound("king_crimson_english_heavy_2");
    public static final RegistrySupplier<SoundEvent> KING_CRIMSON_ENGLISH_RAGE = registerAdditionSound("king_crimson_english_rage");
    public static final RegistrySupplier<SoundEvent> KING_CRIMSON_ENGLISH_TIME_ERASE = registerAdditionSound("king_crimson_english_time_erase");
    public static final RegistrySupplier<SoundEvent> KING_CRIMSON_ENGLISH_TIME_ERASE_EXIT = registerAdditionSound("king_crimson_english_time_erase_exit");

    /**
     * Six sounds, with ids that match the lowercased field names.
     */
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_SUMMON = registerAdditionSound("the_world_the_hand_summon");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_CHARGE = registerAdditionSound("the_world_the_hand_charge");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_COUNTER = registerAdditionSound("the_world_the_hand_counter");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_DONUT = registerAdditionSound("the_world_the_hand_donut");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_KICK = registerAdditionSound("the_world_the_hand_kick");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_TIME_STOP = registerAdditionSound("the_world_the_hand_time_stop");

    /**
     * Each of the four TWOH_SPTWOH groups registers the same thirteen action suffixes, so code
     * that chooses a sound by variant can rely on every suffix existing in each of them.
     */
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_SUMMON = registerAdditionSound("twoh_sptwoh_summon");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_AIR_KNIVES = registerAdditionSound("twoh_sptwoh_air_knives");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_AIR_KNIVES_2 = registerAdditionSound("twoh_sptwoh_air_knives_2");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_BARRAGE = registerAdditionSound("twoh_sptwoh_barrage");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_CHARGE = registerAdditionSound("twoh_sptwoh_charge");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_CHARGE_OVERWRITE = registerAdditionSound("twoh_sptwoh_charge_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_HEAVY = registerAdditionSound("twoh_sptwoh_heavy");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_OVERWRITE = registerAdditionSound("twoh_sptwoh_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_SHOOT = registerAdditionSound("twoh_sptwoh_shoot");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_SINGULARITY = registerAdditionSound("twoh_sptwoh_singularity");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_SMITE = registerAdditionSound("twoh_sptwoh_smite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_TIME_SKIP = registerAdditionSound("twoh_sptwoh_time_skip");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_TIME_STOP = registerAdditionSound("twoh_sptwoh_time_stop");

    /**
     * The field names put an underscore before V2, but the ids join it as "sptwohv2". For example,
     * TWOH_SPTWOH_V2_SUMMON has the id twoh_sptwohv2_summon.
     */
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_SUMMON = registerAdditionSound("twoh_sptwohv2_summon");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_AIR_KNIVES = registerAdditionSound("twoh_sptwohv2_air_knives");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_AIR_KNIVES_2 = registerAdditionSound("twoh_sptwohv2_air_knives_2");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_BARRAGE = registerAdditionSound("twoh_sptwohv2_barrage");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_CHARGE = registerAdditionSound("twoh_sptwohv2_charge");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_CHARGE_OVERWRITE = registerAdditionSound("twoh_sptwohv2_charge_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_HEAVY = registerAdditionSound("twoh_sptwohv2_heavy");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_OVERWRITE = registerAdditionSound("twoh_sptwohv2_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_SHOOT = registerAdditionSound("twoh_sptwohv2_shoot");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_SINGULARITY = registerAdditionSound("twoh_sptwohv2_singularity");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_SMITE = registerAdditionSound("twoh_sptwohv2_smite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_TIME_SKIP = registerAdditionSound("twoh_sptwohv2_time_skip");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_V2_TIME_STOP = registerAdditionSound("twoh_sptwohv2_time_stop");

    /**
     * As with V2, the id joins the variant without an underscore: TWOH_SPTWOH_GOLD_SMITE has the
     * id twoh_sptwohgold_smite.
     */
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_SUMMON = registerAdditionSound("twoh_sptwohgold_summon");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_AIR_KNIVES = registerAdditionSound("twoh_sptwohgold_air_knives");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_AIR_KNIVES_2 = registerAdditionSound("twoh_sptwohgold_air_knives_2");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_BARRAGE = registerAdditionSound("twoh_sptwohgold_barrage");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_CHARGE = registerAdditionSound("twoh_sptwohgold_charge");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_CHARGE_OVERWRITE = registerAdditionSound("twoh_sptwohgold_charge_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_HEAVY = registerAdditionSound("twoh_sptwohgold_heavy");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_OVERWRITE = registerAdditionSound("twoh_sptwohgold_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_SHOOT = registerAdditionSound("twoh_sptwohgold_shoot");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_SINGULARITY = registerAdditionSound("twoh_sptwohgold_singularity");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_SMITE = registerAdditionSound("twoh_sptwohgold_smite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_TIME_SKIP = registerAdditionSound("twoh_sptwohgold_time_skip");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_GOLD_TIME_STOP = registerAdditionSound("twoh_sptwohgold_time_stop");

    /**
     * Same joining rule: TWOH_SPTWOH_DIAMOND_SHOOT has the id twoh_sptwohdiamond_shoot.
     */
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_SUMMON = registerAdditionSound("twoh_sptwohdiamond_summon");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_AIR_KNIVES = registerAdditionSound("twoh_sptwohdiamond_air_knives");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_AIR_KNIVES_2 = registerAdditionSound("twoh_sptwohdiamond_air_knives_2");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_BARRAGE = registerAdditionSound("twoh_sptwohdiamond_barrage");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_CHARGE = registerAdditionSound("twoh_sptwohdiamond_charge");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_CHARGE_OVERWRITE = registerAdditionSound("twoh_sptwohdiamond_charge_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_HEAVY = registerAdditionSound("twoh_sptwohdiamond_heavy");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_OVERWRITE = registerAdditionSound("twoh_sptwohdiamond_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_SHOOT = registerAdditionSound("twoh_sptwohdiamond_shoot");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_SINGULARITY = registerAdditionSound("twoh_sptwohdiamond_singularity");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_SMITE = registerAdditionSound("twoh_sptwohdiamond_smite");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_TIME_SKIP = registerAdditionSound("twoh_sptwohdiamond_time_skip");
    public static final RegistrySupplier<SoundEvent> TWOH_SPTWOH_DIAMOND_TIME_STOP = registerAdditionSound("twoh_sptwohdiamond_time_stop");

    /**
     * This group has nine sounds and no summon, charge, shoot or time_skip entries. Code that
     * expects the full thirteen-suffix set must use another field for those actions.
     */
    public static final RegistrySupplier<SoundEvent> TWOH_JOHN_ROD_AIR_KNIVES = registerAdditionSound("twoh_john_rod_air_knives");
    public static final RegistrySupplier<SoundEvent> TWOH_JOHN_ROD_AIR_KNIVES_2 = registerAdditionSound("twoh_john_rod_air_knives_2");
    public static final RegistrySupplier<SoundEvent> TWOH_JOHN_ROD_BARRAGE = registerAdditionSound("twoh_john_rod_barrage");
    public static final RegistrySupplier<SoundEvent> TWOH_JOHN_ROD_CHARGE_OVERWRITE = registerAdditionSound("twoh_john_rod_charge_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_JOHN_ROD_HEAVY = registerAdditionSound("twoh_john_rod_heavy");
    public static final RegistrySupplier<SoundEvent> TWOH_JOHN_ROD_OVERWRITE = registerAdditionSound("twoh_john_rod_overwrite");
    public static final RegistrySupplier<SoundEvent> TWOH_JOHN_ROD_SINGULARITY = registerAdditionSound("twoh_john_rod_singularity");
    public static final RegistrySupplier<SoundEvent> TWOH_JOHN_ROD_SMITE = registerAdditionSound("twoh_john_rod_smite");
    public static final RegistrySupplier<SoundEvent> TWOH_JOHN_ROD_TIME_STOP = registerAdditionSound("twoh_john_rod_time_stop");

    /**
     * Private so the class is never instantiated; it only serves its static fields and methods.
     */
    private JCraftAdditionsRegistry() {}

    /**
     * Must run before anything calls get() on these suppliers. JodioCosplayCompat.registerItems()
     * runs before any register is flushed. SOUNDS then BLOCKS come before ITEMS because item
     * lambdas read sound and block suppliers, and ITEMS comes before CREATIVE_TABS, whose display
     * lambda reads item suppliers.
     */
    public static void register() {
        JodioCosplayCompat.registerItems();
        SOUNDS.register();
        BLOCKS.register();
        ITEMS.register();
        CREATIVE_TABS.register();
        FEATURES.register();
        ENTITY_TYPES.register();
        PARTICLE_TYPES.register();
    }

    /**
     * Pairs CHEAP_TRICK with the supplier from CheapTrickEntity::createAttributes. Without this
     * call, no attribute supplier is registered for that entity type.
     */
    public static void registerAttributes() {
        EntityAttributeRegistry.register(CHEAP_TRICK, CheapTrickEntity::createAttributes);
    }

    /**
     * The disc stack comes from the CheapTrickStandDisc::create supplier and goes into the
     * "jcraft" tab. The compat hook then adds its own entries.
     */
    public static void registerCreativeTabEntries() {
        CreativeTabRegistry.appendStack(JCRAFT_STAND_DISCS_TAB, CheapTrickStandDisc::create);
        JodioCosplayCompat.registerCreativeTabEntries();
    }

    /**
     * Every get() here resolves a registered block or item, so this must run after register() has
     * flushed BLOCKS and ITEMS. The cast only works because the accessor interface is applied to
     * the fire block's class.
     */
    public static void registerVanillaBehavior() {
        registerLocacacaSignBlockEntities();
        FireBlockAccessor fire = (FireBlockAccessor)Blocks.f_50083_;
        // The arguments map to igniteOdds and burnOdds. Raw logs and wood get 5/5; planks, stairs,
        // slab, fence, gate, door and trapdoor get 5/20; leaves get 30/60; sapling and plant get
        // the highest, 60/100. Buttons, pressure plates and signs get no entry here.
        setFlammable(fire, LOCACACA_LOG.get(), 5, 5);
        setFlammable(fire, LOCACACA_WOOD.get(), 5, 5);
        setFlammable(fire, STRIPPED_LOCACACA_LOG.get(), 5, 5);
        setFlammable(fire, STRIPPED_LOCACACA_WOOD.get(), 5, 5);
        setFlammable(fire, LOCACACA_PLANKS.get(), 5, 20);
        setFlammable(fire, LOCACACA_LEAVES.get(), 30, 60);
        setFlammable(fire, LOCACACA_SAPLING.get(), 60, 100);
        setFlammable(fire, LOCACACA_STAIRS.get(), 5, 20);
        setFlammable(fire, LOCACACA_SLAB.get(), 5, 20);
        setFlammable(fire, LOCACACA_FENCE.get(), 5, 20);
        setFlammable(fire, LOCACACA_FENCE_GATE.get(), 5, 20);
        setFlammable(fire, LOCACACA_DOOR.get(), 5, 20);
        setFlammable(fire, LOCACACA_TRAPDOOR.get(), 5, 20);
        setFlammable(fire, LOCACACA_PLANT.get(), 60, 100);

        // Fuel times are in ticks, and a vanilla furnace takes 200 ticks per item. So 300 smelts
        // 1.5 items, the slab's 150 smelts 0.75, door and signs at 200 smelt one, and button,
        // plate and sapling at 100 smelt half an item each.
        FuelRegistry.register(300, LOCACACA_LOG.get(), LOCACACA_WOOD.get(), STRIPPED_LOCACACA_LOG.get(),
                STRIPPED_LOCACACA_WOOD.get(), LOCACACA_PLANKS.get(), LOCACACA_STAIRS.get(),
                LOCACACA_FENCE.get(), LOCACACA_FENCE_GATE.get(), LOCACACA_TRAPDOOR.get());
        FuelRegistry.register(150, LOCACACA_SLAB.get());
        // These are registered by item rather than block, because the door and sign items are
        // separate objects from their blocks. One sign item covers both its standing and wall
        // blocks.
        FuelRegistry.register(200, LOCACACA_DOOR_ITEM.get(), LOCACACA_SIGN_ITEM.get(), LOCACACA_HANGING_SIGN_ITEM.get());
        FuelRegistry.register(100, LOCACACA_BUTTON.get(), LOCACACA_PRESSURE_PLATE.get());
        FuelRegistry.register(100, LOCACACA_SAPLING.get());
    }

    /**
     * Each block entity type gets every block variant that uses it: standing and wall signs go to
     * one type, ceiling and wall hanging signs to the other.
     */
    private static void registerLocacacaSignBlockEntities() {
        addValidBlocks(BlockEntityType.f_58924_, LOCACACA_SIGN.get(), LOCACACA_WALL_SIGN.get());
        addValidBlocks(BlockEntityType.f_244529_, LOCACACA_HANGING_SIGN.get(), LOCACACA_WALL_HANGING_SIGN.get());
    }

    // Block entity types only accept their listed blocks, so the new blocks are appended to a copy of that set.
    private static void addValidBlocks(final BlockEntityType<?> type, final Block... blocks) {
        BlockEntityTypeAccessor accessor = (BlockEntityTypeAccessor)type;
        // Copying into a LinkedHashSet keeps the existing order and drops duplicates, so calling
        // this twice with the same blocks leaves the set unchanged.
        Set<Block> validBlocks = new LinkedHashSet<>(accessor.jcraft_additions$getValidBlocks());
        Collections.addAll(validBlocks, blocks);
        // Stores an unmodifiable view of the copy. Any later addition has to go through this
        // method again rather than mutating the stored set.
        accessor.jcraft_additions$setValidBlocks(Collections.unmodifiableSet(validBlocks));
    }

    /**
     * The lambda captures the block supplier and calls get() only when ITEMS.register() runs,
     * which requires BLOCKS to have been flushed first.
     */
    private static RegistrySupplier<Item> registerBlockItem(final String name, final RegistrySupplier<? extends Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Only effects whose rare() is false get a granter item, so get() on this map returns null for
     * rare effects. EnumMap iterates in enum declaration order, so values() lists the granters in
     * that order.
     */
    private static Map<StandUnusualEffect, RegistrySupplier<Item>> registerUnusualGranters() {
        EnumMap<StandUnusualEffect, RegistrySupplier<Item>> items = new EnumMap<>(StandUnusualEffect.class);
        for (StandUnusualEffect effect : StandUnusualEffect.values()) {
            if (!effect.rare()) {
                // Each item's id comes from effect.granterItemId(). The effect is captured by the
                // lambda and passed to UnusualGranterItem when the item is built.
                items.put(effect, ITEMS.register(effect.granterItemId(), () -> new UnusualGranterItem(effect, new Item.Properties().m_41487_(16))));
            }
        }
        return Collections.unmodifiableMap(items);
    }

    /**
     * One particle type per effect, keyed by effect.particleId(). Two effects returning the same
     * id would both try to register that id.
     */
    private static Map<StandUnusualEffect, RegistrySupplier<SimpleParticleType>> registerUnusualParticles() {
        EnumMap<StandUnusualEffect, RegistrySupplier<SimpleParticleType>> particles = new EnumMap<>(StandUnusualEffect.class);
        for (StandUnusualEffect effect : StandUnusualEffect.values()) {
            particles.put(effect, PARTICLE_TYPES.register(effect.particleId(), () -> new SimpleParticleType(true)));
        }
        return Collections.unmodifiableMap(particles);
    }

    /**
     * The SoundEvent is built eagerly while the class initializes, and the supplier just returns
     * that same instance. Its id comes from JCraft.id(name), while the registry key is name under
     * SOUNDS' "jcraft" namespace.
     */
    private static RegistrySupplier<SoundEvent> registerSound(final String name) {
        SoundEvent event = SoundEvent.m_262824_(JCraft.id(name));
        return SOUNDS.register(name, () -> event);
    }

    /**
     * One ResourceLocation serves as both the event id and the registry key, so the two always
     * match in the jcraft_additions namespace.
     */
    private static RegistrySupplier<SoundEvent> registerAdditionSound(final String name) {
        ResourceLocation id = new ResourceLocation("jcraft_additions", name);
        SoundEvent event = SoundEvent.m_262824_(id);
        return SOUNDS.register(id, () -> event);
    }

    /**
     * Passes the odds straight to the accessor, which stores them for the fire block. Calling it
     * again for the same block goes through the same accessor call with the new values.
     */
    private static void setFlammable(final FireBlockAccessor fire, final Block block, final int igniteOdds, final int burnOdds) {
        fire.jcraft_additions$setFlammable(block, igniteOdds, burnOdds);
    }

    /**
     * Built when CREATIVE_TABS is flushed. The icon is computed inside a lambda, so LOCACACA_FRUIT
     * only needs to be registered by the time the tab asks for its icon.
     */
    private static CreativeModeTab createMainTab() {
        return CreativeModeTab.m_257815_(CreativeModeTab.Row.TOP, 2).m_257941_(Component.m_237115_("itemGroup.jcraft_additions.main"))
                .m_257737_(() -> LOCACACA_FRUIT.get().m_7968_())
                .m_257501_((displayContext, entries) -> {
            // Entries are listed in the order they are added: special items first, then the
            // unusual granters, then the Locacaca fruit, plants and wood set.
            entries.m_246326_(STAND_DISC_POUCH.get());
            entries.m_246326_(STAND_PROGRESSION_BOOK.get());
            entries.m_246326_(CHEAP_TRICK_STAND_DISC.get());
            entries.m_246326_(DISC_FUNICULI_FUNICULA.get());
            // These two add ready-made ItemStacks rather than items, so the listed stacks keep
            // their enchantment at level 4.
            entries.m_246342_(cinderellasKissFourBook());
            entries.m_246342_(cinderellasKissFourMask());
            // Follows the map's enum order and skips rare effects, since they have no granter
            // item.
            UNUSUAL_GRANTERS.values().forEach(item -> entries.m_246326_(item.get()));
            entries.m_246326_(LOCACACA_FRUIT.get());
            entries.m_246326_(LOCACACA_SAPLING_ITEM.get());
            entries.m_246326_(LOCACACA_PLANT_ITEM.get());
            entries.m_246326_(LOCACACA_LOG_ITEM.get());
            entries.m_246326_(LOCACACA_WOOD_ITEM.get());
            entries.m_246326_(STRIPPED_LOCACACA_LOG_ITEM.get());
            entries.m_246326_(STRIPPED_LOCACACA_WOOD_ITEM.get());
            entries.m_246326_(LOCACACA_PLANKS_ITEM.get());
            entries.m_246326_(LOCACACA_LEAVES_ITEM.get());
            entries.m_246326_(LOCACACA_STAIRS_ITEM.get());
            entries.m_246326_(LOCACACA_SLAB_ITEM.get());
            entries.m_246326_(LOCACACA_FENCE_ITEM.get());
            entries.m_246326_(LOCACACA_FENCE_GATE_ITEM.get());
            entries.m_246326_(LOCACACA_DOOR_ITEM.get());
            entries.m_246326_(LOCACACA_TRAPDOOR_ITEM.get());
            entries.m_246326_(LOCACACA_PRESSURE_PLATE_ITEM.get());
            entries.m_246326_(LOCACACA_BUTTON_ITEM.get());
            entries.m_246326_(LOCACACA_SIGN_ITEM.get());
            entries.m_246326_(LOCACACA_HANGING_SIGN_ITEM.get());
            // Compat entries are appended after all of this addon's own items.
            JodioCosplayCompat.addToCreativeTab(entries);
        }).m_257652_();
    }

    /**
     * Builds a book stack from an EnchantmentInstance of jcraft's CINDERELLAS_KISS at level 4. The
     * enchantment supplier is read each time the tab lists its contents.
     */
    private static ItemStack cinderellasKissFourBook() {
        return EnchantedBookItem.m_41161_(new EnchantmentInstance(JEnchantmentRegistry.CINDERELLAS_KISS.get(), 4));
    }

    /**
     * Unlike the book, the enchantment goes onto the mask stack itself, with the enchantment and
     * level 4 passed to the stack.
     */
    private static ItemStack cinderellasKissFourMask() {
        ItemStack stack = new ItemStack(JItemRegistry.CINDERELLA_MASK.get());
        stack.m_41663_(JEnchantmentRegistry.CINDERELLAS_KISS.get(), 4);
        return stack;
    }
}
