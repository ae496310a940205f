// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private int health = 5;
    private UUID thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        m_32045_(stack);
    }

    public ItemStack m_32055_() { return item; }
    public void m_32045_(ItemStack stack) { this.item = stack; }
    public void m_32010_(int ticks) { pickupDelay = ticks; }
    public void m_32052_(UUID thrower) { this.thrower = thrower; }

    /**
     * Simplified against the game: no merging with nearby items, no fluid handling or collision;
     * an item ending inside a non-air block is lifted to the block above and stopped.
     */
    @Override public void m_8119_() {
        super.m_8119_();
        if (item.m_41619_()) { m_146870_(); return; }
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        Vec3 motion = m_20184_();
        if (!m_20068_() && !m_20096_()) motion = motion.m_82520_(0.0, -0.04, 0.0);
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        if (!m_9236_().m_8055_(m_20183_()).m_60795_()) {
            m_6034_(m_20185_(), Math.floor(m_20186_()) + 1.0, m_20189_());
            motion = new Vec3(0.0, 0.0, 0.0);
            m_6853_(true);
        }
        m_20256_(motion.m_82542_(0.98, 0.98, 0.98));
        if (!m_9236_().f_46443_ && ++age >= 6000) m_146870_();
    }

    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || pickupDelay > 0 || item.m_41619_()) return;
        int count = item.m_41613_();
        if (player.m_150109_().m_36054_(item) || item.m_41613_() < count) {
            if (item.m_41619_()) m_146870_();
        }
    }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_()) return false;
        // Damage is truncated before subtraction, so 0.5 leaves health at 5, where the game's
        // float subtraction gives 4.
        health -= (int) amount;
        if (health <= 0) {
            item.m_41720_().m_142023_(this);
            m_146870_();
        }
        return true;
    }

    @Override public Component m_7755_() { return item.m_41619_() ? super.m_7755_() : item.m_41786_(); }

    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Health", (short) health);
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        if (thrower != null) tag.m_128362_("Thrower", thrower);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override protected void m_7378_(CompoundTag tag) {
        health = tag.m_128448_("Health");
        age = tag.m_128448_("Age");
        pickupDelay = tag.m_128448_("PickupDelay");
        thrower = tag.m_128403_("Thrower") ? tag.m_128342_("Thrower") : null;
        item = ItemStack.m_41712_(tag.m_128469_("Item"));
        if (item.m_41619_()) m_146870_();
    }
}
