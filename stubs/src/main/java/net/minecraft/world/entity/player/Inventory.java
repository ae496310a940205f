// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;

    public Inventory(Player player) {
    }

    public static boolean m_36045_(int slot) { return slot >= 0 && slot < 9; }

    public ItemStack m_36056_() { return m_36045_(f_35977_) ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }
    public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }

    private NonNullList<ItemStack> listFor(int[] slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot[0] < list.size()) return list;
            slot[0] -= list.size();
        }
        return null;
    }

    public ItemStack m_8020_(int slot) {
        int[] s = {slot};
        NonNullList<ItemStack> list = slot < 0 ? null : listFor(s);
        return list == null ? ItemStack.f_41583_ : list.get(s[0]);
    }

    public void m_6836_(int slot, ItemStack stack) {
        int[] s = {slot};
        NonNullList<ItemStack> list = slot < 0 ? null : listFor(s);
        if (list != null) list.set(s[0], stack);
    }

    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    private boolean canStack(ItemStack existing, ItemStack stack) {
        return !existing.m_41619_() && ItemStack.m_150942_(existing, stack) && existing.m_41753_() && existing.m_41613_() < existing.m_41741_();
    }

    public boolean m_36054_(ItemStack stack) { return m_36040_(-1, stack); }

    /**
     * Needs an empty slot for any unstackable item or explicit slot, ignores creative mode, and
     * returns true only when the whole stack fits, where the game also reports a partial add as
     * true.
     */
    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (slot >= 0 || !stack.m_41753_()) {
            int target = slot >= 0 ? slot : m_36062_();
            if (target < 0 || !m_8020_(target).m_41619_()) return false;
            m_6836_(target, stack.m_41777_());
            stack.m_41764_(0);
            m_6596_();
            return true;
        }
        while (!stack.m_41619_()) {
            int target = -1;
            if (canStack(m_36056_(), stack)) target = f_35977_;
            else if (canStack(f_35976_.get(0), stack)) target = SLOT_OFFHAND;
            else for (int i = 0; i < f_35974_.size() && target < 0; i++) if (canStack(f_35974_.get(i), stack)) target = i;
            if (target < 0) target = m_36062_();
            if (target < 0) break;
            ItemStack existing = m_8020_(target);
            if (existing.m_41619_()) {
                m_6836_(target, stack.m_41777_());
                stack.m_41764_(0);
                break;
            }
            int move = Math.min(stack.m_41613_(), existing.m_41741_() - existing.m_41613_());
            existing.m_41769_(move);
            stack.m_41774_(move);
        }
        m_6596_();
        return stack.m_41619_();
    }

    public void m_6211_() { for (NonNullList<ItemStack> list : compartments) list.clear(); }
    public void m_6596_() { }

    /**
     * Slots are saved as flat int indexes, armor 36 to 39 and offhand 40, where the game writes
     * byte slots with armor from 100 and offhand at 150.
     */
    public ListTag m_36026_(ListTag out) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (s.m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.m_128405_("Slot", i);
            s.m_41739_(t);
            out.add(t);
        }
        return out;
    }

    public void m_36035_(ListTag in) {
        m_6211_();
        for (int i = 0; i < in.size(); i++) {
            CompoundTag t = in.m_128728_(i);
            m_6836_(t.m_128451_("Slot"), ItemStack.m_41712_(t));
        }
    }
}
