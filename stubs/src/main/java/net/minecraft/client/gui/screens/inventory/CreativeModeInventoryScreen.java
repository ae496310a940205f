// Stand-in for Minecraft 1.20.1 (host): only the member a mod mixin targets (getTooltipFromContainerItem), plain behaviour.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CreativeModeInventoryScreen extends Screen {
    private final Player player;

    public CreativeModeInventoryScreen(Player player) {
        super(Component.m_237119_());
        this.player = player;
        // tryRebuildTabContents, as opening the screen does.
        for (CreativeModeTab tab : BuiltInRegistries.f_279662_) {
            tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        }
    }

    /** For a stack in the search tab: its tooltip lines, with the names of the tabs that hold it after the name. */
    public List<Component> m_280553_(ItemStack stack) {
        List<Component> lines = new ArrayList<>(stack.m_41651_(player, TooltipFlag.f_256752_.m_257777_()));
        int at = 1;
        for (CreativeModeTab tab : BuiltInRegistries.f_279662_) {
            if (tab.m_257962_(stack)) {
                lines.add(at++, Component.m_237119_().m_7220_(tab.m_40786_()).m_130940_(ChatFormatting.BLUE));
            }
        }
        return lines;
    }
}
