/*
 * Declares the addon's server-side options through ServerConfigCompat and provides typed getters
 * that read them back. The static initializer first prepares addon registration, then creates each
 * option once, in declaration order, under the jcraftAdditions category or one of its two
 * subcategories. The resulting handles are kept as opaque Objects and only mean something when
 * passed back to the matching ServerConfigCompat getter. Some getters clamp the stored value
 * again, so callers get a usable number even when the stored value is out of range.
 */
package net.dalmelin.jcraft_additions;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft_additions.common.config.ServerConfigCompat;
import net.minecraft.world.level.Level;

public final class JCraftAdditionsConfig {
	public static final String JCRAFT_ADDITIONS_CATEGORY = "jcraftAdditions";
	public static final String SP_TW_TIMESTOP_CHANGES_SUBCATEGORY = "spTwTimestopChanges";
	public static final String QOL_SUBCATEGORY = "qol";

	public static final int DEFAULT_MAX_NAILS = 5;
	public static final int MAX_ALLOWED_NAILS = 20;
	public static final int DEFAULT_NAIL_REGEN_TICKS = 100;
	/**
	 * Option handles are typed Object, so each one must be read with the getter that matches how
	 * it was created: float, boolean or int.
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
	public static final Object ZOMBIE_VILLAGER_STAND_USERS;
	public static final Object METALLICA_INFINITE_IRON;

	static {
		// This runs before any createXxxOption call, so the compat layer is prepared before the
		// first option is created.
		prepareAddonConfigRegistration();
		// The arguments after the category are the default, minimum and maximum: 1.0 by default,
		// allowed from 0.1 to 10.0.
		STAND_BLOCK_DAMAGE_MULTIPLIER = ServerConfigCompat.createFloatOption(
				"jcraftAdditionsStandBlockDamageMultiplier",
				JCRAFT_ADDITIONS_CATEGORY,
				1.0F, 0.1F, 10.0F
		);
		ALLOW_STAND_DISC_SWAP_IN_COMBAT = ServerConfigCompat.createBooleanOption(
				"allowStandDiscSwapInCombat",
				JCRAFT_ADDITIONS_CATEGORY,
				false
		);
		CHEAP_TRICK_SPAWN_CHANCE = ServerConfigCompat.createFloatOption(
				"cheapTrickSpawnChance",
				JCRAFT_ADDITIONS_CATEGORY,
				0.5F, 0.0F, 10.0F
		);
		HIDE_JOKE_SKINS = ServerConfigCompat.createBooleanOption(
				"hideJokeSkins",
				JCRAFT_ADDITIONS_CATEGORY,
				false
		);
		// The extra string places this option and the following timestop options in the
		// spTwTimestopChanges subcategory rather than directly under the main category.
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
				10, 1, 100
		);
		// Only a default of 40 and a minimum of 1 are given, so this option has no upper bound.
		SP_TIMESTOP_MAX_TICKS = ServerConfigCompat.createIntOption(
				"spTimestopMaxTicks",
				JCRAFT_ADDITIONS_CATEGORY,
				SP_TW_TIMESTOP_CHANGES_SUBCATEGORY,
				40, 1
		);
		SP_TIMESTOP_LEARNING_CHANCES = ServerConfigCompat.createFloatOption(
				"spTimestopLearningChances",
				JCRAFT_ADDITIONS_CATEGORY,
				SP_TW_TIMESTOP_CHANGES_SUBCATEGORY,
				0.5F, 0.0F, 100.0F
		);
		SPTW_UPGRADABLE_TIMESTOP = ServerConfigCompat.createBooleanOption(
				"sptwUpgradableTimestop",
				JCRAFT_ADDITIONS_CATEGORY,
				SP_TW_TIMESTOP_CHANGES_SUBCATEGORY,
				false
		);
		SPTW_TIMESTOP_UPGRADE_COUNTER = ServerConfigCompat.createIntOption(
				"sptwTimestopUpgradeCounter",
				JCRAFT_ADDITIONS_CATEGORY,
				SP_TW_TIMESTOP_CHANGES_SUBCATEGORY,
				10, 1, 100
		);
		ZOMBIE_VILLAGER_STAND_USERS = ServerConfigCompat.createBooleanOption(
				"zombieVillagerStandUsers",
				JCRAFT_ADDITIONS_CATEGORY,
				QOL_SUBCATEGORY,
				true
		);
		METALLICA_INFINITE_IRON = ServerConfigCompat.createBooleanOption(
				"metallicaInfiniteIron",
				JCRAFT_ADDITIONS_CATEGORY,
				QOL_SUBCATEGORY,
				false
		);
	}

	private JCraftAdditionsConfig() {
	}

	/**
	 * Calling any static method forces the class initializer to run. On the first call this
	 * creates every option, and then the preparation step runs again.
	 */
	public static void register() {
		prepareAddonConfigRegistration();
	}

	public static void prepareAddonConfigRegistration() {
		ServerConfigCompat.prepareAddonConfigRegistration();
	}

	/**
	 * Clears only the compat layer's cache; the option handles held in the fields stay as they
	 * are.
	 */
	public static void clearJConfigOptionCache() {
		ServerConfigCompat.clearOptionCache();
	}

	/**
	 * This is not one of the config options. The answer comes from the given level, queried with
	 * JCraft.STAND_GRIEFING, so it can differ from one level to another.
	 */
	public static boolean canStandAttacksBreakBlocks(Level level) {
		return level.m_46469_().m_46207_(JCraft.STAND_GRIEFING);
	}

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
		// Clamps to 1..100 again, whatever the store returns; for example, a stored 0 gives 1 and
		// a stored 250 gives 100.
		return Math.max(1, Math.min(100, ServerConfigCompat.getIntValue(SP_TIMESTOP_UPGRADE_COUNTER)));
	}

	public static int spTimestopMaxTicks() {
		// Only the lower bound is enforced here, matching the option's missing maximum, so 0 or
		// any negative value becomes 1.
		return Math.max(1, ServerConfigCompat.getIntValue(SP_TIMESTOP_MAX_TICKS));
	}

	public static float spTimestopLearningChances() {
		// Clamps to 0..100, so -3.0 becomes 0.0 and 150.0 becomes 100.0.
		return Math.max(0.0F, Math.min(100.0F, ServerConfigCompat.getFloatValue(SP_TIMESTOP_LEARNING_CHANCES)));
	}

	public static boolean sptwUpgradableTimestop() {
		return ServerConfigCompat.getBooleanValue(SPTW_UPGRADABLE_TIMESTOP);
	}

	public static int sptwTimestopUpgradeCounter() {
		return Math.max(1, Math.min(100, ServerConfigCompat.getIntValue(SPTW_TIMESTOP_UPGRADE_COUNTER)));
	}

	public static boolean zombieVillagerStandUsers() {
		return ServerConfigCompat.getBooleanValue(ZOMBIE_VILLAGER_STAND_USERS);
	}

	public static boolean metallicaInfiniteIron() {
		return ServerConfigCompat.getBooleanValue(METALLICA_INFINITE_IRON);
	}
}
