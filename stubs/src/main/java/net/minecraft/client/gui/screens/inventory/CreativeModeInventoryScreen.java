// Stand-in for Minecraft 1.20.1 (host): only the member a mod mixin targets (getTooltipFromContainerItem).
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends Screen {
    private final Player player;

    public CreativeModeInventoryScreen(Player player) {
        super(Component.m_237119_());
        this.player = player;
    }

    public List<Component> m_280553_(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.m_41786_());
        return lines;
    }
}
