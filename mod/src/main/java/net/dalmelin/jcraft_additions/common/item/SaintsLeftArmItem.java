/*
 * An item that, when used on the server, gives the player a Tusk stand supplied by an optional
 * addon. Use first needs one of two addon mods to be loaded; otherwise it asks the client to show
 * a missing-addon screen. It then tries the addon's own use handler through reflection and falls
 * back to setting a registered Tusk Act 1 stand type directly. If neither path applies, the
 * missing screen is shown. The warned set carries state across uses: a player who already has a
 * stand is only warned on the first use and has it replaced on the next.
 */
package net.dalmelin.jcraft_additions.common.item;

import dev.architectury.platform.Platform;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import lombok.NonNull;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.api.stand.StandTypeUtil;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_additions.common.network.SaintsLeftArmNetworking;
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
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SaintsLeftArmItem extends Item {
    /**
     * Either of these two mod IDs counts as the addon being present.
     */
    private static final String TUSK_ACT_4_MOD_ID = "jcraft_tusk_act4";
    private static final String TUSK_ACTS_MOD_ID = "jcraft_tusk";
    private static final String TUSK_USE_HANDLER = "net.dalmelin.jcraft_tusk_act4.tusk.common.item.SaintsLeftArmUseHandler";
    /**
     * Stand IDs tried in order; the first one found in the registry is used.
     */
    private static final ResourceLocation[] TUSK_ACT_1_IDS = {
            new ResourceLocation("jcraft_ta4", "tusk_act_1"),
            new ResourceLocation("jcraft_tusk", "tusk_act_1")
    };
    /**
     * Players warned since their last stand change. Weak keys let entries go once a player object
     * is discarded.
     */
    private final Set<Player> warned = Collections.newSetFromMap(new WeakHashMap<>());

    public SaintsLeftArmItem(final Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(final ItemStack stack, @Nullable final Level level, final List<Component> tooltip, final TooltipFlag flag) {
        tooltip.add(SaintPartTooltips.create(SaintPartTooltips.SAINTS_LEFT_ARM));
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
        // With neither addon loaded, the missing-addon screen is requested and the stack is not
        // shrunk.
        if (!Platform.isModLoaded(TUSK_ACT_4_MOD_ID) && !Platform.isModLoaded(TUSK_ACTS_MOD_ID)) {
            openMissingTuskScreen(level, player);
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }

        // The client stops here; stand changes happen only on the server.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19090_(stack);
        }

        // A null result means the handler class or method is absent, the call threw, or it
        // returned something other than a result holder. In each case the registry path is tried
        // next.
        var handlerResult = useTuskHandler(level, player, hand);
        if (handlerResult != null) {
            return handlerResult;
        }

        var fallbackResult = useRegisteredTuskStand(level, player, hand);
        if (fallbackResult != null) {
            return fallbackResult;
        }

        // Reached when an addon is loaded but offers neither the handler nor a known stand ID.
        openMissingTuskScreen(level, player);
        return InteractionResultHolder.m_19100_(stack);
    }

    // Delegates to the Tusk addon's handler through reflection, so the addon stays an optional dependency
    @SuppressWarnings("unchecked")
    @Nullable
    private static InteractionResultHolder<ItemStack> useTuskHandler(final Level level, final Player player, final InteractionHand hand) {
        // The handler's use must be static, since invoke gets a null target. An exception thrown
        // inside it arrives wrapped in InvocationTargetException and also yields null.
        try {
            Class<?> handler = Class.forName(TUSK_USE_HANDLER);
            Method use = handler.getMethod("use", Level.class, Player.class, InteractionHand.class);
            Object result = use.invoke(null, level, player, hand);
            return result instanceof InteractionResultHolder<?> holder
                    ? (InteractionResultHolder<ItemStack>) holder
                    : null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException |
                 LinkageError e) {
            return null;
        }
    }

    @Nullable
    private InteractionResultHolder<ItemStack> useRegisteredTuskStand(final Level level, final Player player, final InteractionHand hand) {
        ResourceLocation standId = findRegisteredTuskAct1();
        if (standId == null) {
            return null;
        }

        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        StandEntity<?, ?> oldStand = standData.getStand();
        ItemStack stack = player.m_21120_(hand);

        // The first use with a stand already present only warns
        if (!StandTypeUtil.isNone(standData.getType()) && !warned.contains(player)) {
            if (!level.m_5776_()) {
                player.m_213846_(Component.m_237115_("warning.jcraft.stand.change"));
                warned.add(player);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // Creative-mode players keep the item.
        if (!player.m_7500_()) {
            stack.m_41774_(1);
        }
        // Puts this item on a 20-tick cooldown for the player.
        player.m_36335_().m_41524_(this, 20);

        // The old stand is desummoned and removed before the new type is set and summoned, so only
        // one stand remains.
        if (!level.m_5776_()) {
            warned.remove(player);
            if (oldStand != null) {
                oldStand.desummon();
                oldStand.m_146870_();
            }

            StandType stand = JRegistries.STAND_TYPE_REGISTRY.get(standId);
            standData.setTypeAndSkin(stand, 0, false);
            JCraft.summon(level, player);

            // Counts the use in the player's item-used statistic.
            player.m_36246_(Stats.f_12982_.m_12902_(this));
        }

        return InteractionResultHolder.m_19096_(stack);
    }

    @Nullable
    private static ResourceLocation findRegisteredTuskAct1() {
        // Returns null when neither ID is registered, which makes the caller open the
        // missing-addon screen.
        for (ResourceLocation id : TUSK_ACT_1_IDS) {
            if (JRegistries.STAND_TYPE_REGISTRY.contains(id)) {
                return id;
            }
        }

        return null;
    }

    private static void openMissingTuskScreen(final Level level, final Player player) {
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            SaintsLeftArmNetworking.openMissingTuskScreen(serverPlayer);
        }
    }
}
