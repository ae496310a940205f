/*
 * An item that, when used on the server, switches the player's spec to the Spin spec from another
 * addon. findSpinSpec finds that spec in the registry by path. When it is absent, the client is
 * asked for a missing-addon screen. The warned set makes the first use by a player with a
 * different spec only warn; the next use switches. The item plays the eating animation while in
 * use.
 */
package net.dalmelin.jcraft_additions.common.item;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;

import lombok.NonNull;

import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.component.player.CommonSpecComponent;
import net.dalmelin.jcraft.api.registry.JStatRegistry;
import net.dalmelin.jcraft.api.spec.SpecType;
import net.dalmelin.jcraft.api.spec.SpecTypeUtil;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.common.network.SpinAddonNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class SaintsRightEyeItem extends Item {
    private static final String SPIN_SPEC_PATH = "spin";
    private final Set<Player> warned = Collections.newSetFromMap(new WeakHashMap<>());

    public SaintsRightEyeItem(final Properties properties) {
        super(properties);
    }

    // Looks the spec up by path, whichever namespace registered it
    public static Optional<SpecType> findSpinSpec() {
        for (var type : JRegistries.SPEC_TYPE_REGISTRY) {
            ResourceLocation id = type.getId();
            if (SPIN_SPEC_PATH.equals(id.m_135815_())) {
                return Optional.of(type);
            }
        }

        return Optional.empty();
    }

    @Override
    public @NonNull UseAnim m_6164_(@NonNull final ItemStack stack) {
        if (stack == null) {
            throw new NullPointerException("stack is marked non-null but is null");
        }
        return UseAnim.EAT;
    }

    @Override
    public void m_7373_(final ItemStack stack, @Nullable final Level level, final List<Component> tooltip, final TooltipFlag flag) {
        tooltip.add(SaintPartTooltips.create(SaintPartTooltips.SAINTS_RIGHT_EYE));
    }

    @NonNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NonNull final Level level, @NonNull final Player player, @NonNull final InteractionHand hand) {
        if (level == null) {
            throw new NullPointerException("level is marked non-null but is null");
        }
        if (player == null) {
            throw new NullPointerException("player is marked non-null but is null");
        }
        if (hand == null) {
            throw new NullPointerException("hand is marked non-null but is null");
        }
        ItemStack stack = player.m_21120_(hand);
        // The client returns success without any checks; the spec change and its checks run only
        // on the server.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19092_(stack, true);
        }

        Optional<SpecType> spinSpec = findSpinSpec();
        if (spinSpec.isEmpty()) {
            openMissingSpinScreen(level, player);
            return InteractionResultHolder.m_19092_(stack, true);
        }

        SpecType targetSpec = spinSpec.get();
        CommonSpecComponent specData = JComponentPlatformUtils.getSpecData(player);
        SpecType currentSpec = specData.getType();
        // A player who already has Spin keeps the item and nothing changes.
        if (currentSpec == targetSpec) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // The first use with another spec present only warns
        if (!SpecTypeUtil.isNone(currentSpec) && !warned.contains(player)) {
            if (!level.m_5776_()) {
                player.m_213846_(Component.m_237115_("warning.jcraft.spec.change"));
                warned.add(player);
            }

            return InteractionResultHolder.m_19100_(stack);
        }

        // Clearing the entry means a later change away from Spin warns again.
        warned.remove(player);
        specData.setType(targetSpec);
        // Creative-mode players keep the item.
        if (!player.m_7500_()) {
            stack.m_41774_(1);
        }

        // Applies a 20-tick cooldown, then counts one spec change and one item use in the player's
        // statistics.
        player.m_36335_().m_41524_(this, 20);
        player.m_36220_(JStatRegistry.SPECS_CHANGED.get());
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19096_(stack);
    }

    private static void openMissingSpinScreen(final Level level, final Player player) {
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            SpinAddonNetworking.openMissingSpinScreen(serverPlayer);
        }
    }
}
