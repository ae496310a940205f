// Stand-in for JCraft client (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.client.gui.screen;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

// The stand menu: its labels show the stand's name at (0, 0).
public class MainMenuScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    protected StandEntity<?, ?> stand;

    public MainMenuScreen(AbstractContainerMenu menu, Inventory playerInventory, Component title, StandEntity<?, ?> stand) {
        super(menu, playerInventory, title);
        this.stand = stand;
    }

    @Override
    protected void m_280003_(GuiGraphics ctx, int mouseX, int mouseY) {
        if (stand != null) {
            drawText(ctx, stand.m_5446_(), 0, 0, 0xFFFFFF);
        }
    }

    protected void drawText(GuiGraphics ctx, Component text, int x, int y, int color) {
        ctx.m_280614_(this.f_96547_, text, x, y, color, false);
    }
}
