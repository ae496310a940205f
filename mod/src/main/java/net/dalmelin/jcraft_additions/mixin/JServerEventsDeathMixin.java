/*
 * Carries skin indices and timestop progress through the stand disc that JCraft's static death
 * handler builds. A HEAD injection stores the dying ServerPlayer in a thread-local, and a RETURN
 * injection removes it. In between, the first Math.min call passes the raw skin through. The
 * createDiscStack call is replaced: extra skins get a hand-tagged disc, other skins are clamped as
 * before, and the disc receives the stored player's progress when one is set.
 */
package net.dalmelin.jcraft_additions.mixin;

import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.events.JServerEvents;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.dalmelin.jcraft_additions.common.skins.AdditionalStandSkins;
import net.dalmelin.jcraft_additions.common.timestop.StarPlatinumTimestopProgressData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps JCraft Additions skin indices on stand discs created by JCraft's death event, which would otherwise
 * clamp them to the stand's vanilla skin count.
 */
@Mixin(value = JServerEvents.class, remap = false)
public abstract class JServerEventsDeathMixin {

    /**
     * A thread-local rather than a parameter, because the redirected createDiscStack call cannot
     * see death's arguments; it is set only while a player's death call is running.
     */
    @Unique
    private static final ThreadLocal<ServerPlayer> JCRAFT_ADDITIONS$DEATH_STAND_DISC_PLAYER = new ThreadLocal<>();

    @Inject(method = "death", at = @At("HEAD"), require = 0)
    private static void jcraft_additions$captureDeathPlayer(LivingEntity entity, DamageSource source, CallbackInfoReturnable<?> cir) {
        if (entity instanceof ServerPlayer player) {
            JCRAFT_ADDITIONS$DEATH_STAND_DISC_PLAYER.set(player);
        }
    }

    /**
     * Runs at each return of death so that a later non-player death, which sets nothing, does not
     * pick up a stale player.
     */
    @Inject(method = "death", at = @At("RETURN"), require = 0)
    private static void jcraft_additions$clearDeathPlayer(LivingEntity entity, DamageSource source, CallbackInfoReturnable<?> cir) {
        JCRAFT_ADDITIONS$DEATH_STAND_DISC_PLAYER.remove();
    }

    /**
     * ordinal = 0 limits this to the first Math.min(int, int) call inside death; any later min
     * calls keep their normal behavior.
     */
    @Redirect(
            method = "death",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/lang/Math;min(II)I",
                    ordinal = 0
            ),
            require = 0
    )
    private static int jcraft_additions$preserveRawDeathStandSkin(int skin, int maxVanillaSkin) {
        // Returning the skin unchanged moves the clamp into the disc redirect below. For example,
        // with skin 5 and a clamp limit of 2, min would give 2, but 5 is passed on.
        return skin;
    }

    @Redirect(
            method = "death",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/dalmelin/jcraft/common/item/StandDiscItem;createDiscStack(Lnet/dalmelin/jcraft/api/stand/StandType;I)Lnet/minecraft/world/item/ItemStack;"
            ),
            require = 0
    )
    private static ItemStack jcraft_additions$createDeathStandDisc(StandType type, int skin) {
        ItemStack stack;
        // Extra skins skip createDiscStack and write the StandID and Skin tags directly, so the
        // index is stored exactly as given.
        if (AdditionalStandSkins.isExtraSkin(type, skin)) {
            stack = new ItemStack(JItemRegistry.STAND_DISC.get());
            CompoundTag tag = stack.m_41784_();
            tag.m_128359_("StandID", type.getId().toString());
            tag.m_128405_("Skin", skin);
        } else {
            // The clamp limit is the skin count minus one, floored at 0. With 3 skins the limit is
            // 2, so skin 5 becomes 2; with 0 skins the limit is 0; a negative skin becomes 0.
            int maxVanillaSkin = Math.max(0, type.getData().getInfo().getSkinCount() - 1);
            stack = StandDiscItem.createDiscStack(type, Math.max(0, Math.min(skin, maxVanillaSkin)));
        }

        // This is null when the dying entity was not a ServerPlayer, and the disc is then returned
        // without progress data.
        ServerPlayer player = JCRAFT_ADDITIONS$DEATH_STAND_DISC_PLAYER.get();
        if (player != null) {
            StarPlatinumTimestopProgressData.storeDiscProgress(stack, type, player);
        }

        return stack;
    }
}
