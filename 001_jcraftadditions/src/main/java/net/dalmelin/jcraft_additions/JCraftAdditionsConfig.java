/*
 * Defines the addon's server-side options and reads them back through ServerConfigCompat. The
 * static initializer first prepares addon registration, then creates each option under the
 * jcraftAdditions category, several inside the spTwTimestopChanges subcategory, and stores the
 * returned handle in a final field. Getters pass a handle back to ServerConfigCompat to read its
 * current value, and some clamp the result again. The stand-griefing check is the exception: it
 * reads from the given Level, not from these options. clearJConfigOptionCache is forwarded
 * unchanged to ServerConfigCompat.
 */
package net.dalmelin.jcraft_additions;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft_additions.common.config.ServerConfigCompat;
import net.minecraft.world.level.Level;

public final class JCraftAdditionsConfig {
    public static final String JCRAFT_ADDITIONS_CATEGORY = "jcraftAdditions";
    public static final String SP_TW_TIMESTOP_CHANGES_SUBCATEGORY = "spTwTimestopChanges";

    public static final int DEFAULT_MAX_NAILS = 5;
    public static final int MAX_ALLOWED_NAILS = 20;
    public static final int DEFAULT_NAIL_REGEN_TICKS = 200;    // 10 seconds
    /**
     * Option handles are typed Object and are only handed back to ServerConfigCompat's getters;
     * each is assigned once in the static block below.
     */
    public static final Object STAND_BLOCK_DAMAGE_MULTIPLIER;
    public static final Object ALLOW_STAND_DISC_SWAP_IN_COMBAT;
    public static final Object CHEAP_TRICK_SPAWN_CHANCE;
    public static final Object HIDE_JOKE_SKINS;
    public static final Object STAR_PLATINUM_TIMESTOP;
    public static final Object SP_TIMESTOP_UPGRADE_COUNTER;
    public static final Object SP_TIMESTOP_MAX_TICKS;
    public static final Object SP_TIMESTOP_LEARNING_CHANCES;
    public static final Object SPTW_UPGRADABLE_TIMESTOP;
    public static final Object SPTW_TIMESTOP_UPGRADE_COUNTER;

    static {
        // Preparation runs before any option is created. Calling register() first also triggers
        // this block, so on that path preparation is invoked twice: once here and once by register
        // itself.
        prepareAddonConfigRegistration();
        STAND_BLOCK_DAMAGE_MULTIPLIER = ServerConfigCompat.createFloatOption(
                "jcraftAdditionsStandBlockDamageMultiplier",
                JCRAFT_ADDITIONS_CATEGORY,
                1.0f,
                0.1f,
                10.0f
        );
        ALLOW_STAND_DISC_SWAP_IN_COMBAT = ServerConfigCompat.createBooleanOption(
                "allowStandDiscSwapInCombat",
                JCRAFT_ADDITIONS_CATEGORY,
                false
        );
        CHEAP_TRICK_SPAWN_CHANCE = ServerConfigCompat.createFloatOption(
                "cheapTrickSpawnChance",
                JCRAFT_ADDITIONS_CATEGORY,
                0.5f,
                0f,
                10f
        );
        HIDE_JOKE_SKINS = ServerConfigCompat.createBooleanOption(
                "hideJokeSkins",
                JCRAFT_ADDITIONS_CATEGORY,
                false
        );
        STAR_PLATINUM_TIMESTOP = ServerConfigCompat.createBooleanOption(
                "starPlatinumTimestop",
                JCRAFT_ADDITIONS_CATEGORY,
                SP_TW_TIMESTOP_CHANGES_SUBCATEGORY,
                true
        );
        SP_TIMESTOP_UPGRADE_COUNTER = ServerConfigCompat.createIntOption(
                "spTimestopUpgradeCounter",
                JCRAFT_ADDITIONS_CATEGORY,
                SP_TW_TIMESTOP_CHANGES_SUBCATEGORY,
                10,
                1,
                100
        );
        // Only a lower bound of 1 is given here, while the other int options also pass an upper
        // bound of 100.
        SP_TIMESTOP_MAX_TICKS = ServerConfigCompat.createIntOption(
                "spTimestopMaxTicks",
                JCRAFT_ADDITIONS_CATEGORY,
                SP_TW_TIMESTOP_CHANGES_SUBCATEGORY,
                40,
                1
        );
        SP_TIMESTOP_LEARNING_CHANCES = ServerConfigCompat.createFloatOption(
                "spTimestopLearningChances",
                JCRAFT_ADDITIONS_CATEGORY,
                SP_TW_TIMESTOP_CHANGES_SUBCATEGORY,
                0.5f,
                0f,
                100f
        );
        SPTW_UPGRADABLE_TIMESTOP = ServerConfigCompat.createBooleanOption(
                "sptwUpgradableTimestop",
                JCRAFT_ADDITIONS_CATEGORY,
                SP_TW_TIMESTOP_CHANGES_SUBCATEGORY,
                true
        );
        SPTW_TIMESTOP_UPGRADE_COUNTER = ServerConfigCompat.createIntOption(
                "sptwTimestopUpgradeCounter",
                JCRAFT_ADDITIONS_CATEGORY,
                SP_TW_TIMESTOP_CHANGES_SUBCATEGORY,
                10,
                1,
                100
        );
    }

    private JCraftAdditionsConfig() {}

    public static void register() {
        prepareAddonConfigRegistration();
    }

    public static void prepareAddonConfigRegistration() {
        ServerConfigCompat.prepareAddonConfigRegistration();
    }

    public static void clearJConfigOptionCache() {
        ServerConfigCompat.clearOptionCache();
    }

    /**
     * Looks up JCraft.STAND_GRIEFING through the passed level, so the answer depends on that level
     * rather than on any option in this class.
     */
    public static boolean canStandAttacksBreakBlocks(Level level) {
        return level.m_46469_().m_46207_(JCraft.STAND_GRIEFING);
    }

    /**
     * Returns the stored value as read; the 0.1 to 10 bounds exist only in the option definition,
     * and there is no clamp here.
     */
    public static float getStandBlockDamageMultiplier() {
        return ServerConfigCompat.getFloatValue(STAND_BLOCK_DAMAGE_MULTIPLIER);
    }

    public static boolean canSwapStandDiscsInCombat() {
        return ServerConfigCompat.getBooleanValue(ALLOW_STAND_DISC_SWAP_IN_COMBAT);
    }

    public static float getCheapTrickSpawnChance() {
        return ServerConfigCompat.getFloatValue(CHEAP_TRICK_SPAWN_CHANCE);
    }

    public static boolean hideJokeSkins() {
        return ServerConfigCompat.getBooleanValue(HIDE_JOKE_SKINS);
    }

    public static boolean starPlatinumTimestop() {
        return ServerConfigCompat.getBooleanValue(STAR_PLATINUM_TIMESTOP);
    }

    public static int spTimestopUpgradeCounter() {
        // Clamps to 1..100 after reading, so a stored 0 yields 1 and a stored 250 yields 100.
        return Math.max(1, Math.min(100, ServerConfigCompat.getIntValue(SP_TIMESTOP_UPGRADE_COUNTER)));
    }

    public static int spTimestopMaxTicks() {
        // Floors at 1 with no ceiling, so 0 or a negative stored value becomes 1 while 500 stays
        // 500.
        return Math.max(1, ServerConfigCompat.getIntValue(SP_TIMESTOP_MAX_TICKS));
    }

    public static float spTimestopLearningChances() {
        // Clamps the float to 0..100; for example, -3 gives 0 and 0.5 passes through unchanged.
        return Math.max(0, Math.min(100, ServerConfigCompat.getFloatValue(SP_TIMESTOP_LEARNING_CHANCES)));
    }

    public static boolean sptwUpgradableTimestop() {
        return ServerConfigCompat.getBooleanValue(SPTW_UPGRADABLE_TIMESTOP);
    }

    public static int sptwTimestopUpgradeCounter() {
        return Math.max(1, Math.min(100, ServerConfigCompat.getIntValue(SPTW_TIMESTOP_UPGRADE_COUNTER)));
    }

}
