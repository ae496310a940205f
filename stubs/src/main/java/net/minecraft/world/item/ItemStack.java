// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);
    private int f_41587_;
    private final Item f_41589_;
    private CompoundTag f_41590_;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.f_41589_ = item == null ? null : item.m_5456_();
        this.f_41587_ = count;
    }

    private ItemStack(CompoundTag tag) {
        this.f_41589_ = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(tag.m_128461_("id")));
        this.f_41587_ = tag.m_128445_("Count");
        if (tag.m_128425_("tag", 10)) {
            this.f_41590_ = tag.m_128469_("tag").m_6426_();
        }
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        try {
            ItemStack stack = new ItemStack(tag);
            return stack.m_41619_() ? f_41583_ : stack;
        } catch (RuntimeException e) {
            return f_41583_;
        }
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(m_41720_());
        tag.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        tag.m_128344_("Count", (byte) f_41587_);
        if (f_41590_ != null) {
            tag.m_128365_("tag", f_41590_.m_6426_());
        }
        return tag;
    }

    public boolean m_41619_() {
        return this == f_41583_ || f_41589_ == null || f_41589_ == Items.f_41852_ || f_41587_ <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : f_41589_;
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    public int m_41613_() { return m_41619_() ? 0 : f_41587_; }
    public void m_41764_(int count) { this.f_41587_ = count; }
    public void m_41769_(int amount) { m_41764_(f_41587_ + amount); }
    public void m_41774_(int amount) { m_41769_(-amount); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(f_41589_, f_41587_);
        if (f_41590_ != null) copy.f_41590_ = f_41590_.m_6426_();
        return copy;
    }

    public ItemStack m_255036_(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    public int m_41741_() { return m_41720_().m_41459_(); }
    public boolean m_41753_() { return m_41741_() > 1 && (!m_41763_() || !m_41768_()); }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!a.m_150930_(b.m_41720_())) return false;
        if (a.m_41619_() && b.m_41619_()) return true;
        return Objects.equals(a.f_41590_, b.f_41590_);
    }

    // Tag

    public CompoundTag m_41783_() { return f_41590_; }

    public CompoundTag m_41784_() {
        if (f_41590_ == null) f_41590_ = new CompoundTag();
        return f_41590_;
    }

    public CompoundTag m_41737_(String key) {
        return f_41590_ != null && f_41590_.m_128425_(key, 10) ? f_41590_.m_128469_(key) : null;
    }

    public void m_41749_(String key) {
        if (f_41590_ != null && f_41590_.m_128441_(key)) {
            f_41590_.m_128473_(key);
            if (f_41590_.m_128456_()) f_41590_ = null;
        }
    }

    // Damage

    public boolean m_41763_() { return !m_41619_() && m_41720_().m_41462_() > 0 && (f_41590_ == null || !f_41590_.m_128471_("Unbreakable")); }
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }
    public int m_41773_() { return f_41590_ == null ? 0 : f_41590_.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public int m_41776_() { return m_41720_().m_41462_(); }

    /**
     * Unlike Minecraft, Unbreaking never skips damage and no durability advancement fires. A
     * negative amount leaves damage unchanged instead of lowering it.
     */
    public boolean m_220157_(int amount, RandomSource random, net.minecraft.server.level.ServerPlayer player) {
        if (!m_41763_() || amount <= 0) return false;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // In Minecraft with Forge, the item may first adjust the amount, the server player is
        // passed on, and the broken-item stat is awarded; none of that happens here.
        if (entity.m_9236_().f_46443_ || (entity instanceof Player p && p.m_150110_().f_35937_)) return;
        if (m_41763_() && m_220157_(amount, entity.m_217043_(), null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // Enchantments

    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag tag = m_41784_();
        if (!tag.m_128425_("Enchantments", 9)) tag.m_128365_("Enchantments", new ListTag());
        ListTag list = tag.m_128437_("Enchantments", 10);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(BuiltInRegistries.f_256876_.m_7981_(enchantment)));
        entry.m_128376_("lvl", (short) level);
        list.add(entry);
    }

    public boolean m_41793_() {
        return f_41590_ != null && f_41590_.m_128425_("Enchantments", 9) && !f_41590_.m_128437_("Enchantments", 10).isEmpty();
    }

    public ListTag m_41785_() {
        return f_41590_ != null ? f_41590_.m_128437_("Enchantments", 10) : new ListTag();
    }

    // Names and tooltips

    public Component m_41786_() {
        // Minecraft catches a name that fails to parse and removes it, as it does a null result;
        // here a null just falls back and the tag stays.
        CompoundTag display = m_41737_("display");
        if (display != null && display.m_128425_("Name", 8)) {
            Component name = Component.Serializer.m_130701_(display.m_128461_("Name"));
            if (name != null) return name;
        }
        return m_41720_().m_7626_(this);
    }

    public Rarity m_41791_() {
        return m_41720_().m_41460_(this);
    }

    /**
     * Only the name line and the item's own lines are built. Minecraft also italicises custom
     * names and adds enchantments, lore, attribute modifiers and more.
     */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        MutableComponent name = Component.m_237119_().m_7220_(m_41786_()).m_130940_(m_41791_().f_43022_);
        lines.add(name);
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    // Use

    public InteractionResult m_41661_(UseOnContext context) {
        // Minecraft first refuses adventure-mode use on a block not allowed by the stack, and
        // awards a use stat; this calls the item directly.
        return m_41720_().m_6225_(context);
    }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return m_41720_().m_5922_(this, level, entity);
    }

    public boolean m_150947_() { return m_41720_().m_142522_(this); }
    public int m_150948_() { return m_41720_().m_142158_(this); }

    public int m_41779_() { return m_41720_().m_8105_(this); }

    public boolean canPerformAction(ToolAction toolAction) {
        return !m_41619_() && m_41720_().canPerformAction(this, toolAction);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
