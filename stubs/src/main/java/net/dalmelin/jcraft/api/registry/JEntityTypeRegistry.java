// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.registry;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.entity.CarbonDioxideRadarEntity;
import net.dalmelin.jcraft.common.entity.GEButterflyEntity;
import net.dalmelin.jcraft.common.entity.GESnakeEntity;
import net.dalmelin.jcraft.common.entity.npc.AyaTsujiEntity;
import net.dalmelin.jcraft.common.entity.projectile.AerobombProjectile;
import net.dalmelin.jcraft.common.entity.projectile.GETreeEntity;
import net.dalmelin.jcraft.common.entity.projectile.HGNetEntity;
import net.dalmelin.jcraft.common.entity.projectile.KnifeProjectile;
import net.dalmelin.jcraft.common.entity.stand.AerosmithEntity;
import net.dalmelin.jcraft.common.entity.stand.BasicStandEntity;
import net.dalmelin.jcraft.common.entity.stand.CreamEntity;
import net.dalmelin.jcraft.common.entity.stand.GoldExperienceEntity;
import net.dalmelin.jcraft.common.entity.stand.KQBTDEntity;
import net.dalmelin.jcraft.common.entity.stand.MetallicaEntity;
import net.dalmelin.jcraft.common.entity.stand.SPTWEntity;
import net.dalmelin.jcraft.common.entity.stand.ShadowTheWorldEntity;
import net.dalmelin.jcraft.common.entity.stand.SilverChariotEntity;
import net.dalmelin.jcraft.common.entity.stand.StarPlatinumEntity;
import net.dalmelin.jcraft.common.entity.stand.TheHandEntity;
import net.dalmelin.jcraft.common.entity.stand.TheWorldOverHeavenEntity;
import net.dalmelin.jcraft.common.entity.stand.WhiteSnakeEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;

public final class JEntityTypeRegistry {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(JCraft.MOD_ID, Registries.f_256939_);

    public static final RegistrySupplier<EntityType<StarPlatinumEntity>> STAR_PLATINUM = stand("star_platinum", StarPlatinumEntity::new);
    public static final RegistrySupplier<EntityType<SPTWEntity>> STAR_PLATINUM_THE_WORLD = stand("star_platinum_the_world", SPTWEntity::new);
    public static final RegistrySupplier<EntityType<ShadowTheWorldEntity>> SHADOW_THE_WORLD = stand("shadow_the_world", ShadowTheWorldEntity::new);
    public static final RegistrySupplier<EntityType<TheWorldOverHeavenEntity>> THE_WORLD_OVER_HEAVEN = stand("the_world_over_heaven", TheWorldOverHeavenEntity::new);
    public static final RegistrySupplier<EntityType<WhiteSnakeEntity>> WHITE_SNAKE = stand("white_snake", WhiteSnakeEntity::new);
    public static final RegistrySupplier<EntityType<SilverChariotEntity>> SILVER_CHARIOT = stand("silver_chariot", SilverChariotEntity::new);
    public static final RegistrySupplier<EntityType<GoldExperienceEntity>> GOLD_EXPERIENCE = stand("gold_experience", GoldExperienceEntity::new);
    public static final RegistrySupplier<EntityType<AerosmithEntity>> AEROSMITH = stand("aerosmith", AerosmithEntity::new);
    public static final RegistrySupplier<EntityType<MetallicaEntity>> METALLICA = stand("metallica", MetallicaEntity::new);
    public static final RegistrySupplier<EntityType<CreamEntity>> CREAM = stand("cream", CreamEntity::new);
    public static final RegistrySupplier<EntityType<TheHandEntity>> THE_HAND = stand("the_hand", TheHandEntity::new);
    public static final RegistrySupplier<EntityType<KQBTDEntity>> KILLER_QUEEN_BITES_THE_DUST = stand("killer_queen_bites_the_dust", KQBTDEntity::new);

    public static final RegistrySupplier<EntityType<BasicStandEntity>> THE_WORLD = basic("the_world");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> C_MOON = basic("c_moon");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> MADE_IN_HEAVEN = basic("made_in_heaven");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> D4C = basic("d4c");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> CINDERELLA = basic("cinderella");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> KING_CRIMSON = basic("king_crimson");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> GOLD_EXPERIENCE_REQUIEM = basic("gold_experience_requiem");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> HIEROPHANT_GREEN = basic("hierophant_green");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> KILLER_QUEEN = basic("killer_queen");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> MAGICIANS_RED = basic("magicians_red");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> MANDOM = basic("mandom");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> PURPLE_HAZE = basic("purple_haze");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> PURPLE_HAZE_DISTORTION = basic("purple_haze_distortion");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> THE_SUN = basic("the_sun");
    public static final RegistrySupplier<EntityType<BasicStandEntity>> NOVEMBER_RAIN = basic("november_rain");

    public static final RegistrySupplier<EntityType<CarbonDioxideRadarEntity>> CARBON_DIOXIDE_RADAR = other("carbon_dioxide_radar", CarbonDioxideRadarEntity::new, 0.5F, 0.5F);
    public static final RegistrySupplier<EntityType<GEButterflyEntity>> GE_BUTTERFLY = other("ge_butterfly", GEButterflyEntity::new, 0.4F, 0.4F);
    public static final RegistrySupplier<EntityType<GESnakeEntity>> GE_SNAKE = other("ge_snake", GESnakeEntity::new, 0.6F, 0.3F);
    public static final RegistrySupplier<EntityType<AyaTsujiEntity>> AYA_TSUJI = other("aya_tsuji", (type, level) -> new AyaTsujiEntity(level), 0.6F, 1.95F);
    public static final RegistrySupplier<EntityType<AerobombProjectile>> AEROBOMB = other("aerobomb", AerobombProjectile::new, 0.4F, 0.4F);
    public static final RegistrySupplier<EntityType<GETreeEntity>> GE_TREE = other("ge_tree", GETreeEntity::new, 0.8F, 2.0F);
    public static final RegistrySupplier<EntityType<HGNetEntity>> HG_NET = other("hg_net", HGNetEntity::new, 1.0F, 1.0F);
    public static final RegistrySupplier<EntityType<KnifeProjectile>> KNIFE = other("knife", KnifeProjectile::new, 0.25F, 0.25F);

    private JEntityTypeRegistry() {
    }

    private static <T extends StandEntity<?, ?>> RegistrySupplier<EntityType<T>> stand(String name, EntityType.EntityFactory<T> factory) {
        return other(name, factory, 0.7F, 2.0F);
    }

    private static RegistrySupplier<EntityType<BasicStandEntity>> basic(String name) {
        return stand(name, (type, level) -> new BasicStandEntity(type, level, JCraft.id(name)));
    }

    private static <T extends Entity> RegistrySupplier<EntityType<T>> other(String name, EntityType.EntityFactory<T> factory, float width, float height) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_(factory, MobCategory.MISC).m_20699_(width, height).m_20712_(name));
    }

    public static void register() {
        ENTITY_TYPES.register();
        RegistrySupplier<?>[] mobs = {STAR_PLATINUM, STAR_PLATINUM_THE_WORLD, SHADOW_THE_WORLD, THE_WORLD_OVER_HEAVEN, WHITE_SNAKE, SILVER_CHARIOT,
                GOLD_EXPERIENCE, AEROSMITH, METALLICA, CREAM, THE_HAND, KILLER_QUEEN_BITES_THE_DUST, THE_WORLD, C_MOON, MADE_IN_HEAVEN, D4C,
                CINDERELLA, KING_CRIMSON, GOLD_EXPERIENCE_REQUIEM, HIEROPHANT_GREEN, KILLER_QUEEN, MAGICIANS_RED, MANDOM, PURPLE_HAZE,
                PURPLE_HAZE_DISTORTION, THE_SUN, NOVEMBER_RAIN, GE_BUTTERFLY, GE_SNAKE, AYA_TSUJI, CARBON_DIOXIDE_RADAR, HG_NET};
        for (RegistrySupplier<?> mob : mobs) {
            @SuppressWarnings("unchecked")
            RegistrySupplier<EntityType<? extends Mob>> type = (RegistrySupplier<EntityType<? extends Mob>>) mob;
            EntityAttributeRegistry.register(type, StandEntity::createStandAttributes);
        }
    }
}
