/*
 * A screen that does not pause the game, for a pouch item held in the given hand. It draws five
 * pouch slots above the player's 36 inventory slots and turns clicks into action packets sent to
 * the server. Contents are read again from the held stack on every frame and every click, so the
 * screen keeps no copy, and changes made by the server show up as soon as the stack updates.
 * Drawing and hit-testing both use the same two static position tables.
 */
package net.dalmelin.jcraft_additions.client.gui;

import dev.architectury.networking.NetworkManager;

import java.util.List;

import net.dalmelin.jcraft_additions.common.item.CheapTrickStandDisc;
import net.dalmelin.jcraft_additions.common.item.StandDiscPouchItem;
import net.dalmelin.jcraft_additions.common.network.StandDiscPouchNetworking;
import net.dalmelin.jcraft_additions.registry.JCraftAdditionsRegistry;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public final class StandDiscPouchScreen extends Screen {
    private static final ResourceLocation TEXTURE = new ResourceLocation("jcraft_additions", "textures/gui/stand_disc_pouch.png");
    private static final ResourceLocation FALLBACK_TEXTURE = new ResourceLocation("jcraft_additions", "textures/gui/container/stand_disc_pouch.png");
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 132;
    private static final int SLOT_SIZE = 18;
    /**
     * Each entry is an {x, y} offset from the panel's top-left corner, and the entry's index is
     * also the index into the stored contents list.
     */
    private static final int[][] POUCH_SLOT_POSITIONS = createPouchSlotPositions();
    private static final int[][] PLAYER_SLOT_POSITIONS = createPlayerSlotPositions();

    /**
     * Identifies which held stack is the pouch; it is sent with every action packet.
     */
    private final InteractionHand hand;
    private int leftPos;
    private int topPos;

    public StandDiscPouchScreen(InteractionHand hand) {
        super(Component.m_237115_("item.jcraft_additions.stand_disc_pouch"));
        this.hand = hand;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centers the panel: on a 480 by 270 screen, leftPos is (480 - 176) / 2 = 152 and topPos
        // is (270 - 132) / 2 = 69. Every slot position is an offset from these two values.
        leftPos = (f_96543_ - IMAGE_WIDTH) / 2;
        topPos = (f_96544_ - IMAGE_HEIGHT) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the background first, then the pouch and inventory items, then the base
        // screen's own drawing, and tooltips last so they appear on top.
        m_280273_(graphics);
        renderPouchBackground(graphics);
        renderPouchContents(graphics);
        renderPlayerInventory(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        int hoveredPouchSlot = hoveredPouchSlot(mouseX, mouseY);
        if (hoveredPouchSlot >= 0) {
            List<ItemStack> contents = contents();
            // A pouch slot past the end of the stored list is empty, so it gets no tooltip.
            if (hoveredPouchSlot < contents.size()) {
                graphics.m_280153_(f_96547_, contents.get(hoveredPouchSlot), mouseX, mouseY);
                return;
            }
        }

        int hoveredPlayerSlot = hoveredPlayerSlot(mouseX, mouseY);
        if (hoveredPlayerSlot >= 0 && f_96541_ != null && f_96541_.f_91074_ != null) {
            // hoveredPlayerSlot returns the inventory index itself, so it can be used directly
            // here.
            ItemStack stack = f_96541_.f_91074_.m_150109_().m_8020_(hoveredPlayerSlot);
            if (!stack.m_41619_()) {
                graphics.m_280153_(f_96547_, stack, mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int hoveredPouchSlot = hoveredPouchSlot(mouseX, mouseY);
        // Only filled pouch slots react. A click on an empty pouch slot goes on to the inventory
        // check, which cannot match because the two slot areas do not overlap, and ends in the
        // base handler.
        if (hoveredPouchSlot >= 0 && hoveredPouchSlot < contents().size()) {
            if (button == 0) {
                NetworkManager.sendToServer(StandDiscPouchNetworking.POUCH_ACTION,
                        StandDiscPouchNetworking.writeAction(hand, hoveredPouchSlot, 0));
                return true;
            } else if (button == 1) {
                NetworkManager.sendToServer(StandDiscPouchNetworking.POUCH_ACTION,
                        StandDiscPouchNetworking.writeAction(hand, hoveredPouchSlot, 1));
                // A right-click sends action 1 and then closes the screen.
                f_96541_.m_91152_(null);
                return true;
            }
        }

        int hoveredPlayerSlot = hoveredPlayerSlot(mouseX, mouseY);
        // Left and right clicks both send action 2 with the inventory index as the slot.
        if ((button == 0 || button == 1) && hoveredPlayerSlot >= 0 && f_96541_ != null && f_96541_.f_91074_ != null) {
            ItemStack stack = f_96541_.f_91074_.m_150109_().m_8020_(hoveredPlayerSlot);
            // Items that are not disc-like send nothing and fall through to the base handler.
            if (CheapTrickStandDisc.isStandDiscLike(stack)) {
                NetworkManager.sendToServer(StandDiscPouchNetworking.POUCH_ACTION,
                        StandDiscPouchNetworking.writeAction(hand, hoveredPlayerSlot, 2));
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }

    private void renderPouchBackground(GuiGraphics graphics) {
        // Tries the main texture first, then the fallback, and otherwise draws the panel and slot
        // frames from plain rectangles. Both textures are treated as 256 by 256 sheets, and only
        // their top-left 176 by 132 area is used.
        if (hasTexture(TEXTURE)) {
            graphics.m_280163_(TEXTURE, leftPos, topPos, 0.0f, 0.0f, IMAGE_WIDTH, IMAGE_HEIGHT, 256, 256);
            return;
        }
        if (hasTexture(FALLBACK_TEXTURE)) {
            graphics.m_280163_(FALLBACK_TEXTURE, leftPos, topPos, 0.0f, 0.0f, IMAGE_WIDTH, IMAGE_HEIGHT, 256, 256);
            return;
        }

        graphics.m_280509_(leftPos, topPos, leftPos + IMAGE_WIDTH, topPos + IMAGE_HEIGHT, 0xFFC6C6C6);
        graphics.m_280509_(leftPos + 1, topPos + 1, leftPos + IMAGE_WIDTH - 1, topPos + IMAGE_HEIGHT - 1, 0xFF8B8B8B);

        for (int[] pos : POUCH_SLOT_POSITIONS) {
            renderSlotBackground(graphics, pos[0], pos[1]);
        }
        for (int[] pos : PLAYER_SLOT_POSITIONS) {
            renderSlotBackground(graphics, pos[0], pos[1]);
        }
    }

    private boolean hasTexture(ResourceLocation texture) {
        // With no client instance this reports the texture as present, so the main texture gets
        // used.
        return f_96541_ == null || f_96541_.m_91098_().m_213713_(texture).isPresent();
    }

    private void renderSlotBackground(GuiGraphics graphics, int x, int y) {
        int slotX = leftPos + x;
        int slotY = topPos + y;
        // Dark square, then white from one pixel in, then gray inset on all sides. The result has
        // dark top and left edges and white bottom and right edges.
        graphics.m_280509_(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0xFF373737);
        graphics.m_280509_(slotX + 1, slotY + 1, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0xFFFFFFFF);
        graphics.m_280509_(slotX + 1, slotY + 1, slotX + SLOT_SIZE - 1, slotY + SLOT_SIZE - 1, 0xFF8B8B8B);
    }

    private void renderPouchContents(GuiGraphics graphics) {
        List<ItemStack> contents = contents();
        for (int i = 0; i < POUCH_SLOT_POSITIONS.length; i++) {
            // Drawing stops at whichever is shorter, the five slots or the stored list, so entries
            // past the fifth are never drawn.
            if (i >= contents.size()) {
                return;
            }
            int[] pos = POUCH_SLOT_POSITIONS[i];
            ItemStack stack = contents.get(i);
            // Items are drawn 1 pixel inside the frame so a 16-pixel icon sits centered in the
            // 18-pixel slot. The second call draws the stack's count and decorations.
            graphics.m_280480_(stack, leftPos + pos[0] + 1, topPos + pos[1] + 1);
            graphics.m_280370_(f_96547_, stack, leftPos + pos[0] + 1, topPos + pos[1] + 1);
        }
    }

    private void renderPlayerInventory(GuiGraphics graphics) {
        if (f_96541_ == null || f_96541_.f_91074_ == null) {
            return;
        }
        for (int[] slot : PLAYER_SLOT_POSITIONS) {
            ItemStack stack = f_96541_.f_91074_.m_150109_().m_8020_(slot[2]);
            if (!stack.m_41619_()) {
                graphics.m_280480_(stack, leftPos + slot[0] + 1, topPos + slot[1] + 1);
                graphics.m_280370_(f_96547_, stack, leftPos + slot[0] + 1, topPos + slot[1] + 1);
            }
        }
    }

    private int hoveredPouchSlot(double mouseX, double mouseY) {
        for (int i = 0; i < POUCH_SLOT_POSITIONS.length; i++) {
            int[] pos = POUCH_SLOT_POSITIONS[i];
            int x = leftPos + pos[0];
            int y = topPos + pos[1];
            // Bounds are half-open and the first match wins. The returned table index is also the
            // contents index.
            if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
                return i;
            }
        }
        return -1;
    }

    private int hoveredPlayerSlot(double mouseX, double mouseY) {
        for (int[] slot : PLAYER_SLOT_POSITIONS) {
            int x = leftPos + slot[0];
            int y = topPos + slot[1];
            if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
                // Returns the inventory index stored in the entry, not the entry's position in the
                // table.
                return slot[2];
            }
        }
        return -1;
    }

    private List<ItemStack> contents() {
        if (f_96541_ == null || f_96541_.f_91074_ == null) {
            return List.of();
        }
        ItemStack stack = f_96541_.f_91074_.m_21120_(hand);
        // If the hand no longer holds a pouch, the list is empty, so pouch slots show nothing and
        // ignore clicks.
        if (!stack.m_150930_(JCraftAdditionsRegistry.STAND_DISC_POUCH.get())) {
            return List.of();
        }
        return StandDiscPouchItem.getStoredContents(stack);
    }

    private static int[][] createPouchSlotPositions() {
        int[][] slots = new int[5][2];
        for (int i = 0; i < 5; i++) {
            // Slot 2 sits at x = 43 + 2 * 18 = 79, y = 19. The five slots span x 43 to 133,
            // leaving 43 pixels on each side of the 176-wide panel.
            slots[i][0] = 43 + i * SLOT_SIZE;
            slots[i][1] = 19;
        }
        return slots;
    }

    // Each entry is {x, y, inventory index}: main inventory rows first, hotbar last.
    private static int[][] createPlayerSlotPositions() {
        int[][] slots = new int[36][3];
        int index = 0;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                slots[index][0] = 7 + column * SLOT_SIZE;
                slots[index][1] = 50 + row * SLOT_SIZE;
                // Row 1, column 4 gives x = 7 + 72 = 79, y = 50 + 18 = 68 and inventory index 9 +
                // 9 + 4 = 22, so the three rows cover indices 9 to 35.
                slots[index][2] = 9 + row * 9 + column;
                index++;
            }
        }
        for (int column = 0; column < 9; column++) {
            slots[index][0] = 7 + column * SLOT_SIZE;
            // The hotbar row sits at y 108 and maps columns directly to inventory indices 0 to 8.
            slots[index][1] = 108;
            slots[index][2] = column;
            index++;
        }
        return slots;
    }
}
