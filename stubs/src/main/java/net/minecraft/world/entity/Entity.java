// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_ = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19794_;
    public boolean f_19864_;
    public int f_19797_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    private final Set<String> tags = new HashSet<>();
    private RemovalReason removalReason;
    private boolean noGravity;
    private boolean silent;
    private boolean invisible;
    private boolean shiftKeyDown;
    private boolean onGround;
    private EntityDimensions dimensions;
    private Component customName;
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected void m_8097_() {}
    public void m_7350_(EntityDataAccessor<?> key) {}
    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}

    public void m_8119_() {
        f_19790_ = m_20185_();
        f_19791_ = m_20186_();
        f_19792_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        // Besides saving previous position and rotation and counting the tick, only the void check
        // runs here, with the limit fixed at -128; the game's tick does far more and takes the
        // level's minimum build height minus 64.
        if (m_20186_() < -128.0 && !level.f_46443_) m_6088_();
    }

    protected void m_6088_() { m_146870_(); }

    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return f_19820_; }
    public void m_20084_(UUID uuid) { this.f_19820_ = uuid; }
    public RandomSource m_217043_() { return f_19796_; }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public MinecraftServer m_20194_() { return level == null ? null : level.m_7654_(); }
    public DamageSources m_269291_() { return level.m_269111_(); }

    public Set<String> m_19880_() { return tags; }
    public boolean m_20049_(String tag) { return tags.size() < 1024 && tags.add(tag); }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /**
     * Only records the first reason given, where the game also dismounts riders and notifies the
     * level.
     */
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public boolean m_213877_() { return removalReason != null; }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    public boolean m_6084_() { return !m_213877_(); }

    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public double m_20188_() { return position.f_82480_ + m_20192_(); }
    /**
     * Always 0.85 of the current height, so 1.53 for a 1.8-tall box, computed on each call; the
     * game caches a per-pose value that subclasses can override.
     */
    public float m_20192_() { return dimensions.f_20378_ * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19790_ = x;
        f_19791_ = y;
        f_19792_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public float m_6080_() { return 0.0F; }
    public void m_5616_(float yHeadRot) {}
    public void m_5618_(float yBodyRot) {}
    public Direction m_6350_() { return Direction.m_122364_(yRot); }
    public Vec3 m_20154_() { return m_20171_(xRot, yRot); }
    protected final Vec3 m_20171_(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F);
        float g = -yRot * ((float) Math.PI / 180F);
        float h = (float) Math.cos(g);
        float i = (float) Math.sin(g);
        float j = (float) Math.cos(f);
        float k = (float) Math.sin(f);
        return new Vec3(i * j, -k, h * j);
    }

    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public AABB m_20191_() {
        double w = dimensions.f_20377_ / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + dimensions.f_20378_, m_20189_() + w);
    }
    public double m_20280_(Entity other) { return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_()); }
    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20238_(Vec3 pos) { return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    public void m_20124_(Pose pose) { this.dimensions = m_6972_(pose); }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean m_20067_() { return silent; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_6097_() { return true; }
    public boolean m_20363_(Entity other) { return false; }
    /**
     * Only links this entity to the vehicle, unlike the game: no check for riding loops, no
     * dismount from a previous vehicle, and the vehicle gets no passenger entry.
     */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this || vehicle == this.vehicle || (!force && (!m_7341_(vehicle) || !vehicle.m_7310_(this)))) return false;
        this.vehicle = vehicle;
        return true;
    }
    protected boolean m_7341_(Entity vehicle) { return true; }
    protected boolean m_7310_(Entity passenger) { return true; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_6123_(Player player) {}
    public InteractionResult m_7111_(Player player, Vec3 hitPos, InteractionHand hand) { return InteractionResult.PASS; }

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public ItemEntity m_19983_(ItemStack stack) { return m_20000_(stack, 0.0F); }
    public ItemEntity m_20000_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        item.m_32010_(10);
        level.m_7967_(item);
        return item;
    }

    public Component m_7755_() { return customName != null ? customName : m_6095_().m_20676_(); }
    /**
     * Returns the plain name, where the game's version adds team formatting and a hover event.
     */
    public Component m_5446_() { return m_7755_(); }
    public boolean m_8077_() { return customName != null; }

    /**
     * Writes a flat layout of its own (PosX, MotionX, Yaw, plain-text CustomName), not the game's
     * Pos, Motion and Rotation lists and JSON name, so tags from one cannot be read by the other.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", m_20185_());
        tag.m_128347_("PosY", m_20186_());
        tag.m_128347_("PosZ", m_20189_());
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128362_("UUID", f_19820_);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Silent", silent);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        ListTag list = new ListTag();
        for (String t : tags) list.add(StringTag.m_129297_(t));
        tag.m_128365_("Tags", list);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        if (tag.m_128403_("UUID")) f_19820_ = tag.m_128342_("UUID");
        noGravity = tag.m_128471_("NoGravity");
        silent = tag.m_128471_("Silent");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        tags.clear();
        ListTag list = tag.m_128437_("Tags", 8);
        for (int i = 0; i < list.size(); i++) tags.add(list.m_128778_(i));
        m_7378_(tag);
    }

    public int m_8088_() { return 0; }
    public boolean m_20310_(int level) { return m_8088_() >= level; }
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), new Vec2(xRot, yRot), level instanceof ServerLevel sl ? sl : null,
                m_8088_(), m_7755_().getString(), m_5446_(), m_20194_(), this);
    }

    @Override public void m_213846_(Component message) {}
    @Override public boolean m_6999_() { return false; }
    @Override public boolean m_7028_() { return false; }
    @Override public boolean m_6102_() { return true; }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + EntityType.m_20613_(type) + " id=" + id + " at " + m_20185_() + "," + m_20186_() + "," + m_20189_() + "]";
    }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false);

        /**
         * The destroy and save flags are ignored and not stored, unlike the game's enum, which
         * keeps them for its shouldDestroy and shouldSave checks.
         */
        RemovalReason(boolean destroy, boolean save) {
        }
    }
}
