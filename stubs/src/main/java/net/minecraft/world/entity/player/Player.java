// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData f_36097_ = new FoodData();
    private final ItemCooldowns cooldowns;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = profile;
        this.cooldowns = m_36393_();
        m_20084_(profile.getId());
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }

    protected ItemCooldowns m_36393_() { return new ItemCooldowns(); }

    public GameProfile m_36316_() { return gameProfile; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return f_36097_; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public boolean m_7500_() { return abilities.f_35937_; }
    @Override public boolean m_5833_() { return false; }
    public boolean m_36391_(boolean canAlwaysEat) { return abilities.f_35934_ || canAlwaysEat || f_36097_.m_38721_(); }

    public boolean m_36341_() { return m_6144_(); }
    public void m_5661_(Component message, boolean actionBar) {}
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void m_36220_(ResourceLocation stat) { }
    public void m_36246_(Stat<?> stat) { }

    @Override public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /**
     * Here the ability flag decides invulnerability, and the game rules on drowning, falling, fire
     * and freezing damage are not consulted as the game does.
     */
    @Override public boolean m_6673_(DamageSource source) {
        if (source.m_276093_(DamageTypes.f_286979_) || source.m_276093_(DamageTypes.f_268724_)) return false;
        return abilities.f_35934_;
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) { return m_7197_(stack, false, includeThrower); }

    /**
     * The throw velocity is the look direction scaled by 0.3 with no random jitter or upward
     * boost, and a random drop keeps the item's own spawn velocity, unlike the game's spread
     * calculations.
     */
    public ItemEntity m_7197_(ItemStack stack, boolean randomly, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        if (includeThrower) item.m_32052_(m_20148_());
        if (!randomly) item.m_20256_(m_20154_().m_82490_(0.3));
        if (!m_9236_().f_46443_) m_9236_().m_7967_(item);
        return item;
    }

    @Override public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) f_36097_.m_38707_(food.m_38744_(), food.m_38745_());
        return super.m_5584_(level, stack);
    }

    @Override public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
        if (!m_9236_().f_46443_) {
            f_36097_.m_38710_(this);
            if (m_6084_()) {
                List<Entity> touching = m_9236_().m_6249_(this, m_20191_().m_82377_(1.0, 0.5, 1.0), e -> !e.m_213877_());
                for (Entity e : touching) e.m_6123_(this);
            }
        }
    }

    /**
     * Unlike the game, experience, score and the ender chest are not saved.
     */
    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        abilities.m_35945_(tag);
        f_36097_.m_38715_(tag);
    }

    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.m_36035_(tag.m_128437_("Inventory", 10));
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        abilities.m_35950_(tag);
        f_36097_.m_38712_(tag);
    }
}
