/*
 * Registers cosplay armor items, but only when the jjbacosplay mod is loaded. For every enabled
 * Piece, registerItems creates one JodioArmorItem per MaterialVariant in that piece's list and
 * stores the resulting suppliers in ITEMS, grouped by piece. addToCreativeTab,
 * registerCreativeTabEntries and registerArmorIdentities read those suppliers back. Each of them
 * returns at once unless registration has already happened, so registerItems must run before any
 * of them. Each Piece also carries a RenderInfo that locates its model, texture and animation
 * files, built from a namespace and a file id for each asset.
 */
package net.dalmelin.jcraft_additions.common.compat.jjbacosplay;

import dev.architectury.platform.Platform;
import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import mod.azure.azurelib.animation.cache.AzIdentityRegistry;

import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class JodioCosplayCompat {
    private static final String JJBA_COSPLAY_MOD_ID = "jjbacosplay";
    /**
     * Key for the jjbacosplay mod's "cosplay" creative tab. registerCreativeTabEntries appends one
     * stack per active piece to this tab.
     */
    private static final ResourceKey<CreativeModeTab> JJBA_COSPLAY_TAB = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(JJBA_COSPLAY_MOD_ID, "cosplay"));

    /**
     * Order matters: Netherite comes last with an empty suffix, and netheriteItem relies on that.
     * For example, the piece id "jodio_hood" with "_leather" becomes "jodio_hood_leather", while
     * Netherite registers as plain "jodio_hood", giving six items per piece.
     */
    private static final List<MaterialVariant> STANDARD_MATERIALS = List.of(
            new MaterialVariant(ArmorMaterials.LEATHER, "_leather", "Leather", "leather"),
            new MaterialVariant(ArmorMaterials.GOLD, "_gold", "Gold", "gold"),
            new MaterialVariant(ArmorMaterials.CHAIN, "_chainmail", "Chainmail", "chainmail"),
            new MaterialVariant(ArmorMaterials.IRON, "_iron", "Iron", "iron"),
            new MaterialVariant(ArmorMaterials.DIAMOND, "_diamond", "Diamond", "diamond"),
            new MaterialVariant(ArmorMaterials.NETHERITE, "", "Netherite", "netherite")
    );

    /**
     * Same as STANDARD_MATERIALS, plus Turtle placed just before Netherite, so helmets get seven
     * variants and the unsuffixed Netherite entry is still the last one.
     */
    private static final List<MaterialVariant> STANDARD_HELMET_MATERIALS = List.of(
            new MaterialVariant(ArmorMaterials.LEATHER, "_leather", "Leather", "leather"),
            new MaterialVariant(ArmorMaterials.GOLD, "_gold", "Gold", "gold"),
            new MaterialVariant(ArmorMaterials.CHAIN, "_chainmail", "Chainmail", "chainmail"),
            new MaterialVariant(ArmorMaterials.IRON, "_iron", "Iron", "iron"),
            new MaterialVariant(ArmorMaterials.DIAMOND, "_diamond", "Diamond", "diamond"),
            new MaterialVariant(ArmorMaterials.TURTLE, "_turtle", "Turtle", "turtle"),
            new MaterialVariant(ArmorMaterials.NETHERITE, "", "Netherite", "netherite")
    );

    /**
     * An alias for the very same list object, so Jodio pieces always get exactly the standard six
     * variants.
     */
    private static final List<MaterialVariant> JODIO_MATERIALS = STANDARD_MATERIALS;
    /**
     * Only four entries, and the last is Iron with the empty suffix. For OVA_DIEGO_HAT this means
     * "ova_diego_hat" is the Iron item, and it is also the entry netheriteItem returns for that
     * piece.
     */
    private static final List<MaterialVariant> VAMPIRE_HELMET_MATERIALS = List.of(
            new MaterialVariant(ArmorMaterials.LEATHER, "_leather", "Leather", "leather"),
            new MaterialVariant(ArmorMaterials.GOLD, "_gold", "Gold", "gold"),
            new MaterialVariant(ArmorMaterials.CHAIN, "_chainmail", "Chainmail", "chainmail"),
            new MaterialVariant(ArmorMaterials.IRON, "", "Iron", "iron")
    );

    /**
     * Holds one list per Piece. The static block below fills every key, including disabled pieces,
     * so get never returns null; the lists stay empty until registerItems adds to them.
     */
    private static final Map<Piece, List<RegistrySupplier<? extends ArmorItem>>> ITEMS = new EnumMap<>(Piece.class);

    static {
        for (Piece piece : Piece.values()) {
            ITEMS.put(piece, new ArrayList<>());
        }
    }

    /**
     * Set before the registration loop, so a second call to registerItems returns immediately
     * instead of registering the same names twice.
     */
    private static boolean registered;

    private JodioCosplayCompat() {}

    /**
     * Does nothing if it already ran or if jjbacosplay is absent, in which case every list in
     * ITEMS stays empty and the other entry points also do nothing.
     */
    public static void registerItems() {
        if (registered || !isLoaded()) return;

        registered = true;

        for (Piece piece : activePieces()) {
            List<RegistrySupplier<? extends ArmorItem>> pieceItems = ITEMS.get(piece);
            for (MaterialVariant variant : piece.materials) {
                // Registers under piece.id plus the variant suffix. The lambda captures the
                // variant and the piece, so the item itself is only constructed when the registry
                // invokes the supplier.
                RegistrySupplier<ArmorItem> item = JCraftAdditionsRegistry.ITEMS.register(
                        piece.id + variant.suffix,
                        () -> new JodioArmorItem(variant.material, piece.type, properties(variant.material), piece.creator)
                );
                pieceItems.add(item);
            }
        }
    }

    public static boolean isLoaded() {
        return Platform.isModLoaded(JJBA_COSPLAY_MOD_ID);
    }

    /**
     * Returns the live list stored in ITEMS, not a copy. It is empty for disabled pieces and for
     * every piece before registration.
     */
    public static List<RegistrySupplier<? extends ArmorItem>> itemsFor(Piece piece) {
        return ITEMS.get(piece);
    }

    /**
     * Hands every registered variant of each active piece to the tab output, in Piece declaration
     * order and then material list order.
     */
    public static void addToCreativeTab(CreativeModeTab.Output entries) {
        if (!hasRegisteredItems()) return;

        for (Piece piece : activePieces()) {
            for (RegistrySupplier<? extends ArmorItem> item : itemsFor(piece)) entries.m_246326_(item.get());
        }
    }

    /**
     * Unlike addToCreativeTab, this adds only one stack per piece to the jjbacosplay tab: the last
     * entry of its list. The stack supplier calls item.get() lazily, when the tab contents are
     * built.
     */
    public static void registerCreativeTabEntries() {
        if (!hasRegisteredItems()) return;

        for (Piece piece : activePieces()) {
            RegistrySupplier<? extends ArmorItem> item = netheriteItem(piece);
            CreativeTabRegistry.appendStack(JJBA_COSPLAY_TAB, () -> item.get().m_7968_());
        }
    }

    /**
     * Registers each resolved item of each active piece with AzIdentityRegistry, using the same
     * guard as the other entry points.
     */
    public static void registerArmorIdentities() {
        if (!hasRegisteredItems()) return;

        for (Piece piece : activePieces()) {
            for (RegistrySupplier<? extends ArmorItem> item : itemsFor(piece)) AzIdentityRegistry.register(item.get());
        }
    }

    // The unsuffixed variant is always the last entry of a material list
    private static RegistrySupplier<? extends ArmorItem> netheriteItem(Piece piece) {
        // An empty list would make index size - 1 equal -1 and throw. Callers avoid this by
        // passing only active pieces after hasRegisteredItems, and registerItems fills those
        // lists.
        List<RegistrySupplier<? extends ArmorItem>> items = itemsFor(piece);
        return items.get(items.size() - 1);
    }

    private static Item.Properties properties(ArmorMaterial material) {
        Item.Properties properties = new Item.Properties();
        // Only Netherite variants receive the extra property call; every other material uses
        // default Item.Properties.
        return material == ArmorMaterials.NETHERITE ? properties.m_41486_() : properties;
    }

    /**
     * Uses JODIO_HOOD as the check because it is enabled and therefore non-empty once
     * registerItems has run. The registered flag alone is not enough, since it is never set when
     * jjbacosplay is missing.
     */
    private static boolean hasRegisteredItems() {
        return registered && !ITEMS.get(Piece.JODIO_HOOD).isEmpty();
    }

    /**
     * Recomputed on every call. Keeps enum declaration order and drops pieces built with enabled
     * set to false.
     */
    private static List<Piece> activePieces() {
        return Arrays.stream(Piece.values()).filter(Piece::enabled).toList();
    }

    /**
     * Builds namespace:folder/id.extension. For example, ("jcraft_additions", "geo",
     * "jodiooutfit", "geo.json") gives jcraft_additions:geo/jodiooutfit.geo.json.
     */
    private static ResourceLocation armorAsset(String modId, String folder, String id, String extension) {
        return new ResourceLocation(modId, folder + "/" + id + "." + extension);
    }

    /**
     * Each constant holds the base registry name, the armor slot, the material variants to
     * register, the creator name shown in the tooltip, the render assets, and whether it is
     * registered at all.
     */
    public enum Piece {
        JODIO_HOOD("jodio_hood", ArmorItem.Type.HELMET, JODIO_MATERIALS, "ModelerA",
                RenderInfo.jca(RenderKind.SIMPLE, "jodiooutfit", "jodiooutfit", "jodiooutfit")),
        JODIO_JACKET("jodio_jacket", ArmorItem.Type.CHESTPLATE, JODIO_MATERIALS, "ModelerA",
                RenderInfo.jca(RenderKind.SIMPLE, "jodiojacket", "jodiojacket", "jodiojacket")),
        JODIO_PANTS("jodio_pants", ArmorItem.Type.LEGGINGS, JODIO_MATERIALS, "ModelerA",
                RenderInfo.jca(RenderKind.LEGGINGS, "jodiooutfit", "jodiooutfit", "jodiooutfit")),
        JODIO_BOOTS("jodio_boots", ArmorItem.Type.BOOTS, JODIO_MATERIALS, "ModelerA",
                RenderInfo.jca(RenderKind.SIMPLE, "jodiooutfit", "jodiooutfit", "jodiooutfit")),

        PRESIDENT_VALENTINE_WIG("president_valentine_wig", ArmorItem.Type.HELMET, STANDARD_HELMET_MATERIALS, "ModelerB",
                RenderInfo.jca(RenderKind.HEAD_ONLY, "presvalentinetop", "presvalentinetop", "jodiooutfit")),
        PRESIDENT_VALENTINE_JACKET("president_valentine_jacket", ArmorItem.Type.CHESTPLATE, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.jca(RenderKind.FLUTTERING_BODY_ARMS_LEGS, "presvalentinetop", "presvalentinetop", "jodiooutfit")),
        /**
         * With mixed, the model comes from jjbacosplay's valentinebottom, while the texture and
         * the jodiooutfit animation come from jcraft_additions.
         */
        PRESIDENT_VALENTINE_PANTS("president_valentine_pants", ArmorItem.Type.LEGGINGS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.LEGGINGS, JJBA_COSPLAY_MOD_ID, "valentinebottom", "jcraft_additions", "presvalentinebottom", "jcraft_additions", "jodiooutfit")),
        PRESIDENT_VALENTINE_BOOTS("president_valentine_boots", ArmorItem.Type.BOOTS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, JJBA_COSPLAY_MOD_ID, "valentinebottom", "jcraft_additions", "presvalentinebottom", "jcraft_additions", "jodiooutfit")),

        MANGA_GYRO_HAT("manga_gyro_hat", ArmorItem.Type.HELMET, STANDARD_HELMET_MATERIALS, "ModelerB",
                RenderInfo.jca(RenderKind.SIMPLE, "mangagyrotop", "mangagyrotop", "mangagyrotop")),
        MANGA_GYRO_SHIRT("manga_gyro_shirt", ArmorItem.Type.CHESTPLATE, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.jca(RenderKind.SIMPLE, "mangagyrotop", "mangagyrotop", "mangagyrotop")),
        MANGA_GYRO_PANTS("manga_gyro_pants", ArmorItem.Type.LEGGINGS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.LEGGINGS, JJBA_COSPLAY_MOD_ID, "gyrobottom", "jcraft_additions", "mangagyrobottom", "jcraft_additions", "jodiooutfit")),
        MANGA_GYRO_BOOTS("manga_gyro_boots", ArmorItem.Type.BOOTS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, JJBA_COSPLAY_MOD_ID, "gyrobottom", "jcraft_additions", "mangagyrobottom", "jcraft_additions", "jodiooutfit")),
        CONCEPT_GYRO_HAT("concept_gyro_hat", ArmorItem.Type.HELMET, STANDARD_HELMET_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, "jcraft_additions", "conceptgyrotop", "jcraft_additions", "conceptgyrotop", "jcraft_additions", "mangagyrotop")),
        CONCEPT_GYRO_SHIRT("concept_gyro_shirt", ArmorItem.Type.CHESTPLATE, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, "jcraft_additions", "conceptgyrotop", "jcraft_additions", "conceptgyrotop", "jcraft_additions", "mangagyrotop")),
        CONCEPT_GYRO_PANTS("concept_gyro_pants", ArmorItem.Type.LEGGINGS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.LEGGINGS, "jcraft_additions", "conceptgyrobottom", "jcraft_additions", "conceptgyrobottom", "jcraft_additions", "jodiooutfit")),
        CONCEPT_GYRO_BOOTS("concept_gyro_boots", ArmorItem.Type.BOOTS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, "jcraft_additions", "conceptgyrobottom", "jcraft_additions", "conceptgyrobottom", "jcraft_additions", "jodiooutfit")),

        /**
         * Model and animation are reused from jjbacosplay's jotaroclothes; only the texture,
         * mangajotaroclothes, belongs to jcraft_additions.
         */
        MANGA_JOTARO_CAP("manga_jotaro_cap", ArmorItem.Type.HELMET, STANDARD_HELMET_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, JJBA_COSPLAY_MOD_ID, "jotaroclothes", "jcraft_additions", "mangajotaroclothes", JJBA_COSPLAY_MOD_ID, "jotaroclothes")),
        MANGA_JOTARO_JACKET("manga_jotaro_jacket", ArmorItem.Type.CHESTPLATE, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.FLUTTERING_CHEST, JJBA_COSPLAY_MOD_ID, "jotarocoat", "jcraft_additions", "mangajotarocoat", JJBA_COSPLAY_MOD_ID, "jotarocoat")),
        MANGA_JOTARO_PANTS("manga_jotaro_pants", ArmorItem.Type.LEGGINGS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.LEGGINGS, JJBA_COSPLAY_MOD_ID, "jotaroclothes", "jcraft_additions", "mangajotaroclothes", JJBA_COSPLAY_MOD_ID, "jotaroclothes")),
        MANGA_JOTARO_BOOTS("manga_jotaro_boots", ArmorItem.Type.BOOTS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, JJBA_COSPLAY_MOD_ID, "jotaroclothes", "jcraft_additions", "mangajotaroclothes", JJBA_COSPLAY_MOD_ID, "jotaroclothes")),

        OVA_DIEGO_HAT("ova_diego_hat", ArmorItem.Type.HELMET, VAMPIRE_HELMET_MATERIALS, "ModelerB",
                RenderInfo.jca(RenderKind.SIMPLE, "ovadiegooutfit", "ovadiegooutfit", "jodiooutfit")),
        OVA_DIEGO_SHIRT("ova_diego_shirt", ArmorItem.Type.CHESTPLATE, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.jca(RenderKind.SIMPLE, "ovadiegooutfit", "ovadiegooutfit", "jodiooutfit")),
        OVA_DIEGO_PANTS("ova_diego_pants", ArmorItem.Type.LEGGINGS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.jca(RenderKind.LEGGINGS, "ovadiegooutfit", "ovadiegooutfit", "jodiooutfit")),
        OVA_DIEGO_BOOTS("ova_diego_boots", ArmorItem.Type.BOOTS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.jca(RenderKind.SIMPLE, "ovadiegooutfit", "ovadiegooutfit", "jodiooutfit")),

        ASBR_DIO_HEADBAND("asbr_dio_headband", ArmorItem.Type.HELMET, STANDARD_HELMET_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, JJBA_COSPLAY_MOD_ID, "diojacket", "jcraft_additions", "asbrdiojacket", JJBA_COSPLAY_MOD_ID, "diojacket")),
        ASBR_DIO_JACKET("asbr_dio_jacket", ArmorItem.Type.CHESTPLATE, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.FLUTTERING_SIMPLE, JJBA_COSPLAY_MOD_ID, "diojacket", "jcraft_additions", "asbrdiojacket", JJBA_COSPLAY_MOD_ID, "diojacket")),
        ASBR_DIO_PANTS("asbr_dio_pants", ArmorItem.Type.LEGGINGS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.LEGGINGS, JJBA_COSPLAY_MOD_ID, "diotard", "jcraft_additions", "asbrdiotard", JJBA_COSPLAY_MOD_ID, "diotard")),
        ASBR_DIO_BOOTS("asbr_dio_boots", ArmorItem.Type.BOOTS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, JJBA_COSPLAY_MOD_ID, "diotard", "jcraft_additions", "asbrdiotard", JJBA_COSPLAY_MOD_ID, "diotard")),

        /**
         * The trailing false disables this piece: activePieces skips it, so no items are
         * registered and its ITEMS list stays empty, even though its RenderInfo is still built.
         */
        CONCEPT_JOHNNY_CAP("anime_johnny_cap", ArmorItem.Type.HELMET, STANDARD_HELMET_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, JJBA_COSPLAY_MOD_ID, "johnnyclothes", "jcraft_additions", "animejohnnyclothes", JJBA_COSPLAY_MOD_ID, "johnnyclothes"), false),
        CONCEPT_JOHNNY_JACKET("anime_johnny_jacket", ArmorItem.Type.CHESTPLATE, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, JJBA_COSPLAY_MOD_ID, "johnnytop", "jcraft_additions", "animejohnnyclothes", JJBA_COSPLAY_MOD_ID, "johnnytop"), false),
        CONCEPT_JOHNNY_PANTS("anime_johnny_pants", ArmorItem.Type.LEGGINGS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.LEGGINGS, JJBA_COSPLAY_MOD_ID, "johnnyclothes", "jcraft_additions", "animejohnnyclothes", JJBA_COSPLAY_MOD_ID, "johnnyclothes"), false),
        CONCEPT_JOHNNY_BOOTS("anime_johnny_boots", ArmorItem.Type.BOOTS, STANDARD_MATERIALS, "ModelerB",
                RenderInfo.mixed(RenderKind.SIMPLE, JJBA_COSPLAY_MOD_ID, "johnnyclothes", "jcraft_additions", "animejohnnyclothes", JJBA_COSPLAY_MOD_ID, "johnnyclothes"), false);

        private final String id;
        private final ArmorItem.Type type;
        private final List<MaterialVariant> materials;
        private final String creator;
        private final RenderInfo renderInfo;
        private final boolean enabled;

        /**
         * Shorthand constructor that marks the piece as enabled.
         */
        Piece(String id, ArmorItem.Type type, List<MaterialVariant> materials, String creator, RenderInfo renderInfo) {
            this(id, type, materials, creator, renderInfo, true);
        }

        Piece(String id, ArmorItem.Type type, List<MaterialVariant> materials, String creator, RenderInfo renderInfo, boolean enabled) {
            this.id = id;
            this.type = type;
            this.materials = materials;
            this.creator = creator;
            this.renderInfo = renderInfo;
            this.enabled = enabled;
        }

        public String id() { return id; }
        public ArmorItem.Type type() { return type; }
        public List<MaterialVariant> materials() { return materials; }
        public RenderInfo renderInfo() { return renderInfo; }
        public boolean enabled() { return enabled; }
    }

    /**
     * Armor item whose only added behavior is a tooltip line naming the creator passed in by its
     * Piece.
     */
    private static final class JodioArmorItem extends ArmorItem {
        private final String creator;

        private JodioArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties, String creator) {
            super(material, type, properties);
            this.creator = creator;
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            // Builds one line from the key "jcraft_additions.cosplay.created_by", passing the
            // creator name colored red as its argument; the line as a whole is gray.
            tooltip.add(Component.m_237110_("jcraft_additions.cosplay.created_by", Component.m_237113_(creator).m_130940_(ChatFormatting.RED))
                    .m_130940_(ChatFormatting.GRAY));
        }
    }

    /**
     * Each Piece picks one of these kinds, which is stored in its RenderInfo alongside the asset
     * locations.
     */
    public enum RenderKind {
        SIMPLE,
        LEGGINGS,
        HEAD_ONLY,
        EXTENDED_HEAD,
        FLUTTERING_SIMPLE,
        FLUTTERING_BODY_ARMS_LEGS,
        FLUTTERING_CHEST
    }

    public record RenderInfo(RenderKind kind, ResourceLocation model, ResourceLocation texture, ResourceLocation animation) {
        /**
         * Shorthand for mixed, with all three assets taken from the jcraft_additions namespace.
         */
        public static RenderInfo jca(RenderKind kind, String modelId, String textureId, String animationId) {
            return mixed(kind, "jcraft_additions", modelId, "jcraft_additions", textureId, "jcraft_additions", animationId);
        }

        public static RenderInfo mixed(RenderKind kind, String modelModId, String modelId,
                                       String textureModId, String textureId,
                                       String animationModId, String animationId) {
            // Model, texture and animation go to the geo, textures/armor and animations folders,
            // with the extensions geo.json, png and animation.json respectively.
            return new RenderInfo(kind,
                    armorAsset(modelModId, "geo", modelId, "geo.json"),
                    armorAsset(textureModId, "textures/armor", textureId, "png"),
                    armorAsset(animationModId, "animations", animationId, "animation.json"));
        }
    }

    /**
     * Links a vanilla armor material to the suffix appended to a piece id; the empty suffix marks
     * the variant that netheriteItem picks.
     */
    public record MaterialVariant(ArmorMaterial material, String suffix, String displayName, String overlayId) {}
}
