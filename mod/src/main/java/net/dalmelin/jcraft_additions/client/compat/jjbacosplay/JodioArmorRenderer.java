/*
 * Builds AzureLib armor renderers for the cosplay pieces. Each static factory returns a supplier,
 * and every get() on it creates a new renderer with a fresh bone context. The bone context decides
 * which model bones show for the slot being drawn, and the fluttering flag picks the animator.
 * config joins the RenderInfo's model, texture and animation with the shared bone provider and the
 * chosen bone context into one AzArmorRendererConfig.
 */
package net.dalmelin.jcraft_additions.client.compat.jjbacosplay;

import java.util.function.Supplier;

import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.render.armor.AzArmorRenderer;
import mod.azure.azurelib.render.armor.AzArmorRendererConfig;
import mod.azure.azurelib.render.armor.AzArmorRendererPipelineContext;
import mod.azure.azurelib.render.armor.bone.AzArmorBoneContext;

import net.dalmelin.jcraft_additions.common.compat.jjbacosplay.JodioCosplayCompat;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class JodioArmorRenderer extends AzArmorRenderer {
    /**
     * Both animators register their single controller under this name.
     */
    private static final String BASE_CONTROLLER = "base_controller";
    /**
     * One bone provider instance is shared by every renderer built here.
     */
    private static final JodioArmorBoneProvider BONE_PROVIDER = new JodioArmorBoneProvider();

    private JodioArmorRenderer(String id, AzArmorBoneContext boneContext) {
        // Builds a SIMPLE RenderInfo from the id alone, passing it for all three string arguments,
        // with fluttering off.
        this(JodioCosplayCompat.RenderInfo.jca(JodioCosplayCompat.RenderKind.SIMPLE, id, id, id), boneContext, false);
    }

    private JodioArmorRenderer(JodioCosplayCompat.RenderInfo info, AzArmorBoneContext boneContext, boolean fluttering) {
        super(config(info, boneContext, fluttering));
    }

    public static Supplier<AzArmorRenderer> simple(String id) {
        return () -> new JodioArmorRenderer(id, new AzArmorBoneContext());
    }

    public static Supplier<AzArmorRenderer> simple(JodioCosplayCompat.RenderInfo info) {
        return simple(info, false);
    }

    public static Supplier<AzArmorRenderer> simple(JodioCosplayCompat.RenderInfo info, boolean fluttering) {
        return () -> new JodioArmorRenderer(info, new AzArmorBoneContext(), fluttering);
    }

    public static Supplier<AzArmorRenderer> leggings(String id) {
        return () -> new JodioArmorRenderer(id, new ExtendedLeggingsBoneContext());
    }

    public static Supplier<AzArmorRenderer> leggings(JodioCosplayCompat.RenderInfo info) {
        return () -> new JodioArmorRenderer(info, new ExtendedLeggingsBoneContext(), false);
    }

    public static Supplier<AzArmorRenderer> headOnly(JodioCosplayCompat.RenderInfo info) {
        return () -> new JodioArmorRenderer(info, new HeadOnlyBoneContext(), false);
    }

    public static Supplier<AzArmorRenderer> extendedHead(JodioCosplayCompat.RenderInfo info) {
        return () -> new JodioArmorRenderer(info, new ExtendedHeadBoneContext(), false);
    }

    public static Supplier<AzArmorRenderer> bodyArmsLegs(JodioCosplayCompat.RenderInfo info, boolean fluttering) {
        return () -> new JodioArmorRenderer(info, new BodyArmsLegsBoneContext(), fluttering);
    }

    public static Supplier<AzArmorRenderer> flutteringChest(JodioCosplayCompat.RenderInfo info) {
        return () -> new JodioArmorRenderer(info, new ExtendedChestBoneContext(), true);
    }

    private static AzArmorRendererConfig config(JodioCosplayCompat.RenderInfo info, AzArmorBoneContext boneContext, boolean fluttering) {
        return AzArmorRendererConfig.builder(info.model(), info.texture())
            .setAnimatorProvider(() -> fluttering ? new FlutteringArmorAnimator(info.animation()) : new ArmorAnimator(info.animation()))
            .setBoneProvider(BONE_PROVIDER)
            .setPipelineContext(pipeline -> new AzArmorRendererPipelineContext(pipeline) {
                private final AzArmorBoneContext context = boneContext;

                @Override
                public AzArmorBoneContext boneContext() {
                    return context;
                }
            })
            .build();
    }

    private static ResourceLocation asset(String path) {
        return new ResourceLocation("jcraft_additions", path);
    }

    /**
     * Each bone context here hides all bones first and shows a set only for one slot, so worn in
     * any other slot the piece draws nothing; this one shows just the head from the head slot.
     */
    private static final class HeadOnlyBoneContext extends AzArmorBoneContext {
        @Override
        public void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
            this.setAllVisible(false);

            if (currentSlot == EquipmentSlot.HEAD) {
                this.setBoneVisible(this.head, true);
            }
        }
    }

    /**
     * Like HeadOnlyBoneContext, but the head slot also shows the body bone.
     */
    private static final class ExtendedHeadBoneContext extends AzArmorBoneContext {
        @Override
        public void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
            this.setAllVisible(false);

            if (currentSlot == EquipmentSlot.HEAD) {
                this.setBoneVisible(this.head, true);
                this.setBoneVisible(this.body, true);
            }
        }
    }

    /**
     * From the chest slot this shows body, both arms and both legs, so one chest item draws across
     * the whole figure below the head.
     */
    private static final class BodyArmsLegsBoneContext extends AzArmorBoneContext {
        @Override
        public void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
            this.setAllVisible(false);

            if (currentSlot == EquipmentSlot.CHEST) {
                this.setBoneVisible(this.body, true);
                this.setBoneVisible(this.leftLeg, true);
                this.setBoneVisible(this.rightLeg, true);
                this.setBoneVisible(this.leftArm, true);
                this.setBoneVisible(this.rightArm, true);
            }
        }
    }

    /**
     * The same bones as BodyArmsLegsBoneContext plus the head, all shown from the chest slot.
     */
    private static final class ExtendedChestBoneContext extends AzArmorBoneContext {
        @Override
        public void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
            this.setAllVisible(false);

            if (currentSlot == EquipmentSlot.CHEST) {
                this.setBoneVisible(this.body, true);
                this.setBoneVisible(this.leftLeg, true);
                this.setBoneVisible(this.rightLeg, true);
                this.setBoneVisible(this.leftArm, true);
                this.setBoneVisible(this.rightArm, true);
                this.setBoneVisible(this.head, true);
            }
        }
    }

    /**
     * From the legs slot this shows body and arms as well as both legs, not only the leg bones.
     */
    private static final class ExtendedLeggingsBoneContext extends AzArmorBoneContext {
        @Override
        public void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
            this.setAllVisible(false);

            if (currentSlot == EquipmentSlot.LEGS) {
                this.setBoneVisible(this.body, true);
                this.setBoneVisible(this.leftArm, true);
                this.setBoneVisible(this.rightArm, true);
                this.setBoneVisible(this.leftLeg, true);
                this.setBoneVisible(this.rightLeg, true);
            }
        }
    }

    /**
     * Registers one controller and returns the animation location fixed at construction, whatever
     * stack is being drawn.
     */
    private static class ArmorAnimator extends AzItemAnimator {
        private final ResourceLocation animation;

        private ArmorAnimator(ResourceLocation animation) {
            this.animation = animation;
        }

        @Override
        public void registerControllers(AzAnimationControllerContainer<ItemStack> animationControllerContainer) {
            animationControllerContainer.add(
                AzAnimationController.builder(this, BASE_CONTROLLER)
                    .build()
            );
        }

        @Override
        public @NotNull ResourceLocation getAnimationLocation(ItemStack animatable) {
            return animation;
        }
    }

    /**
     * Differs from ArmorAnimator only by giving its controller a transition length of 10.
     */
    private static final class FlutteringArmorAnimator extends ArmorAnimator {
        private FlutteringArmorAnimator(ResourceLocation animation) {
            super(animation);
        }

        @Override
        public void registerControllers(AzAnimationControllerContainer<ItemStack> animationControllerContainer) {
            animationControllerContainer.add(
                AzAnimationController.builder(this, BASE_CONTROLLER)
                    .setTransitionLength(10)
                    .build()
            );
        }
    }
}
