/*
 * Builds the data for a tabbed changelog screen as immutable lists, where each entry is a list
 * whose first element is a version label and whose remaining elements are its lines. The first tab
 * is always built from entries hard-coded in this class. It is followed by one tab for each other
 * resource namespace that ships a jca_changelog.json. The single forge flag passed to tabs decides
 * two things: whether the Forge-only hotfix entries appear in the main tab, and which platform
 * string ("forge" or "fabric") filters the addon JSON entries. Addon tabs are read through the
 * running client's resource manager, so tabs needs a live client instance.
 */
package net.dalmelin.jcraft_additions.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;

public final class JCraftAdditionsChangelog {
    /**
     * Sort priority for known addon namespaces: a listed namespace sorts by its position here, so
     * "jcraft_nr" gets key 2, and unlisted namespaces come after all of these.
     */
    private static final List<String> ADDON_ORDER = List.of(
        "jcraft_tusk_act4",
        "jcraft_twhv_addon",
        "jcraft_nr",
        "jcraft_crazy_diamond_addon",
        "jcraft_kqau"
    );

    private JCraftAdditionsChangelog() {}

    /**
     * The main tab always comes first and is flagged false for addon, while every loaded addon tab
     * is flagged true; the returned list cannot be modified.
     */
    public static List<ChangelogTab> tabs(boolean forge) {
        List<ChangelogTab> tabs = new ArrayList<>();
        tabs.add(new ChangelogTab("jcraft_additions", Component.m_237115_("jcraft_additions.gui.changelog.main_tab"), entries(forge), false));
        // The same boolean is turned into the platform string that supportsPlatform compares
        // against each entry's "platforms" array.
        tabs.addAll(addonTabs(forge ? "forge" : "fabric"));
        return List.copyOf(tabs);
    }

    /**
     * Entries are added newest first, and callers get them in that order; each inner list has the
     * shape [version, line, line, ...], and lines starting with "- " are sub-items of the line
     * before them.
     */
    public static List<List<String>> entries(boolean includeForgeHotfixes) {
        List<List<String>> entries = new ArrayList<>();
        entries.add(entry(
            "1.2.2",
            "Revamped the Custom Skin system",
            "Added \"Cinderella's Parlor\"",
            "Added the Saint's Left Arm (Tusk Addon Required)",
            "Added the Saint's Right Eye (Spin Addon Required)",
            "Added the Saint's Heart",
            "Added the Crown of Thorns",
            "Added a new structure called \"Devil's Pillar\"",
            "Added a new block called \"Suspicious Saint's Corpse Sand\"",
            "Added my Discord Server link to the Custom Skins GUI",
            "Added a small windup to Star Platinum and SPTW's Timestop",
            "Added addons changelog to the changelog screen",
            "Added QOL config options such as \"Zombie Villager Stand Users\" and \"Metallica Infinite Iron\"",
            "Added new skins",
            "- Cursed Aero-Platinum for AS by PixelFox",
            "- Heaven Spirit for GE by TealBrush",
            "- Sticky Experience for GE by QuietLark"
        ));
        entries.add(entry(
            "1.2.1",
            "Added a button to view the changelog in-game",
            "Added a button to view all skins without needing a Cinderella's Mask.",
            "Disabled SPTW Upgradable Timestop by default",
            "Changed the held Locacaca Fruit from a glitchy model to a sprite.",
            "Fixed a crash that would happen with Eidolon",
            "Fixed SPTW's maximum timestop not being configurable.",
            "Tusk Act 4 skins are updated to prepare for future update.",
            "Added \"Boss Giorno\" Cosplay by MapleHex",
            "Added new skins!",
            "- My Wife is Bi SP/SPTW by TealBrush",
            "- Whatsapp TW by PixelFox",
            "- Diddy TW by PixelFox",
            "- Villagers GE by PixelFox",
            "- Missing CM by MapleHex",
            "- Mahoraga PH & PH:D by MapleHex",
            "- Codex TWHV by TealBrush",
            "- Garfield KQAU by TealBrush"
        ));
        // The hotfix entries are inserted between 1.2.1 and 1.2.0 so the list stays in descending
        // version order whether or not they are included.
        if (includeForgeHotfixes) {
            entries.add(entry("1.2.0-hotfix-2",
                "Star Platinum Timestop actually works now",
                "Configured now works with JCraft Additions on Forge",
                "Fixed Concept Gyro Armor sharing textures with Manga Gyro Armor"
            ));
            entries.add(entry("1.2.0-hotfix", "Fixes a crash that happens when hovering over discs"));
        }
        entries.add(entry(
            "1.2.0",
            "Added Basic, Uncommon, and Rare Unusuals!",
            "Added Unusual Granters that can spawn as rare loot in chests",
            "Added SP Upgradable Timestop and SPTW Upgradable Timestop",
            "SP Timestop is used by pressing Crouch + Ultimate since Ultimate is taken by inhale. These can be swapped in the client config.",
            "Added John Rod!!",
            "Added Funiculi Funicula Music Disc",
            "Added many cosplays (all by CedarMoth)",
            "- ASBR DIO",
            "- Concept Gyro",
            "- Manga Gyro",
            "- Manga Jotaro",
            "- OVA Diego",
            "- President Valentine",
            "Added Stand Progression Book to keep track of SP/SPTW Upgrades",
            "Added the option to see a specific amount of skins on each row",
            "Added many new skins",
            "- John Rod for TWOH by TealBrush",
            "- Roaring Knight for Silver Chariot by StoneKite",
            "- Noob for TWOH by TealBrush",
            "- Mr. X for Whitesnake by StoneKite",
            "- Deimos for Whitesnake by AmberOwl",
            "- Rex Splode for KQ(BTD) by TealBrush",
            "- A-GO!GO! for The World by TealBrush",
            "- Mustard for SP(TW) by TealBrush",
            "- Teal for King Crimson by CedarMoth",
            "- Goku SS1, SSB, and UI for SP(TW) by TealBrush",
            "- Jotaro P4, P6, and Manga for SP(TW) by TealBrush, CedarMoth",
            "Added a link to my Ko-Fi in the top right of the skin selection screens for easier access; to add your own skin or buy one of the rare unusuals",
            "Namespaces are hidden during \"/stand set\" so all addon and regular JCraft stands show in the same list",
            "(ex: \"jcraft_twhv:the_world_high_voltage\" turns into \"the_world_high_voltage\", or \"jcraft:star_platinum\" turns into \"star_platinum\")",
            "Fixed Locacaca Signs... again",
            "Added \"/jca\" command with a few uses"
        ));
        entries.add(entry("1.1.3", "Added 7 new November Rain skins", "Added Jodio Joestar cosplay (Created by LunaRidge)"));
        entries.add(entry(
            "1.1.2",
            "Added a Stand Disc for Cheap Trick",
            "Cheap Trick can be put into a disc by using Whitesnake's ultimate while holding a stand disc",
            "\"RETIRED!\" can now be played on player death and/or kill with a stand via the client side config",
            "Added trades to Aya Tsuji to get Cinderella's Masks with Cinderella's Kiss IV enchanted onto it",
            "Joke skins can be hidden by the server config",
            "English KC can now be applied to any skin",
            "Fixed no Cream ball",
            "Added a scroll bar to the Skin Selection menu",
            "Can now hide SP/SPTW and KQ/KQBTD duplicates in the Skin Selection menu",
            "Locacaca plants can be put into a crafting table for 2 sticks",
            "Fixed Tusk Platinum not showing up on Forge",
            "Added new skins",
            "- Manga for The World by TealBrush",
            "- HFTF for Hierophant Green by NovaPine"
        ));
        entries.add(entry(
            "1.1.1",
            "Added Cheap Trick!",
            "Added config option to change Cheap Trick's chances of spawning",
            "Fixed Stand Disc Pouch Recipe",
            "Fixed Silver Chariot blade not showing up",
            "Changed Skin Selection GUI",
            "Added \"Newest\" to Skin Selection GUI",
            "Added new skins!",
            "- Recolors for SP, CD, and TA4 by TealBrush",
            "- Creeper for KQ & KQ:BTD by TealBrush",
            "- Iron Golem for PH & PH:D by TealBrush",
            "- Withered Freddy for Cream by StoneKite",
            "- Birkin for PH & PH:D by StoneKite"
        ));
        entries.add(entry(
            "1.1.0",
            "Added Cinderella's Kiss IV",
            "Added the ability to have more than 4 skins for your stand.",
            "Added Stand Disc Pouch",
            "Added Locacaca Trees/Wood/Fruits",
            "Updated config for JCraft 0.18.1"
        ));
        entries.add(entry(
            "1.0.3",
            "Also works for beta versions of JCraft 0.18.1 and forward now",
            "Added a dropdown menu for each addon",
            "Added config options for JCraft Additions",
            "- Allow Stand Attacks to Break Blocks (Y/N)",
            "- Stand Block Damage Multiplier (0.1-10)",
            "This version is most likely required for TWHV 1.1.0+"
        ));
        entries.add(entry("1.0.2", "Fixed a crash that would happen with the beta releases"));
        entries.add(entry(
            "1.0.1",
            "Made dropdown menus for each addon (including JCraft Additions)",
            "Made new config options for base JCraft Additions",
            "- Allow Stand Attacks to Break Blocks",
            "- Stand Block Damage Multiplier (0.1-10)"
        ));
        return List.copyOf(entries);
    }

    /**
     * Each namespace known to the resource manager is checked for a changelog file, except this
     * mod's own namespace, whose content is already the hard-coded main tab and would otherwise
     * appear twice.
     */
    private static List<ChangelogTab> addonTabs(String platform) {
        ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();
        List<ChangelogTab> addonTabs = new ArrayList<>();
        for (String namespace : resourceManager.m_7187_()) {
            if ("jcraft_additions".equals(namespace)) {
                continue;
            }
            // A namespace without the file adds nothing, while a namespace whose file fails to
            // load still adds an error tab.
            loadAddonTab(resourceManager, namespace, platform).ifPresent(addonTabs::add);
        }
        // Known addons keep ADDON_ORDER's order, and everything unlisted shares the key
        // Integer.MAX_VALUE, so those tabs are ordered by their displayed title text; for example
        // jcraft_kqau (key 4) sorts before any unlisted addon.
        addonTabs.sort(Comparator
            .comparingInt((ChangelogTab tab) -> addonSortIndex(tab.id()))
            .thenComparing(tab -> tab.title().getString()));
        return List.copyOf(addonTabs);
    }

    /**
     * Returns empty only when the namespace has no jca_changelog.json; an existing file always
     * yields a tab, either parsed or an error placeholder.
     */
    private static Optional<ChangelogTab> loadAddonTab(ResourceManager resourceManager, String namespace, String platform) {
        ResourceLocation location = new ResourceLocation(namespace, "jca_changelog.json");
        Optional<Resource> resource = resourceManager.m_213713_(location);
        if (resource.isEmpty()) {
            return Optional.empty();
        }
        // try-with-resources closes the reader whether parsing succeeds or throws.
        try (BufferedReader reader = resource.get().m_215508_()) {
            JsonObject root = GsonHelper.m_13859_(reader);
            // The namespace is passed as the default here, so a file without a "title" is shown
            // under its namespace.
            String title = GsonHelper.m_13851_(root, "title", namespace);
            return Optional.of(new ChangelogTab(namespace, Component.m_237113_(title), parseAddonEntries(root, platform), true));
        } catch (IOException | RuntimeException exception) {
            return Optional.of(new ChangelogTab(namespace,
                Component.m_237113_(namespace),
                List.of(entry("Error", "Could not load this addon's changelog.")),
                true));
        }
    }

    /**
     * Expects a root shaped like {"entries":[{"version":..,"platforms":[..],"lines":[..]}]} and
     * keeps the file's entry order. A missing "entries" array gives an empty list, a non-object
     * entry is skipped, and an entry without "lines" becomes just its version.
     */
    private static List<List<String>> parseAddonEntries(JsonObject root, String platform) {
        JsonArray entries = GsonHelper.m_13832_(root, "entries", new JsonArray());
        List<List<String>> parsedEntries = new ArrayList<>();
        for (JsonElement element : entries) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject entryObject = element.getAsJsonObject();
            if (!supportsPlatform(entryObject, platform)) {
                continue;
            }
            // "Unknown" is passed as the default, so an entry without a version still gets a
            // heading instead of being dropped.
            String version = GsonHelper.m_13851_(entryObject, "version", "Unknown");
            JsonArray lines = GsonHelper.m_13832_(entryObject, "lines", new JsonArray());
            // Capacity is one more than the line count because the version occupies index 0,
            // matching the layout built by entry.
            List<String> parsedEntry = new ArrayList<>(lines.size() + 1);
            parsedEntry.add(version);
            for (JsonElement line : lines) {
                // Arrays and objects inside "lines" are skipped, while numbers and booleans are
                // kept as their string form via getAsString.
                if (line.isJsonPrimitive()) {
                    parsedEntry.add(line.getAsString());
                }
            }
            // Each entry is frozen separately so neither the inner lists nor the outer list can be
            // modified by the screen.
            parsedEntries.add(List.copyOf(parsedEntry));
        }
        return List.copyOf(parsedEntries);
    }

    /**
     * An entry with no "platforms" key is shown on every platform. Otherwise the current platform
     * must appear as an exact, case-sensitive string, so ["fabric"] hides the entry on Forge and
     * an empty array hides it everywhere.
     */
    private static boolean supportsPlatform(JsonObject entryObject, String platform) {
        if (!entryObject.has("platforms")) {
            return true;
        }
        for (JsonElement element : GsonHelper.m_13933_(entryObject, "platforms")) {
            if (element.isJsonPrimitive() && platform.equals(element.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Missing namespaces map to Integer.MAX_VALUE instead of -1 so they sort after every listed
     * addon rather than before them.
     */
    private static int addonSortIndex(String namespace) {
        int index = ADDON_ORDER.indexOf(namespace);
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    /**
     * Puts the version at index 0 followed by the lines in argument order, the same layout
     * parseAddonEntries produces; List.copyOf throws if any element is null.
     */
    private static List<String> entry(String version, String... lines) {
        List<String> entry = new ArrayList<>(lines.length + 1);
        entry.add(version);
        entry.addAll(Arrays.asList(lines));
        return List.copyOf(entry);
    }

    /**
     * id holds the namespace ("jcraft_additions" for the main tab), entries uses the [version,
     * lines...] layout, and addon is false only for the main tab.
     */
    public record ChangelogTab(String id, Component title, List<List<String>> entries, boolean addon) {}
}
