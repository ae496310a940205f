/*
 * Defines the mod's blocks, items, creative tab, world-gen features, entity types, particle types
 * and sounds as public RegistrySupplier constants. Each one is queued, while the class
 * initialises, in one of seven Architectury DeferredRegisters. Most entries are built later by
 * their factory lambdas, but sound events, the wood type and the tag key are created at load time.
 * register() hands the queues to the platform, and only after that may any supplier's get() be
 * called. The remaining entry points then adjust vanilla state: registerVanillaBehavior widens
 * block-entity valid-block sets and sets fire odds and furnace fuel times, registerAttributes
 * binds the Cheap Trick entity's attributes, and registerCreativeTabEntries appends stacks to a
 * tab in the jcraft namespace.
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
import net.dalmelin.jcraft_additions.common.block.LocacacaStrippableLogBlock;
import net.dalmelin.jcraft_additions.common.block.SuspiciousCorpsePartSandBlock;
import net.dalmelin.jcraft_additions.common.compat.jjbacosplay.JodioCosplayCompat;
import net.dalmelin.jcraft_additions.common.entity.projectile.NailProjectile;
import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.dalmelin.jcraft_additions.common.item.CheapTrickStandDisc;
import net.dalmelin.jcraft_additions.common.item.CheapTrickStandDiscItem;
import net.dalmelin.jcraft_additions.common.item.DescriptiveBlockItem;
import net.dalmelin.jcraft_additions.common.item.FuniculiFuniculaDiscItem;
import net.dalmelin.jcraft_additions.common.item.LocacacaFruitItem;
import net.dalmelin.jcraft_additions.common.item.SaintsLeftArmItem;
import net.dalmelin.jcraft_additions.common.item.SaintsRightEyeItem;
import net.dalmelin.jcraft_additions.common.item.StandDiscPouchItem;
import net.dalmelin.jcraft_additions.common.item.StandGrantingItem;
import net.dalmelin.jcraft_additions.common.item.StandProgressionBookItem;
import net.dalmelin.jcraft_additions.common.item.UnusualGranterItem;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.dalmelin.jcraft_additions.common.worldgen.DevilsPillarFeature;
import net.dalmelin.jcraft_additions.common.worldgen.LocacacaTreeFeature;
import net.dalmelin.jcraft_additions.common.worldgen.LocacacaTreeGrower;
import net.dalmelin.jcraft_additions.mixin.BlockEntityTypeAccessor;
import net.dalmelin.jcraft_additions.mixin.FireBlockAccessor;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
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
import net.minecraft.world.item.Items;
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

/**
 * A static-only holder whose field declaration order matters. The DeferredRegister fields come
 * first because every registering initialiser below calls into them. A constant whose factory
 * names another constant by simple name must be declared after that constant, because Java rejects
 * a simple-name forward reference to a static field even inside a lambda.
 */
public final class JCraftAdditionsRegistry {
    /**
     * This is only a key to a tab in the jcraft namespace; none of this class's registers creates
     * that tab. registerCreativeTabEntries uses the key to append Cheap Trick disc stacks to it.
     */
    private static final ResourceKey<CreativeModeTab> JCRAFT_STAND_DISCS_TAB = ResourceKey.m_135785_(
            Registries.f_279569_,
            new ResourceLocation("jcraft", "stand_discs")
    );
    /**
     * Passed to the Funiculi Funicula disc item as its last constructor argument. Read as the
     * field name says, 143 seconds is 2 minutes 23 seconds.
     */
    private static final int FUNICULI_FUNICULA_DURATION_SECONDS = 143;

    /**
     * An entry queued with a plain string name lands in the register's own namespace, so
     * "locacaca_log" here becomes jcraft_additions:locacaca_log.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create("jcraft_additions", Registries.f_256747_);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("jcraft_additions", Registries.f_256913_);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create("jcraft_additions", Registries.f_279569_);
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create("jcraft_additions", Registries.f_256833_);
    /**
     * Unlike most registers, this one and SOUNDS use the jcraft namespace. That only affects
     * entries queued by plain name; NAIL and CHEAP_TRICK pass a full ResourceLocation, which sets
     * their ids directly.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create("jcraft", Registries.f_256939_);
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create("jcraft_additions", Registries.f_256890_);
    /**
     * Sounds from registerSound are queued by plain name and so fall in this register's jcraft
     * namespace, while registerAdditionSound passes a full jcraft_additions id.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create("jcraft", Registries.f_256840_);

    public static final TagKey<Block> LOCACACA_LOGS = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("jcraft_additions", "locacaca_logs"));
    /**
     * Created and handed to WoodType.m_61844_ during class initialisation, not through a
     * DeferredRegister. The fence gate and all four sign blocks receive this instance, and its
     * BlockSetType constant is the one the door, trapdoor, pressure plate and button are also
     * given.
     */
    public static final WoodType LOCACACA_WOOD_TYPE = WoodType.m_61844_(new WoodType("jcraft_additions:locacaca", BlockSetType.f_271187_));

    /**
     * Declared ahead of the items because DISC_FUNICULI_FUNICULA's factory reads this field, which
     * the forward-reference rule requires.
     */
    public static final RegistrySupplier<SoundEvent> FUNICULI_FUNICULA = registerAdditionSound("funiculi_funicula");

    /**
     * Both stripped variants are declared before the log and wood whose factories name them. Each
     * is a plain RotatedPillarBlock whose properties are built from an existing block in Blocks.
     */
    public static final RegistrySupplier<Block> STRIPPED_LOCACACA_LOG = BLOCKS.register("stripped_locacaca_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50010_)));
    public static final RegistrySupplier<Block> STRIPPED_LOCACACA_WOOD = BLOCKS.register("stripped_locacaca_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50044_)));
    /**
     * The stripped counterpart is passed as its RegistrySupplier rather than a Block, so no get()
     * on it is needed while this block is being constructed.
     */
    public static final RegistrySupplier<Block> LOCACACA_LOG = BLOCKS.register("locacaca_log",
            () -> new LocacacaStrippableLogBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49999_), STRIPPED_LOCACACA_LOG));
    public static final RegistrySupplier<Block> LOCACACA_WOOD = BLOCKS.register("locacaca_wood",
            () -> new LocacacaStrippableLogBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50011_), STRIPPED_LOCACACA_WOOD));
    public static final RegistrySupplier<Block> LOCACACA_PLANKS = BLOCKS.register("locacaca_planks",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));
    public static final RegistrySupplier<Block> LOCACACA_LEAVES = BLOCKS.register("locacaca_leaves",
            () -> new LocacacaLeavesBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50050_).m_60955_().m_60988_()));
    public static final RegistrySupplier<Block> LOCACACA_SAPLING = BLOCKS.register("locacaca_sapling",
            () -> new SaplingBlock(new LocacacaTreeGrower(), BlockBehaviour.Properties.m_60926_(Blocks.f_50746_)));
    /**
     * Calls LOCACACA_PLANKS.get() inside the factory, so planks must already exist when the stairs
     * are built; planks are queued earlier in BLOCKS, ahead of the stairs.
     */
    public static final RegistrySupplier<Block> LOCACACA_STAIRS = BLOCKS.register("locacaca_stairs",
            () -> new StairBlock(LOCACACA_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60926_(Blocks.f_50086_)));
    public static final RegistrySupplier<Block> LOCACACA_SLAB = BLOCKS.register("locacaca_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50398_)));
    public static final RegistrySupplier<Block> LOCACACA_FENCE = BLOCKS.register("locacaca_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50132_)));
    public static final RegistrySupplier<Block> LOCACACA_FENCE_GATE = BLOCKS.register("locacaca_fence_gate",
            () -> new FenceGateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50192_), LOCACACA_WOOD_TYPE));
    /**
     * The door, trapdoor, pressure plate and button all take the same BlockSetType constant that
     * LOCACACA_WOOD_TYPE was built with, so the four form one set.
     */
    public static final RegistrySupplier<Block> LOCACACA_DOOR = BLOCKS.register("locacaca_door",
            () -> new DoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50154_).m_60955_(), BlockSetType.f_271187_));
    public static final RegistrySupplier<Block> LOCACACA_TRAPDOOR = BLOCKS.register("locacaca_trapdoor",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50216_).m_60955_(), BlockSetType.f_271187_));
    public static final RegistrySupplier<Block> LOCACACA_PRESSURE_PLATE = BLOCKS.register("locacaca_pressure_plate",
            () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, BlockBehaviour.Properties.m_60926_(Blocks.f_50167_), BlockSetType.f_271187_));
    public static final RegistrySupplier<Block> LOCACACA_BUTTON = BLOCKS.register("locacaca_button",
            () -> new ButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50251_), BlockSetType.f_271187_, 30, true));
    /**
     * The standing sign and the wall sign are separate blocks with the same wood type.
     * LOCACACA_SIGN_ITEM is given both, and registerLocacacaSignBlockEntities adds both to one
     * vanilla sign block entity type.
     */
    public static final RegistrySupplier<Block> LOCACACA_SIGN = BLOCKS.register("locacaca_sign",
            () -> new StandingSignBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50095_), LOCACACA_WOOD_TYPE));
    public static final RegistrySupplier<Block> LOCACACA_WALL_SIGN = BLOCKS.register("locacaca_wall_sign",
            () -> new WallSignBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50158_), LOCACACA_WOOD_TYPE));
    /**
     * The hanging pair mirrors the sign pair: one item (LOCACACA_HANGING_SIGN_ITEM) covers both,
     * and both join a second vanilla block entity type.
     */
    public static final RegistrySupplier<Block> LOCACACA_HANGING_SIGN = BLOCKS.register("locacaca_hanging_sign",
            () -> new CeilingHangingSignBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_244319_), LOCACACA_WOOD_TYPE));
    public static final RegistrySupplier<Block> LOCACACA_WALL_HANGING_SIGN = BLOCKS.register("locacaca_wall_hanging_sign",
            () -> new WallHangingSignBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_244093_), LOCACACA_WOOD_TYPE));
    public static final RegistrySupplier<Block> LOCACACA_PLANT = BLOCKS.register("locacaca_plant",
            () -> new LocacacaPlantBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50262_).m_60955_().m_60988_()));
    /**
     * Depends on registerVanillaBehavior, which adds this block to BlockEntityType.f_271323_'s
     * valid blocks; until that runs, that type does not list this block.
     */
    public static final RegistrySupplier<Block> SUSPICIOUS_CORPSE_PART_SAND = BLOCKS.register("suspicious_corpse_part_sand",
            () -> new SuspiciousCorpsePartSandBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_271439_)));
    public static final RegistrySupplier<Block> CINDERELLAS_PARLOR = BLOCKS.register("cinderellas_parlor",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60955_()));

    /**
     * Most block items go through registerBlockItem under the same name as their block. The block
     * and item registries are separate, so the shared name does not collide. The door, sign and
     * plant items below are built by hand because they need other item classes.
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
     * A DoubleHighBlockItem rather than a plain BlockItem, which is why the door does not use
     * registerBlockItem.
     */
    public static final RegistrySupplier<Item> LOCACACA_DOOR_ITEM = ITEMS.register("locacaca_door",
            () -> new DoubleHighBlockItem(LOCACACA_DOOR.get(), new Item.Properties()));
    public static final RegistrySupplier<Item> LOCACACA_TRAPDOOR_ITEM = registerBlockItem("locacaca_trapdoor", LOCACACA_TRAPDOOR);
    public static final RegistrySupplier<Item> LOCACACA_PRESSURE_PLATE_ITEM = registerBlockItem("locacaca_pressure_plate", LOCACACA_PRESSURE_PLATE);
    public static final RegistrySupplier<Item> LOCACACA_BUTTON_ITEM = registerBlockItem("locacaca_button", LOCACACA_BUTTON);
    /**
     * One item for two blocks: SignItem receives both the standing sign and the wall sign, so both
     * suppliers must resolve when this factory runs, after BLOCKS has registered them.
     */
    public static final RegistrySupplier<Item> LOCACACA_SIGN_ITEM = ITEMS.register("locacaca_sign",
            () -> new SignItem(new Item.Properties().m_41487_(16), LOCACACA_SIGN.get(), LOCACACA_WALL_SIGN.get()));
    /**
     * Note that the argument order differs from SignItem: here the two blocks come first and the
     * properties last.
     */
    public static final RegistrySupplier<Item> LOCACACA_HANGING_SIGN_ITEM = ITEMS.register("locacaca_hanging_sign",
            () -> new HangingSignItem(LOCACACA_HANGING_SIGN.get(), LOCACACA_WALL_HANGING_SIGN.get(), new Item.Properties().m_41487_(16)));
    /**
     * Like a block item, but also carries a tooltip translation key that DescriptiveBlockItem
     * receives.
     */
    public static final RegistrySupplier<Item> LOCACACA_PLANT_ITEM = ITEMS.register("locacaca_plant",
            () -> new DescriptiveBlockItem(LOCACACA_PLANT.get(), new Item.Properties(), "block.jcraft_additions.locacaca_plant.tooltip"));
    public static final RegistrySupplier<Item> SUSPICIOUS_CORPSE_PART_SAND_ITEM = registerBlockItem("suspicious_corpse_part_sand", SUSPICIOUS_CORPSE_PART_SAND);
    public static final RegistrySupplier<Item> CINDERELLAS_PARLOR_ITEM = registerBlockItem("cinderellas_parlor", CINDERELLAS_PARLOR);
    /**
     * The fruit is also the main tab's icon; see createMainTab.
     */
    public static final RegistrySupplier<Item> LOCACACA_FRUIT = ITEMS.register("locacaca_fruit",
            () -> new LocacacaFruitItem(new Item.Properties().m_41489_(new FoodProperties.Builder()
                    .m_38760_(0).m_38758_(0.0f).m_38765_().m_38767_())));
    /**
     * SAINTS_HEART and CROWN_OF_THORNS are both StandGrantingItem and differ only in the jcraft id
     * and the tooltip key passed in.
     */
    public static final RegistrySupplier<Item> SAINTS_HEART = ITEMS.register("saints_heart",
            () -> new StandGrantingItem(new Item.Properties().m_41497_(Rarity.RARE), new ResourceLocation("jcraft", "d4c"),
                    "item.jcraft_additions.saints_heart.tooltip"));
    public static final RegistrySupplier<Item> LEFT_ARM = ITEMS.register("left_arm",
            () -> new SaintsLeftArmItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistrySupplier<Item> SAINTS_RIGHT_EYE = ITEMS.register("saints_right_eye",
            () -> new SaintsRightEyeItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistrySupplier<Item> CROWN_OF_THORNS = ITEMS.register("crown_of_thorns",
            () -> new StandGrantingItem(new Item.Properties().m_41497_(Rarity.RARE),
                    new ResourceLocation("jcraft", "white_snake"), "item.jcraft_additions.crown_of_thorns.tooltip"));
    public static final RegistrySupplier<Item> STAND_DISC_POUCH = ITEMS.register("stand_disc_pouch",
            () -> new StandDiscPouchItem(new Item.Properties().m_41487_(1)));
    public static final RegistrySupplier<Item> STAND_PROGRESSION_BOOK = ITEMS.register("stand_progression_book",
            () -> new StandProgressionBookItem(new Item.Properties().m_41487_(1)));
    public static final RegistrySupplier<Item> CHEAP_TRICK_STAND_DISC = ITEMS.register("cheap_trick_stand_disc",
            () -> new CheapTrickStandDiscItem(new Item.Properties().m_41487_(1)));
    /**
     * FUNICULI_FUNICULA.get() runs inside this factory, so the sound must be registered before
     * ITEMS builds the item; register() hands SOUNDS to the platform before ITEMS.
     */
    public static final RegistrySupplier<Item> DISC_FUNICULI_FUNICULA = ITEMS.register("disc_funiculi_funicula",
            () -> new FuniculiFuniculaDiscItem(1, FUNICULI_FUNICULA.get(),
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), FUNICULI_FUNICULA_DURATION_SECONDS));
    public static final RegistrySupplier<Item> HAYATO = ITEMS.register("hayato", () -> new Item(new Item.Properties()));
    /**
     * A method call during class initialisation, so at this point it queues one item on ITEMS for
     * each non-rare effect. That works only because ITEMS is declared and initialised earlier.
     */
    public static final Map<StandUnusualEffect, RegistrySupplier<Item>> UNUSUAL_GRANTERS = registerUnusualGranters();

    /**
     * createMainTab is passed as a method reference, so the tab and its entry lambda are built
     * only when CREATIVE_TABS registers; register() hands ITEMS over before CREATIVE_TABS.
     */
    public static final RegistrySupplier<CreativeModeTab> MAIN_TAB = CREATIVE_TABS.register("main", JCraftAdditionsRegistry::createMainTab);

    /**
     * Two feature ids come from one class. The world-gen one uses the no-argument constructor and
     * the sapling one passes 0; only LocacacaTreeFeature decides what that argument changes.
     */
    public static final RegistrySupplier<Feature<NoneFeatureConfiguration>> LOCACACA_TREE_FEATURE =
            FEATURES.register("locacaca_tree", LocacacaTreeFeature::new);
    public static final RegistrySupplier<Feature<NoneFeatureConfiguration>> LOCACACA_SAPLING_TREE_FEATURE =
            FEATURES.register("locacaca_sapling_tree", () -> new LocacacaTreeFeature(0));
    public static final RegistrySupplier<Feature<NoneFeatureConfiguration>> DEVILS_PILLAR_FEATURE =
            FEATURES.register("devils_pillar", DevilsPillarFeature::new);
    /**
     * NAIL's id comes from JCraft.id, so its namespace is whatever JCraft.id chooses rather than
     * jcraft_additions. The explicit <NailProjectile> type witness on the builder's first call
     * sets the supplier's type to EntityType<NailProjectile>.
     */
    public static final RegistrySupplier<EntityType<NailProjectile>> NAIL =
            ENTITY_TYPES.register(JCraft.id("nail"),
                    () -> EntityType.Builder.<NailProjectile>m_20704_(NailProjectile::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(4)
                            .m_20717_(1)
                            .m_20712_("nail"));
    /**
     * CHEAP_TRICK instead passes an explicit jcraft_additions id, which overrides the register's
     * jcraft namespace. The builder's type parameter is inferred from the target type.
     * registerAttributes binds this type's attributes.
     */
    public static final RegistrySupplier<EntityType<CheapTrickEntity>> CHEAP_TRICK =
            ENTITY_TYPES.register(new ResourceLocation("jcraft_additions", "cheap_trick"),
                    () -> EntityType.Builder.m_20704_(CheapTrickEntity::new, MobCategory.MISC)
                            .m_20698_()
                            .m_20699_(0.6f, 1.2f)
                            .m_20702_(10)
                            .m_20717_(1)
                            .m_20712_("cheap_trick"));
    public static final RegistrySupplier<SimpleParticleType> NAIL_TRAIL =
            PARTICLE_TYPES.register("nail_trail", () -> new SimpleParticleType(true));
    /**
     * Built during initialisation like UNUSUAL_GRANTERS, and queued on PARTICLE_TYPES, which is
     * declared earlier.
     */
    public static final Map<StandUnusualEffect, RegistrySupplier<SimpleParticleType>> UNUSUAL_PARTICLES = registerUnusualParticles();

    /**
     * Only these two TUSK sounds use registerSound; every other sound constant in this class,
     * FUNICULI_FUNICULA included, uses registerAdditionSound.
     */
    public static final RegistrySupplier<SoundEvent> TUSK_NAIL_SHOT = registerSound("tuskshot");
    public static final RegistrySupplier<SoundEvent> TUSK_NAIL_GROWTH = registerSound("tusknailgrowth");
    /**
     * Each call below queues one SoundEvent under jcraft_additions:<name>. The field names and the
     * id strings do not always match letter for letter: THE_WORLD_WHATSAPP_MUDA_DA uses mudada,
     * and the TWOH_SPTWOH_V2 sounds use sptwohv2. When tracing an id, search by the string.
     */
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_SUMMON = registerAdditionSound("cheap_trick_summon");
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_KILL = registerAdditionSound("cheap_trick_kill");
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_DEATH = registerAdditionSound("cheap_trick_death");
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_YAP_1 = registerAdditionSound("cheap_trick_yap1");
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_YAP_2 = registerAdditionSound("cheap_trick_yap2");
    public static final RegistrySupplier<SoundEvent> CHEAP_TRICK_YAP_3 = registerAdditionSound("cheap_trick_yap3");
    public static final RegistrySupplier<SoundEvent> RETIRED = registerAdditionSound("retired");
    public static final RegistrySupplier<SoundEvent> SAME_TYPE_OF_STAND = registerAdditionSound("same_type_of_stand");
    public static final RegistrySupplier<SoundEvent> SP_YELL = registerAdditionSound("sp_yell");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_SUMMON = registerAdditionSound("silver_chariot_tusk_act_4_summon");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_BARRAGE = registerAdditionSound("silver_chariot_tusk_act_4_barrage");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_CHARGE = registerAdditionSound("silver_chariot_tusk_act_4_charge");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_HEAVY = registerAdditionSound("silver_chariot_tusk_act_4_heavy");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_SPIN = registerAdditionSound("silver_chariot_tusk_act_4_spin");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_CLEAVE = registerAdditionSound("silver_chariot_tusk_act_4_cleave");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_ARMOR_OFF = registerAdditionSound("silver_chariot_tusk_act_4_armor_off");
    public static final RegistrySupplier<SoundEvent> SC_TUSK_ACT_4_POKE = registerAdditionSound("silver_chariot_tusk_act_4_poke");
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
    public static final RegistrySupplier<SoundEvent> MANDOM_MOODY_BLUES_REWIND = registerAdditionSound("mandom_moody_blues_rewind");
    public static final RegistrySupplier<SoundEvent> MANDOM_MOODY_BLUES_SUMMON = registerAdditionSound("mandom_moody_blues_summon");
    public static final RegistrySupplier<SoundEvent> MANDOM_MOODY_BLUES_COUNTDOWN = registerAdditionSound("mandom_moody_blues_countdown");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_SUMMON = registerAdditionSound("hierophant_green_hftf_summon");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_BARRAGE = registerAdditionSound("hierophant_green_hftf_barrage");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_CROUCH_LIGHT = registerAdditionSound("hierophant_green_hftf_crouch_light");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_EXTEND = registerAdditionSound("hierophant_green_hftf_extend");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_LIGHT_FOLLOWUP = registerAdditionSound("hierophant_green_hftf_light_followup");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_NET_SET = registerAdditionSound("hierophant_green_hftf_net_set");
    public static final RegistrySupplier<SoundEvent> HIEROPHANT_GREEN_HFTF_SPLASH = registerAdditionSound("hierophant_green_hftf_splash");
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
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_SUMMON = registerAdditionSound("the_world_the_hand_summon");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_CHARGE = registerAdditionSound("the_world_the_hand_charge");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_COUNTER = registerAdditionSound("the_world_the_hand_counter");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_DONUT = registerAdditionSound("the_world_the_hand_donut");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_KICK = registerAdditionSound("the_world_the_hand_kick");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_THE_HAND_TIME_STOP = registerAdditionSound("the_world_the_hand_time_stop");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_SUMMON = registerAdditionSound("the_world_whatsapp_summon");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_BARRAGE = registerAdditionSound("the_world_whatsapp_barrage");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_CHARGE = registerAdditionSound("the_world_whatsapp_charge");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_CHARGE_HIT = registerAdditionSound("the_world_whatsapp_charge_hit");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_COUNTER = registerAdditionSound("the_world_whatsapp_counter");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_DESUMMON = registerAdditionSound("the_world_whatsapp_desummon");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_DONUT = registerAdditionSound("the_world_whatsapp_donut");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_DONUT_HIT = registerAdditionSound("the_world_whatsapp_donut_hit");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_KICK = registerAdditionSound("the_world_whatsapp_kick");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_KICK_HIT = registerAdditionSound("the_world_whatsapp_kick_hit");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_MUDA_DA = registerAdditionSound("the_world_whatsapp_mudada");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_WHATSAPP_TIME_STOP = registerAdditionSound("the_world_whatsapp_time_stop");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_SUMMON = registerAdditionSound("the_world_diddy_summon");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_BARRAGE = registerAdditionSound("the_world_diddy_barrage");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_CHARGE = registerAdditionSound("the_world_diddy_charge");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_CHARGE_HIT = registerAdditionSound("the_world_diddy_charge_hit");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_COUNTER = registerAdditionSound("the_world_diddy_counter");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_DESUMMON = registerAdditionSound("the_world_diddy_desummon");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_DONUT = registerAdditionSound("the_world_diddy_donut");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_DONUT_HIT = registerAdditionSound("the_world_diddy_donut_hit");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_KICK = registerAdditionSound("the_world_diddy_kick");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_KICK_HIT = registerAdditionSound("the_world_diddy_kick_hit");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_MUDA_DA = registerAdditionSound("the_world_diddy_mudada");
    public static final RegistrySupplier<SoundEvent> THE_WORLD_DIDDY_TIME_STOP = registerAdditionSound("the_world_diddy_time_stop");
    public static final RegistrySupplier<SoundEvent> AEROSMITH_CAP_SUMMON = registerAdditionSound("aerosmith_cap_summon");
    public static final RegistrySupplier<SoundEvent> AEROSMITH_CAP_STANDCRY = registerAdditionSound("aerosmith_cap_standcry");
    public static final RegistrySupplier<SoundEvent> AEROSMITH_CAP_IDLE_CLOSE = registerAdditionSound("aerosmith_cap_idle_close");
    public static final RegistrySupplier<SoundEvent> AEROSMITH_CAP_IDLE_DIST = registerAdditionSound("aerosmith_cap_idle_dist");
    public static final RegistrySupplier<SoundEvent> AEROSMITH_CAP_SHOUT = registerAdditionSound("aerosmith_cap_shout");
    public static final RegistrySupplier<SoundEvent> AEROSMITH_CAP_NAME = registerAdditionSound("aerosmith_cap_name");
    public static final RegistrySupplier<SoundEvent> AEROSMITH_CAP_VOLA = registerAdditionSound("aerosmith_cap_vola");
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
     * Private and empty, so the class cannot be instantiated from outside and is used only through
     * its static members.
     */
    private JCraftAdditionsRegistry() {
    }

    /**
     * Must run before any supplier's get() and before the other static methods here. Loading this
     * class has already queued every entry; these calls hand each queue to the platform. The order
     * matters where factories reach across registers: sounds before items for the music disc,
     * blocks before items for the block and sign items, and items before the creative tab that
     * lists them.
     */
    public static void register() {
        // JodioCosplayCompat's item registration runs first, before any register in this class is
        // handed over.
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
     * Binds CheapTrickEntity::createAttributes to CHEAP_TRICK. Both are passed as suppliers or
     * references, so this call itself resolves neither.
     */
    public static void registerAttributes() {
        EntityAttributeRegistry.register(CHEAP_TRICK, CheapTrickEntity::createAttributes);
    }

    /**
     * The stack comes from the CheapTrickStandDisc::create supplier rather than being built here.
     * It is appended to the jcraft stand_discs tab by key, after which the cosplay compat adds its
     * own entries.
     */
    public static void registerCreativeTabEntries() {
        CreativeTabRegistry.appendStack(JCRAFT_STAND_DISCS_TAB, CheapTrickStandDisc::create);
        JodioCosplayCompat.registerCreativeTabEntries();
    }

    /**
     * Call only after register() has completed, because nearly every line resolves a supplier with
     * get(). This method writes into shared vanilla objects: block-entity valid-block sets, the
     * fire block's flammability data and the fuel registry.
     */
    public static void registerVanillaBehavior() {
        registerLocacacaSignBlockEntities();
        // Lets BlockEntityType.f_271323_ accept the corpse-part sand block as one of its valid
        // blocks.
        addValidBlocks(BlockEntityType.f_271323_, SUSPICIOUS_CORPSE_PART_SAND.get());

        // The cast relies on the FireBlockAccessor mixin being applied to the class of
        // Blocks.f_50083_; without it, this line throws ClassCastException.
        FireBlockAccessor fire = (FireBlockAccessor) Blocks.f_50083_;
        // Values follow the parameter order igniteOdds then burnOdds. Log and wood blocks get 5
        // and 5, planks and their crafted shapes get 5 and 20, leaves get 30 and 60, and the
        // sapling and the plant get 60 and 100. The button, pressure plate and the signs receive
        // no odds here.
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

        // FuelRegistry burn times are in ticks, and a vanilla furnace takes 200 ticks per item, so
        // 300 ticks smelts 1.5 items. This group covers the full-block pieces plus the stairs,
        // fence, fence gate and trapdoor.
        FuelRegistry.register(300, LOCACACA_LOG.get(), LOCACACA_WOOD.get(),
                STRIPPED_LOCACACA_LOG.get(), STRIPPED_LOCACACA_WOOD.get(), LOCACACA_PLANKS.get(),
                LOCACACA_STAIRS.get(), LOCACACA_FENCE.get(), LOCACACA_FENCE_GATE.get(), LOCACACA_TRAPDOOR.get());
        // Half of a full block's 300: 150 ticks, which smelts 0.75 of an item.
        FuelRegistry.register(150, LOCACACA_SLAB.get());
        // These three are passed as items, not blocks: the door's item is the DoubleHighBlockItem,
        // and each sign item stands for two blocks. At 200 ticks each one smelts exactly one item.
        FuelRegistry.register(200, LOCACACA_DOOR_ITEM.get(), LOCACACA_SIGN_ITEM.get(),
                LOCACACA_HANGING_SIGN_ITEM.get());
        // 100 ticks smelts half an item. The sapling is given the same time on its own line.
        FuelRegistry.register(100, LOCACACA_BUTTON.get(), LOCACACA_PRESSURE_PLATE.get());
        FuelRegistry.register(100, LOCACACA_SAPLING.get());
    }

    /**
     * The Locacaca signs reuse vanilla sign block entity types rather than defining their own.
     * Because of that, each type's valid-block set is widened: the standing and wall signs go into
     * one type, and the two hanging signs into another.
     */
    private static void registerLocacacaSignBlockEntities() {
        addValidBlocks(BlockEntityType.f_58924_, LOCACACA_SIGN.get(), LOCACACA_WALL_SIGN.get());
        addValidBlocks(BlockEntityType.f_244529_, LOCACACA_HANGING_SIGN.get(), LOCACACA_WALL_HANGING_SIGN.get());
    }

    /**
     * Rebuilds the set instead of adding in place. The current valid blocks are copied into a new
     * LinkedHashSet, the extra blocks are appended, and the new set is written back through the
     * mixin accessor. The copy keeps the existing order and leaves the set it read untouched.
     * Duplicates are dropped, so adding a block that is already valid changes nothing.
     */
    private static void addValidBlocks(BlockEntityType<?> type, Block... blocks) {
        BlockEntityTypeAccessor accessor = (BlockEntityTypeAccessor) type;
        Set<Block> validBlocks = new LinkedHashSet<>(accessor.jcraft_additions$getValidBlocks());
        Collections.addAll(validBlocks, blocks);
        accessor.jcraft_additions$setValidBlocks(validBlocks);
    }

    /**
     * Wraps the block supplier in a plain BlockItem factory. block.get() runs only inside that
     * factory, so the block must already be registered by then.
     */
    private static RegistrySupplier<Item> registerBlockItem(String name, RegistrySupplier<? extends Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Registers a granter item only for effects whose rare() is false. They are keyed in an
     * EnumMap, so iteration follows the enum's declaration order. For example, with effects A
     * (common), B (rare) and C (common), the map holds A then C, and createMainTab lists them in
     * that order. The map is returned unmodifiable, so callers cannot add or remove entries.
     */
    private static Map<StandUnusualEffect, RegistrySupplier<Item>> registerUnusualGranters() {
        EnumMap<StandUnusualEffect, RegistrySupplier<Item>> items = new EnumMap<>(StandUnusualEffect.class);
        for (StandUnusualEffect effect : StandUnusualEffect.values()) {
            if (!effect.rare()) {
                // The lambda captures the loop's effect variable, which is a fresh variable on
                // each iteration. Each factory therefore builds the granter for its own effect,
                // not for the last one.
                items.put(effect, ITEMS.register(effect.granterItemId(),
                        () -> new UnusualGranterItem(effect, new Item.Properties().m_41487_(16))));
            }
        }
        return Collections.unmodifiableMap(items);
    }

    /**
     * Unlike the granters, every StandUnusualEffect constant, rare or not, gets a particle type
     * registered under its particleId. The resulting map is EnumMap-ordered and unmodifiable, like
     * UNUSUAL_GRANTERS.
     */
    private static Map<StandUnusualEffect, RegistrySupplier<SimpleParticleType>> registerUnusualParticles() {
        EnumMap<StandUnusualEffect, RegistrySupplier<SimpleParticleType>> particles = new EnumMap<>(StandUnusualEffect.class);
        for (StandUnusualEffect effect : StandUnusualEffect.values()) {
            particles.put(effect, PARTICLE_TYPES.register(effect.particleId(), () -> new SimpleParticleType(true)));
        }
        return Collections.unmodifiableMap(particles);
    }

    /**
     * The event is built once, when this is called, and the supplier returns that same instance.
     * The event's location comes from JCraft.id(name), while the registry key is the plain name
     * placed in SOUNDS' jcraft namespace.
     */
    private static RegistrySupplier<SoundEvent> registerSound(String name) {
        SoundEvent event = SoundEvent.m_262824_(JCraft.id(name));
        return SOUNDS.register(name, () -> event);
    }

    /**
     * Uses one jcraft_additions ResourceLocation for both the event and the registry key,
     * overriding SOUNDS' jcraft namespace; for example, "retired" becomes jcraft_additions:retired
     * in both places. As in registerSound, the event is created eagerly and the supplier simply
     * returns it.
     */
    private static RegistrySupplier<SoundEvent> registerAdditionSound(String name) {
        ResourceLocation id = new ResourceLocation("jcraft_additions", name);
        SoundEvent event = SoundEvent.m_262824_(id);
        return SOUNDS.register(id, () -> event);
    }

    /**
     * A thin pass-through to the mixin setter that keeps the igniteOdds-then-burnOdds order
     * explicit at every call site.
     */
    private static void setFlammable(FireBlockAccessor fire, Block block, int igniteOdds, int burnOdds) {
        fire.jcraft_additions$setFlammable(block, igniteOdds, burnOdds);
    }

    /**
     * Runs only when CREATIVE_TABS registers the tab. The icon supplier and the entries lambda
     * defer their get() calls until the tab asks for them. Entries are added in the order of the
     * calls below, so moving a line moves that item within the tab.
     */
    private static CreativeModeTab createMainTab() {
        // Placed in the TOP row, and titled through the itemGroup.jcraft_additions.main
        // translation key.
        return CreativeModeTab.m_257815_(CreativeModeTab.Row.TOP, 2)
                .m_257941_(Component.m_237115_("itemGroup.jcraft_additions.main"))
                .m_257737_(() -> LOCACACA_FRUIT.get().m_7968_())
                .m_257501_((displayContext, entries) -> {
                    entries.m_246326_(STAND_DISC_POUCH.get());
                    entries.m_246326_(STAND_PROGRESSION_BOOK.get());
                    entries.m_246326_(CHEAP_TRICK_STAND_DISC.get());
                    entries.m_246326_(DISC_FUNICULI_FUNICULA.get());
                    entries.m_246326_(SAINTS_HEART.get());
                    entries.m_246326_(LEFT_ARM.get());
                    entries.m_246326_(SAINTS_RIGHT_EYE.get());
                    entries.m_246326_(CROWN_OF_THORNS.get());
                    // These two are ready-made stacks rather than items, so they go through the
                    // ItemStack-taking entry method: an enchanted book and a Cinderella mask, each
                    // carrying Cinderella's Kiss at level 4.
                    entries.m_246342_(cinderellasKissFourBook());
                    entries.m_246342_(cinderellasKissFourMask());
                    entries.m_246326_(LOCACACA_FRUIT.get());
                    entries.m_246326_(SUSPICIOUS_CORPSE_PART_SAND_ITEM.get());
                    entries.m_246326_(CINDERELLAS_PARLOR_ITEM.get());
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
                    // The cosplay compat entries land between the Locacaca set and the unusual
                    // granters.
                    JodioCosplayCompat.addToCreativeTab(entries);
                    // Granters come last, in StandUnusualEffect declaration order. Rare effects
                    // have no granter, so they do not appear here.
                    UNUSUAL_GRANTERS.values().forEach(item -> entries.m_246326_(item.get()));
                })
                .m_257652_();
    }

    /**
     * Builds the book from an EnchantmentInstance at level 4. JEnchantmentRegistry and
     * JItemRegistry belong to the jcraft side, so their suppliers must already resolve when the
     * tab is filled.
     */
    private static ItemStack cinderellasKissFourBook() {
        return EnchantedBookItem.m_41161_(new EnchantmentInstance(JEnchantmentRegistry.CINDERELLAS_KISS.get(), 4));
    }

    /**
     * Unlike the book, this is an ordinary mask stack that has the enchantment applied directly at
     * level 4, so it keeps the mask item itself.
     */
    private static ItemStack cinderellasKissFourMask() {
        ItemStack stack = new ItemStack(JItemRegistry.CINDERELLA_MASK.get());
        stack.m_41663_(JEnchantmentRegistry.CINDERELLAS_KISS.get(), 4);
        return stack;
    }

    private static void acceptExternalItem(CreativeModeTab.Output entries, ResourceLocation id) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(id);
        if (item != Items.f_41852_) {
            entries.m_246326_(item);
        }
    }
}
