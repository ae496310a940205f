/*
 * Checks that a stand's extra skin id reaches everything drawn or heard for it: sounds played
 * through BoundSoundPlayer, aura colours, the entities its moves spawn and their saved state, the
 * model, texture, animation and layer render types a renderer requests, and the item models of
 * stand discs. Server-side stands come from Skins.equip, and client-side ones from clientStand,
 * which creates one in H.client's level with a given skin. Each render goes into a fresh
 * BufferSource, and its requested list records render types in request order, so tests compare
 * that list. Skins.reset runs after every test.
 */
package net.dalmelin.jcraft_additions.skins;

import static net.dalmelin.jcraft.api.registry.JEntityTypeRegistry.*;
import static net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins.*;
import static net.dalmelin.jcraft_additions.skins.Skins.H;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import mod.azure.azurelib.model.*;
import mod.azure.azurelib.render.entity.AzEntityRenderer;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.misc.BoundSoundPlayer;
import net.dalmelin.jcraft.api.registry.*;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.dalmelin.jcraft.client.renderer.entity.HGNetRenderer;
import net.dalmelin.jcraft.client.renderer.entity.layer.*;
import net.dalmelin.jcraft.client.renderer.entity.projectiles.ProjectileRenderer;
import net.dalmelin.jcraft.client.renderer.entity.stands.*;
import net.dalmelin.jcraft.client.renderer.item.StandDiscItemRenderer;
import net.dalmelin.jcraft.common.entity.*;
import net.dalmelin.jcraft.common.entity.projectile.*;
import net.dalmelin.jcraft.common.entity.stand.*;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.dalmelin.jcraft_additions.common.item.CheapTrickStandDisc;
import net.dalmelin.jcraft_additions.common.skins.GoldExperienceSpecialSkinHolder;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemDisplayContext;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

/** Tests of aura and voice packs, Gold Experience and Aerosmith spawns, the renders. */
class SkinRenderAndSoundTest {
    /**
     * A single renderer context, built from H.client when the class loads, is shared by every
     * renderer these tests create.
     */
    private static final EntityRendererProvider.Context CONTEXT = new EntityRendererProvider.Context(H.client);

    @AfterEach
    void tearDown() {
        // JUnit runs this after every test, whether it passes or fails, so each test starts from
        // whatever Skins.reset restores.
        Skins.reset();
    }

    private static ResourceLocation id(String path) {
        // Builds an id in the jcraft_additions namespace: id("star_platinum_goku_summon") gives
        // jcraft_additions:star_platinum_goku_summon, the form that sound ids are compared in.
        return new ResourceLocation("jcraft_additions", path);
    }

    private static ResourceLocation skinTexture(String path) {
        // Adds the stands texture prefix, so
        // skinTexture("star_platinum/star_platinum.jotaro/jotaro.png") becomes
        // jcraft_additions:additionalskins/textures/entity/stands/star_platinum/star_platinum.jotaro/jotaro.png.
        return id("additionalskins/textures/entity/stands/" + path);
    }

    /** A stand as the client holds it: made in the client level with the synced skin. */
    private static <T extends StandEntity<?, ?>> T clientStand(EntityType<T> type, int skin) {
        T stand = type.m_20615_(H.client.f_91073_);
        // The skin is set before anything reads it, so renderer, sound and aura lookups see the
        // skin id given here.
        stand.setSkin(skin);
        stand.f_19797_ = 5;
        return stand;
    }

    private static <T extends Entity> List<RenderType> render(AzEntityRenderer<T> renderer, T entity) {
        // A new buffer source on each call keeps earlier renders out of the returned list, which
        // lets tests use get(1) for the first render type after the main texture.
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.m_7392_(entity, 0F, 0F, new PoseStack(), buffers, 0);
        return buffers.requested;
    }

    private static ResourceLocation animation(AzEntityRenderer<? extends Entity> renderer, Entity entity) {
        // The raw casts are needed because a wildcard renderer type cannot otherwise be handed
        // back an entity of its own type.
        @SuppressWarnings({"unchecked", "rawtypes"})
        AbstractEntityRenderer.EntityAnimator animator = (AbstractEntityRenderer.EntityAnimator) ((AzEntityRenderer) renderer).animatorFor(entity);
        return animator.getAnimationLocation(entity);
    }

    private static ResourceLocation lastSound() {
        // Reads the newest entry of the played list; if nothing has been played, index -1 throws.
        List<BoundSoundPlayer.EntitySoundHandle> played = BoundSoundPlayer.getPlayed();
        return played.get(played.size() - 1).getSound().m_11660_();
    }

    @Test
    void extraSkinsGetTheirAuraColourAndVoicePack() {
        // Equipping the Goku skin must play that skin's summon sound, bound to this stand; the
        // check searches the whole list because other sounds may have been played after it.
        StandEntity<?, ?> goku = Skins.equip(JStandTypeRegistry.STAR_PLATINUM, STAR_PLATINUM_GOKU_SKIN);
        assertTrue(BoundSoundPlayer.getPlayed().stream().anyMatch(h -> h.getEntity() == goku
                && h.getSound().m_11660_().equals(id("star_platinum_goku_summon"))));
        // Star Finger has a replacement for this skin and is swapped for the skin's file, while
        // SC_POKE has none and keeps JCraft's own id.
        goku.playAttackerSound(JSoundRegistry.STAR_FINGER.get(), 1F, 1F, true, false);
        assertEquals(id("star_platinum_goku_star_finger"), lastSound());
        goku.playAttackerSound(JSoundRegistry.SC_POKE.get(), 1F, 1F, true, false);
        assertEquals(JSoundRegistry.SC_POKE.get().m_11660_(), lastSound());

        // Extra skins supply their own aura colours, while built-in ids (4 on The World, 1 on
        // Killer Queen Bites the Dust) must give exactly the vectors listed here.
        assertEquals(new Vector3f(1.0F, 0.35F, 0.75F), clientStand(STAR_PLATINUM.get(), STAR_PLATINUM_MY_WIFE_IS_BI_SKIN).getAuraColor());
        assertEquals(new Vector3f(0.8F, 0.8F, 0.8F), clientStand(THE_WORLD.get(), 4).getAuraColor());
        assertEquals(new Vector3f(0.2F, 0.45F, 1.0F), clientStand(KILLER_QUEEN_BITES_THE_DUST.get(), KQBTD_SLOOF_AND_WOOTER_SKIN).getAuraColor());
        assertEquals(new Vector3f(0.9F, 0.5F, 0.9F), clientStand(KILLER_QUEEN_BITES_THE_DUST.get(), 1).getAuraColor());
    }

    private static <T extends Entity> T spawned(Class<T> type, int before) {
        // Returns the first entity of the class among those added after index before. Recording
        // the count just before a move and slicing from that point ignores entities that already
        // existed. Throws NoSuchElementException if none was spawned.
        List<Entity> entities = H.player.m_284548_().hostEntities();
        return entities.subList(before, entities.size()).stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    @Test
    void goldExperienceAndAerosmithSpawnsCarryTheSkinThroughSaveLoadAndRender() {
        // Each entity that Gold Experience spawns with this skin must store the value 5 under
        // JCraftAdditionsGoldExperienceSkin and keep it when read back into a fresh client entity.
        StandEntity<?, ?> ge = Skins.equip(JStandTypeRegistry.GOLD_EXPERIENCE, GOLD_EXPERIENCE_PILLAGER_SKIN);
        int before = H.player.m_284548_().hostEntities().size();
        assertTrue(ge.initMove(MoveClass.SPECIAL1));
        H.tick(8);
        GEButterflyEntity butterfly = spawned(GEButterflyEntity.class, before);
        CompoundTag saved = new CompoundTag();
        butterfly.m_7380_(saved);
        assertEquals(5, saved.m_128451_("JCraftAdditionsGoldExperienceSkin"));
        GEButterflyEntity loaded = GE_BUTTERFLY.get().m_20615_(H.client.f_91073_);
        // A fresh butterfly reports -1 until the tag is read, which proves that the 5 afterwards
        // comes from the tag and not from a default.
        assertEquals(-1, ((GoldExperienceSpecialSkinHolder) loaded).jcraft_additions$getGoldExperienceSkin());
        loaded.m_7378_(saved);
        assertEquals(5, ((GoldExperienceSpecialSkinHolder) loaded).jcraft_additions$getGoldExperienceSkin());
        // Using the loaded value, the butterfly renderer must choose the villager texture, model
        // and animation.
        ProjectileRenderer<GEButterflyEntity> butterflies = new ProjectileRenderer<>(CONTEXT, "ge_butterfly");
        assertEquals(GOLD_EXPERIENCE_VILLAGER_BUTTERFLY_TEXTURE, butterflies.m_5478_(loaded));
        assertEquals(GOLD_EXPERIENCE_VILLAGER_BUTTERFLY_MODEL, butterflies.config().modelLocation(loaded));
        assertEquals(GOLD_EXPERIENCE_VILLAGER_BUTTERFLY_ANIMATION, animation(butterflies, loaded));

        H.tick(20);
        before = H.player.m_284548_().hostEntities().size();
        assertTrue(ge.initMove(MoveClass.SPECIAL2));
        H.tick(10);
        GETreeEntity tree = spawned(GETreeEntity.class, before);
        saved = new CompoundTag();
        tree.m_7380_(saved);
        assertEquals(5, saved.m_128451_("JCraftAdditionsGoldExperienceSkin"));
        GETreeEntity loadedTree = GE_TREE.get().m_20615_(H.client.f_91073_);
        loadedTree.m_7378_(saved);
        assertEquals(GOLD_EXPERIENCE_VILLAGER_TREE_TEXTURE, new ProjectileRenderer<GETreeEntity>(CONTEXT, "ge_tree").m_5478_(loadedTree));

        H.tick(20);
        before = H.player.m_284548_().hostEntities().size();
        // Setting m_20260_ to true around the SPECIAL1 start makes the move spawn a GESnakeEntity
        // this time. The finally block sets it back to false even if initMove's assertion fails,
        // so later steps and tests are unaffected.
        H.player.m_20260_(true);
        try {
            assertTrue(ge.initMove(MoveClass.SPECIAL1));
            H.tick(8);
        } finally {
            H.player.m_20260_(false);
        }
        assertEquals(5, ((GoldExperienceSpecialSkinHolder) spawned(GESnakeEntity.class, before)).jcraft_additions$getGoldExperienceSkin());

        StandEntity<?, ?> aerosmith = Skins.equip(JStandTypeRegistry.AEROSMITH, AEROSMITH_CAP_MANGA_SKIN);
        before = H.player.m_284548_().hostEntities().size();
        assertTrue(aerosmith.initMove(MoveClass.SPECIAL1));
        H.tick(8);
        // The bomb must return H.player from m_19749_, and its renderer must choose the CAP
        // aerobomb texture and model.
        AerobombProjectile bomb = spawned(AerobombProjectile.class, before);
        assertEquals(H.player, bomb.m_19749_());
        ProjectileRenderer<AerobombProjectile> bombs = new ProjectileRenderer<>(CONTEXT, "aerobomb");
        assertEquals(AEROSMITH_CAP_AEROBOMB_TEXTURE, bombs.m_5478_(bomb));
        assertEquals(AEROSMITH_CAP_AEROBOMB_MODEL, bombs.config().modelLocation(bomb));
        // The radar is not spawned by a move. It is created in the client level and given the OVA
        // skin directly, so this checks only the texture lookup from its own skin.
        CarbonDioxideRadarEntity radar = CARBON_DIOXIDE_RADAR.get().m_20615_(H.client.f_91073_);
        radar.setSkin(AEROSMITH_CAP_OVA_SKIN);
        assertEquals(AEROSMITH_CAP_RADAR_OVA_TEXTURE, new ProjectileRenderer<CarbonDioxideRadarEntity>(CONTEXT, "carbon_dioxide_radar").m_5478_(radar));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    void skinnedStandRendersWithTheSkinsModelTextureAnimationAndHair() {
        // An anonymous subclass with an SPHairLayer added, so a render requests the main texture
        // and then a hair texture; the raw cast fits the layer to the builder's type.
        StandEntityRenderer<StarPlatinumEntity> renderer = new StandEntityRenderer<StarPlatinumEntity>(CONTEXT, b -> b.addRenderLayer((mod.azure.azurelib.render.layer.AzRenderLayer) new SPHairLayer())) {
        };
        StarPlatinumEntity jotaro = clientStand(STAR_PLATINUM.get(), STAR_PLATINUM_JOTARO_SKIN);
        ResourceLocation texture = skinTexture("star_platinum/star_platinum.jotaro/jotaro.png");
        assertEquals(texture, StandEntityRenderer.getTextureLocation(jotaro));
        assertEquals(STAR_PLATINUM_JOTARO_MODEL, renderer.config().modelLocation(jotaro));
        // Jotaro has its own hair texture in its skin folder, HFTF produces a single render type
        // with no hair pass, and built-in skin 2 uses JCraft's hair2 texture.
        assertEquals(List.of(RenderType.m_110458_(texture), RenderType.m_110488_(skinTexture("star_platinum/star_platinum.jotaro/jotaro_hair.png"))),
                render(renderer, jotaro));
        assertEquals(List.of(RenderType.m_110458_(skinTexture("star_platinum/star_platinum.hftf/hftf.png"))),
                render(renderer, clientStand(STAR_PLATINUM.get(), STAR_PLATINUM_HFTF_SKIN)));
        assertEquals(new ResourceLocation("jcraft", "textures/entity/stands/star_platinum/hair2.png"),
                render(renderer, clientStand(STAR_PLATINUM.get(), 2)).get(1).texture());

        // The Exeggutor skin swaps the animation file even on a plain StandEntityRenderer with no
        // added layers.
        StandEntity<?, ?> exeggutor = clientStand(KING_CRIMSON.get(), KING_CRIMSON_EXEGGUTOR_SKIN);
        assertEquals(KING_CRIMSON_EXEGGUTOR_ANIMATION, animation(new StandEntityRenderer<>(CONTEXT), exeggutor));
    }

    @Test
    void silverChariotSkinsSwapModeTexturesAndDrawOutlineBonesOnlyInTheOutlinePasses() {
        SilverChariotRenderer renderer = new SilverChariotRenderer(CONTEXT);
        SilverChariotEntity samurai = clientStand(SILVER_CHARIOT.get(), SILVER_CHARIOT_SAMURAI_SKIN);
        // In ARMORLESS mode the samurai skin renders one pass, using its no-armour texture.
        samurai.setMode(SilverChariotEntity.Mode.ARMORLESS);
        assertEquals(List.of(RenderType.m_110458_(SILVER_CHARIOT_SAMURAI_NO_ARMOR_TEXTURE)), render(renderer, samurai));

        SilverChariotEntity knight = clientStand(SILVER_CHARIOT.get(), SILVER_CHARIOT_ROARING_KNIGHT_SKIN);
        assertEquals(SILVER_CHARIOT_ROARING_KNIGHT_MODEL, renderer.config().modelLocation(knight));
        // Caching a baked model under the roaring knight model id, with a body bone and a
        // jca_outline_body child, makes the render walk these two bones.
        AzBone body = new AzBone(null, "body");
        AzBone outline = new AzBone(body, "jca_outline_body");
        AzBakedModelCache.put(SILVER_CHARIOT_ROARING_KNIGHT_MODEL, new AzBakedModel(List.of(body)));
        ResourceLocation outlineTexture = skinTexture("silver_chariot/silver_chariot.roaring_knight/roaring_knight_outlin.png");
        ResourceLocation texture = skinTexture("silver_chariot/silver_chariot.roaring_knight/roaring_knight.png");
        // Four passes in this order: main texture, the outline texture under two render types,
        // then the main texture again. Across them, renderedBones must list each bone exactly
        // twice.
        assertEquals(List.of(RenderType.m_110458_(texture), RenderType.m_110452_(outlineTexture), RenderType.m_110488_(outlineTexture), RenderType.m_110488_(texture)),
                render(renderer, knight));
        List<AzBone> drawn = renderer.rendererPipeline().context().renderedBones();
        assertEquals(2, Collections.frequency(drawn, outline));
        assertEquals(2, Collections.frequency(drawn, body));
    }

    @Test
    void layerOverridesAndTextureListsFollowTheSkin() {
        StandEntityRenderer<ShadowTheWorldEntity> stw = new StandEntityRenderer<ShadowTheWorldEntity>(CONTEXT, b -> b.addRenderLayer(new STWGlowLayer())) {
        };
        // Shadow The World skin 4 must request the gojo shade texture through m_234338_ after its
        // main texture.
        RenderType shade = RenderType.m_234338_(skinTexture("shadow_the_world/shadow_the_world.gojo/shade_gojo.png"));
        assertEquals(List.of(RenderType.m_110458_(skinTexture("shadow_the_world/shadow_the_world.gojo/gojo.png")), shade),
                render(stw, clientStand(SHADOW_THE_WORLD.get(), 4)));

        StandEntityRenderer<TheWorldOverHeavenEntity> twoh = new StandEntityRenderer<TheWorldOverHeavenEntity>(CONTEXT, b -> b.addRenderLayer(new TWOHEyesLayer())) {
        };
        TheWorldOverHeavenEntity sptwoh = clientStand(THE_WORLD_OVER_HEAVEN.get(), THE_WORLD_OVER_HEAVEN_SPTWOH_SKIN);
        // With overwrite type 2, the SPTWOH skin's eyes layer must request the skin's own eyes
        // texture and leave the pipeline context's red at 0.6.
        sptwoh.setOverwriteType(2);
        assertEquals(RenderType.m_110488_(skinTexture("the_world_over_heaven/twoh.sptwoh/eyes.png")), render(twoh, sptwoh).get(1));
        assertEquals(0.6F, twoh.rendererPipeline().context().red());

        StandEntityRenderer<CreamEntity> cream = new StandEntityRenderer<CreamEntity>(CONTEXT, b -> b.addRenderLayer(new CreamVoidLayer())) {
        };
        // The Cream OVA skin must fall back to CREAM_DEFAULT_VOID_TEXTURE for its void layer.
        assertEquals(RenderType.m_110488_(CREAM_DEFAULT_VOID_TEXTURE), render(cream, clientStand(CREAM.get(), CREAM_OVA_SKIN)).get(1));

        GoldExperienceRenderer ge = new GoldExperienceRenderer(CONTEXT);
        assertEquals(RenderType.m_110488_(skinTexture("gold_experience/gold_experience.heaven_spirit/heaven_spirit_glow.png")),
                render(ge, clientStand(GOLD_EXPERIENCE.get(), GOLD_EXPERIENCE_HEAVEN_SPIRIT_SKIN)).get(1));
        // Built-in skin 1 on Gold Experience renders a single pass with no glow layer.
        assertEquals(1, render(ge, clientStand(GOLD_EXPERIENCE.get(), 1)).size());

        // The net renderer's skin list must have 8 entries. A charged net with the Lean skin
        // renders its texture and then its glow.
        assertEquals(8, HGNetRenderer.skins().size());
        HGNetEntity net = HG_NET.get().m_20615_(H.client.f_91073_);
        net.setSkin(HIEROPHANT_GREEN_LEAN_SKIN);
        net.setCharged(true);
        assertEquals(List.of(RenderType.m_110458_(HIEROPHANT_LEAN_NET_TEXTURE), RenderType.m_110488_(HIEROPHANT_LEAN_NET_GLOW_TEXTURE)),
                render(new HGNetRenderer(CONTEXT), net));
        // Positions 5 and 4 of the two erasure lists must hold these extra textures.
        assertEquals(THE_HAND_EGYPTIAN_ERASE_TEXTURE, HandErasureLayer.skins().get(5));
        assertEquals(THE_HAND_SUBSETGAMING_ERASE_OUTER_TEXTURE, HandErasureLayer.outerSkins().get(4));

        Skins.equip(JStandTypeRegistry.THE_WORLD_OVER_HEAVEN, THE_WORLD_OVER_HEAVEN_SPTWOH_SKIN);
        KnifeProjectile knife = KNIFE.get().m_20615_(H.client.f_91073_);
        // The knife has no skin of its own; its model and render type must follow the SPTWOH stand
        // equipped by H.player, which is passed to it through m_5602_.
        knife.m_5602_(H.player);
        ProjectileRenderer<KnifeProjectile> knives = new ProjectileRenderer<>(CONTEXT, "knife");
        assertEquals(TWOH_SPTWOH_KNIFE_MODEL, knives.config().modelLocation(knife));
        assertEquals(RenderType.m_110458_(skinTexture("the_world_over_heaven/twoh.sptwoh/knife.png")), knives.config().getRenderType(knife, knife));
    }

    @Test
    void extraSkinDiscsDrawTheGoldenDiscAndCheapTrickItsOwnModel() {
        // The models that the mod registered and the start baked; JCraft's own disc art is not here, so its disc is missing.
        for (Object[] disc : new Object[][] {
                {StandDiscItem.createDiscStack(JStandTypeRegistry.STAR_PLATINUM, 6), "jcraft_additions:stand_disc_golden_star_platinum_0#inventory"},
                {StandDiscItem.createDiscStack(JStandTypeRegistry.STAR_PLATINUM, 2), "MissingModel"},
                {CheapTrickStandDisc.create(), "jcraft_additions:stand_disc_cheap_trick_0#inventory"}}) {
            // Each disc is rendered in GUI context, and the last model the item renderer received
            // is compared by its string form.
            PoseStack pose = new PoseStack();
            pose.m_85836_();
            StandDiscItemRenderer.render((net.minecraft.world.item.ItemStack) disc[0], ItemDisplayContext.GUI, pose, new MultiBufferSource.BufferSource(), 0, 0);
            var rendered = H.client.m_91291_().rendered;
            assertEquals(disc[1], rendered.get(rendered.size() - 1).model().toString());
        }
    }
}
