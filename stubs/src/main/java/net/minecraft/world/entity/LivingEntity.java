// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.entity;

import dev.architectury.event.events.common.EntityEvent;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps health, effects and equipment in plain fields; max health falls back to 20 when the
 * attribute is absent, where Minecraft's attribute lookup throws.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final CombatTracker combatTracker = new CombatTracker(this);
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean f_20890_;
    public int f_20919_;
    public int f_20916_;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    private DamageSource lastDamageSource;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }

    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public float m_21233_() { return attributes.m_22171_(Attributes.f_22276_) ? (float) attributes.m_22181_(Attributes.f_22276_) : 20.0F; }
    public void m_5634_(float amount) { if (health > 0.0F) m_21153_(health + amount); }
    public boolean m_21224_() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0.0F; }
    @Override public boolean m_6087_() { return !m_213877_(); }
    @Override public boolean m_6094_() { return m_6084_() && !m_5833_(); }
    public CombatTracker m_21231_() { return combatTracker; }
    public void m_6703_(LivingEntity mob) { }
    public DamageSource m_21225_() { return lastDamageSource; }

    /**
     * Subtracts the raw amount with no armor or effect reduction and no invulnerability window, so
     * repeated hits each land in full, unlike Minecraft.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_() || m_21224_()) return false;
        if (m_6673_(source)) return false;
        if (EntityEvent.LIVING_HURT.invoker().hurt(this, source, amount).isFalse()) return false;
        lastDamageSource = source;
        if (source.m_7639_() instanceof LivingEntity attacker) m_6703_(attacker);
        combatTracker.m_289194_(source, amount);
        m_21153_(health - amount);
        f_20916_ = 10;
        if (m_21224_()) m_6667_(source);
        return true;
    }

    public boolean m_6673_(DamageSource source) { return false; }

    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) return;
        f_19864_ = true;
        double len = Math.sqrt(x * x + z * z);
        // With x and z near zero this returns before halving the motion, whereas Minecraft still
        // halves it with a zero push.
        if (len < 1.0E-7) return;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x / len * strength, 0.0, z / len * strength);
        m_20334_(motion.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_, motion.f_82481_ / 2.0 - push.f_82481_);
    }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        if (EntityEvent.LIVING_DEATH.invoker().die(this, source).isFalse()) {
            if (health <= 0.0F) m_21153_(1.0F);
            return;
        }
        f_20890_ = true;
        m_20124_(Pose.DYING);
    }

    @Override protected void m_6088_() { m_6469_(m_269291_().m_269341_(), 4.0F); }

    @Override public void m_6074_() { m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE); }

    @Override public void m_8119_() {
        super.m_8119_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        if (f_20916_ > 0) f_20916_--;
        if (!m_9236_().f_46443_) tickEffects();
        m_8095_();
        m_8107_();
        if (m_21224_() && !m_213877_()) m_6153_();
    }

    protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_9236_().f_46443_) m_142687_(RemovalReason.KILLED);
    }

    public void m_8107_() {
        Vec3 motion = m_20184_();
        if (motion.m_82556_() > 1.0E-7) {
            m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
            m_20256_(motion.m_82490_(0.91));
        }
    }

    private void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance e = it.next();
            if (!e.tickDown()) it.remove();
        }
        m_8034_();
    }

    protected void m_8034_() {
        m_6842_(activeEffects.containsKey(net.minecraft.world.effect.MobEffects.f_19609_));
    }

    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }
    /**
     * Skips Minecraft's check that the entity can be affected, and applies no attribute modifiers
     * for the effect.
     */
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return old.m_19558_(effect);
    }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useItemRemaining = stack.m_41779_();
        usedHand = hand;
    }

    public boolean m_6117_() { return !useItem.m_41619_(); }

    public void m_21253_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    protected void m_8095_() {
        if (useItem.m_41619_()) return;
        // Needs the very same stack object in the hand, where Minecraft keeps going with any stack
        // of the same item.
        if (m_21120_(usedHand) != useItem) { m_21253_(); return; }
        if (--useItemRemaining <= 0 && !m_9236_().f_46443_) {
            ItemStack result = useItem.m_41671_(m_9236_(), this);
            if (result != useItem) m_21008_(usedHand, result);
            m_21253_();
        }
    }

    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) {
            for (FoodProperties.EffectEntry e : food.effectEntries())
                if (!level.f_46443_ && level.f_46441_.m_188501_() < e.probability()) m_7292_(new MobEffectInstance(e.effect()));
            stack.m_41774_(1);
        }
        return stack;
    }

    @Override public float m_6080_() { return f_20885_; }
    @Override public void m_5616_(float yHeadRot) { f_20885_ = yHeadRot; }
    @Override public void m_5618_(float yBodyRot) { f_20883_ = yBodyRot; }

    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_();
        Vec3 to = other.m_146892_();
        double dist = Math.sqrt(from.m_82557_(to));
        if (dist > 128.0) return false;
        int steps = (int) Math.ceil(dist * 4.0);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_165921_(to, (double) i / steps);
            // Fails on any non-air block in quarter-block steps, where Minecraft's eye-to-eye ray
            // ignores blocks without collision shapes.
            if (!m_9236_().m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_)).m_60795_()) return false;
        }
        return true;
    }

    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Health", health);
        tag.m_128376_("DeathTime", (short) f_20919_);
    }

    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only health and death time are saved, and loaded health is not clamped to the maximum,
        // unlike Minecraft.
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
        f_20919_ = tag.m_128448_("DeathTime");
    }
}
