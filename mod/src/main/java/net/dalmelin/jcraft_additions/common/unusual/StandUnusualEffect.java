/*
 * Lists the cosmetic particle effects a stand can carry, each with a lowercase id, a display name
 * and a Rarity. From the constant it derives what other code needs to show it: particle scale,
 * whether particles may rotate, animation timing, preview texture names and pixel sizes, and the
 * derived granter item and particle ids. byName turns saved or typed text back into a constant by
 * loose matching on id or display name. isPermanentFor decides the username-based grant that
 * StandUnusualData merges into a player's unlocks. Rarity supplies each tier's loot weight and
 * translatable name.
 */
package net.dalmelin.jcraft_additions.common.unusual;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;

public enum StandUnusualEffect implements StringRepresentable {
    /**
     * Constants given a boolean go through the first constructor, where true means RARE and false
     * BASIC; the others name their Rarity directly.
     */
    HEARTS("hearts", "Hearts", false),
    FLAMES("flames", "Flames", false),
    FLOATING_EMBERS("floating_embers", "Floating Embers", false),
    SNOW("snow", "Snow", false),
    STARS("stars", "Stars", false),
    CHERRY_BLOSSOMS("cherry_blossoms", "Cherry Blossoms", false),
    MENACING("menacing", "Menacing", true),
    MUSIC_NOTES("music_notes", "Music Notes", Rarity.UNCOMMON),
    DICE("dice", "Dice", Rarity.UNCOMMON),
    PLAYING_CARDS("playing_cards", "Playing Cards", true),
    RUBBER_DUCKS("rubber_ducks", "Rubber Ducks", true),
    BUBBLES("bubbles", "Bubbles", false),
    ASH("ash", "Ash", false),
    ANGRY("angry", "Angry", false),
    BANANAS("bananas", "Bananas", false),
    COOKIE("cookie", "Cookie", false),
    COGWHEEL("cogwheel", "Cogwheel", false),
    GEESE("geese", "Geese", true),
    BLUE_FLAMES("blue_flames", "Soul Flames", Rarity.UNCOMMON),
    MANA_STAR("mana_star", "Mana Star", Rarity.UNCOMMON),
    GOLD_COIN("gold_coin", "Gold Coin", false),
    RED_SKULL("red_skull", "Red Skull", false),
    TERRARIA_GUIDE_HEAD("terraria_guide_head", "Terraria Guide Head", true),
    TERRARIA_GUIDE("terraria_guide", "Terraria Guide", true),
    TERRARIA_DIAMOND("terraria_diamond", "Terraria Diamond", true),
    BUNNY("bunny", "Bunny", true),
    DIAMOND("diamond", "Diamond", false),
    SMOKE("smoke", "Smoke", false),
    TOTEM("totem", "Totem", false),
    BLOOD_BOTTLE("blood_bottle", "Blood Bottle", false),
    BULLET("bullet", "Bullet", false),
    SINNERS_SOUL("sinners_soul", "Sinner's Soul", Rarity.UNCOMMON),
    STAND_ARROW("stand_arrow", "Stand Arrow", false),
    STAND_ARROWHEAD("stand_arrowhead", "Stand Arrowhead", Rarity.UNCOMMON),
    STAND_DISC("stand_disc", "Stand Disc", Rarity.UNCOMMON),
    STEEL_BALL("steel_ball", "Steel Ball", Rarity.UNCOMMON),
    STONE_MASK("stone_mask", "Stone Mask", false),
    KQ_BOOM("kq_boom", "KQ Boom", Rarity.UNCOMMON),
    BTD_BOOM("btd_boom", "BTD Boom", Rarity.RARE),
    PH_SMOKE("ph_smoke", "PH Smoke", false);

    /**
     * Compared case-insensitively with the player name by isPermanentFor.
     */
    private static final String PAID_USERNAME = "ExamplePatron";

    private final String id;
    private final String displayName;
    private final Rarity rarity;

    /**
     * Maps true to RARE and false to BASIC, so UNCOMMON can only come through the Rarity
     * constructor.
     */
    StandUnusualEffect(final String id, final String displayName, final boolean rare) {
        this(id, displayName, (rare ? Rarity.RARE : Rarity.BASIC));
    }

    StandUnusualEffect(final String id, final String displayName, final Rarity rarity) {
        this.id = id;
        this.displayName = displayName;
        this.rarity = rarity;
    }

    /**
     * The StringRepresentable form is the id, the same text StandUnusualData saves and byName
     * reads.
     */
    @Override
    public String m_7912_() {
        return this.id;
    }

    public String id() {
        return this.id;
    }

    public String displayName() {
        return this.displayName;
    }

    public Component displayNameComponent() {
        // Key is "jcraft_additions.unusual.effect." plus the id, e.g.
        // "jcraft_additions.unusual.effect.blue_flames", with displayName passed alongside it.
        return Component.m_264568_("jcraft_additions.unusual.effect." + this.id, this.displayName);
    }


    public boolean rare() {
        return this.rarity == Rarity.RARE;
    }

    public boolean uncommon() {
        return this.rarity == Rarity.UNCOMMON;
    }

    public boolean basic() {
        return this.rarity == Rarity.BASIC;
    }

    public Rarity rarity() {
        return this.rarity;
    }
    public int lootWeight() {
        // Taken from the tier: 2 for BASIC, 1 for UNCOMMON and 0 for RARE.
        return this.rarity.lootWeight;
    }


    /**
     * Size multiplier for particles: 1.5 or 1.25 for the listed effects and 1 for all others.
     */
    public float particleScale() {
        return switch (this) {
            case HEARTS, CHERRY_BLOSSOMS, ASH, RED_SKULL, TERRARIA_GUIDE, SMOKE, BTD_BOOM -> 1.5F;
            case FLAMES, FLOATING_EMBERS, MENACING, ANGRY, BLUE_FLAMES, GOLD_COIN -> 1.25F;

            default -> 1;
        };
    }

    //Visual flags
    //Returns true if particles can be rotated.
    public boolean allowsParticleRotation() {
        return switch (this) {
            case HEARTS, FLAMES, MENACING, MUSIC_NOTES, BLUE_FLAMES, DIAMOND, SMOKE, BTD_BOOM -> false;
            default -> true;
        };
    }

    /**
     * Determines if this unusual effect can mutate the particle's texture over its lifetime.
     *
     * @return {@code true} if the effect has progressive animation frames.
     */
    public boolean progressiveParticleAnimation() {
        // Depends only on progressiveFrameCount, so SMOKE, KQ_BOOM and BTD_BOOM are the only
        // progressive effects.
        return this.progressiveFrameCount() > 0;
    }

    /**
     * Retrieves the standard playback speed for progressive animations, measured in game ticks per frame.
     *
     * @return The number of ticks each frame should remain visible before advancing.
     */
    public int progressiveFrameTicks() {
        // Every animated effect holds a frame for 5 ticks, so SMOKE's 12 frames loop every 60
        // ticks, KQ_BOOM's 6 every 30 and BTD_BOOM's 24 every 120.
        return switch (this) {
            case SMOKE -> 5;
            case KQ_BOOM -> 5;
            case BTD_BOOM -> 5;
            default -> 0;
        };
    }

    public int progressiveFrameCount() {
        // Zero means not animated; each count equals the modulus the same effect uses in
        // previewTexture.
        return switch (this) {
            case BTD_BOOM -> 24;
            case KQ_BOOM -> 6;
            case SMOKE -> 12;
            default -> 0;
        };
    }

    /**
     * @return The texture name to display in the preview for the given game time.
     */
    public String previewTexture(final long gameTime) {
        // Animated previews divide the game time by a step and wrap it with Math.floorMod, so even
        // a negative time gives a valid frame; for DICE at time 50, 50 / 8 = 6 and floorMod(6, 6)
        // = 0, giving "dice_1".
        return switch (this) {
            case STARS -> "star";
            // CHERRY_BLOSSOMS and SMOKE number frames from 0, while the other animated names add 1
            // and start at 1.
            case CHERRY_BLOSSOMS -> "cherry_" + Math.floorMod(gameTime / 8, 12);
            case DICE -> "dice_" + (Math.floorMod(gameTime / 8, 6) + 1);
            case PLAYING_CARDS -> "card_" + (Math.floorMod(gameTime / 8, 4) + 1);
            case BUBBLES -> "bubble";
            case BANANAS -> "banana";
            case GEESE -> "goose";
            case SMOKE -> "big_smoke_" + Math.floorMod(gameTime / 5, 12);
            case BLUE_FLAMES -> "soul_flames";
            // These names take the frame number with no underscore, e.g. "kq_boom3".
            case KQ_BOOM -> "kq_boom" + (Math.floorMod(gameTime / 5, 6) + 1);
            case BTD_BOOM -> "btd_boom" + (Math.floorMod(gameTime / 5, 24) + 1);
            case PH_SMOKE -> "ph_smoke" + (Math.floorMod(gameTime / 8, 6) + 1);
            default -> this.id;
        };
    }

    /**
     * @return The texture name used for the item preview.
     */
    public String previewItemTexture() {
        // Each name here is what previewTexture returns at game time 0.
        return switch (this) {
            case STARS -> "star";
            case CHERRY_BLOSSOMS -> "cherry_0";
            case DICE -> "dice_1";
            case PLAYING_CARDS -> "card_1";
            case BUBBLES -> "bubble";
            case BANANAS -> "banana";
            case GEESE -> "goose";
            case SMOKE -> "big_smoke_0";
            case BLUE_FLAMES -> "soul_flames";
            case KQ_BOOM -> "kq_boom1";
            case BTD_BOOM -> "btd_boom1";
            case PH_SMOKE -> "ph_smoke1";
            default -> this.id;
        };
    }

    /**
     * @return The native pixel width of the preview texture.
     */
    public int previewTextureWidth() {
        // Width and height are looked up separately and may differ, e.g. BANANAS is 26 wide and 30
        // high.
        return switch (this) {
            case STARS, COGWHEEL, MANA_STAR -> 22;
            case MENACING -> 32;
            case MUSIC_NOTES -> 8;
            case RUBBER_DUCKS -> 64;
            case GEESE -> 32;
            case TERRARIA_GUIDE -> 64;
            case BTD_BOOM -> 256;
            case KQ_BOOM -> 80;
            case PH_SMOKE -> 32;
            case BANANAS -> 26;
            case COOKIE -> 30;
            case TERRARIA_GUIDE_HEAD -> 24;
            case TERRARIA_DIAMOND -> 18;
            case BUNNY -> 28;
            case DIAMOND -> 16;
            default -> 16;
        };
    }

    /**
     * @return The native pixel height of the preview texture.
     */
    public int previewTextureHeight() {
        // Effects not listed are 16 high, so a width-only entry such as TERRARIA_DIAMOND gives 18
        // by 16.
        return switch (this) {
            case STARS, MANA_STAR -> 24;
            case MENACING -> 32;
            case MUSIC_NOTES -> 8;
            case RUBBER_DUCKS -> 64;
            case COOKIE, GEESE -> 28;
            case BANANAS -> 30;
            case COGWHEEL -> 22;
            case TERRARIA_GUIDE_HEAD -> 22;
            case TERRARIA_GUIDE -> 64;
            case BTD_BOOM -> 256;
            case KQ_BOOM -> 80;
            case PH_SMOKE -> 32;
            case BUNNY -> 26;
            default -> 16;
        };
    }

    public String granterItemId() {
        // Prefixes the id, so BLUE_FLAMES gives "unusual_granter_blue_flames"; particleId does the
        // same with "unusual_".
        return "unusual_granter_" + this.id;
    }

    public String particleId() {
        return "unusual_" + this.id;
    }

    public static StandUnusualEffect byName(final String value) {
        // Input, ids and display names are all lowercased and stripped to letters and digits, so
        // "Sinner's Soul", "sinners_soul" and "SINNERS SOUL" all find SINNERS_SOUL; the first
        // match in declaration order wins, and null comes back when nothing matches.
        final String normalized = normalize(value);
        return Arrays.stream(values())
                .filter(effect -> normalize(effect.id).equals(normalized)
                        || normalize(effect.displayName).equals(normalized))
                .findFirst()
                .orElse(null);
    }

    public static boolean isPermanentFor(final StandUnusualEffect ignored, final String username) {
        // Only the username is compared, so a match grants every effect at once and any other name
        // grants none.
        return PAID_USERNAME.equalsIgnoreCase(username);
    }

    private static String normalize(final String value) {
        // Locale.ROOT keeps lowercasing independent of the server locale; null becomes an empty
        // string, which no constant's id or display name reduces to.
        return value == null ? "" : value.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    /**
     * Tiers in descending loot weight; StandUnusualData treats BASIC and UNCOMMON alike when
     * revoking.
     */
    public enum Rarity {
        BASIC("Basic", 2),
        UNCOMMON("Uncommon", 1),
        RARE("Rare", 0);

        private final String displayName;
        private final int lootWeight;

        Rarity(final String displayName, final int lootWeight) {
            this.displayName = displayName;
            this.lootWeight = lootWeight;
        }

        public String displayName() {
            return this.displayName;
        }

        public Component displayNameComponent() {
            // Key built from the lowercased constant name, e.g.
            // "jcraft_additions.unusual.rarity.uncommon".
            return Component.m_237115_("jcraft_additions.unusual.rarity." + this.name().toLowerCase(Locale.ROOT));
        }

    }
}
