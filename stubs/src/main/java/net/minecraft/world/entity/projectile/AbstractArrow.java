// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    protected boolean f_36703_;
    protected int f_36704_;
    public int f_36706_;
    private double baseDamage = 2.0;
    private SoundEvent soundEvent = SoundEvents.f_11685_;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    public void m_36740_(SoundEvent sound) { soundEvent = sound; }
    public void m_36781_(double damage) { baseDamage = damage; }

    protected abstract ItemStack m_7941_();

    /**
     * Much simpler than the game: no water drag, rotation, critical or piercing handling, and a
     * grounded arrow never despawns, where the game removes it after 1200 ticks.
     */
    @Override public void m_8119_() {
        super.m_8119_();
        if (f_36703_) {
            f_36704_++;
            if (f_36706_ > 0) f_36706_--;
            return;
        }
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 to = from.m_82549_(motion);
        Level level = m_9236_();
        BlockHitResult blockHit = null;
        // Block hits come from sampled points, not the game's shape tracing: speed 3 gives 12
        // samples, and the first non-air sample counts as a top-face hit.
        int steps = Math.max(1, (int) Math.ceil(motion.m_82553_() * 4.0));
        for (int i = 1; i <= steps && !f_19794_; i++) {
            Vec3 p = from.m_165921_(to, (double) i / steps);
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (!level.m_8055_(pos).m_60795_()) {
                to = p;
                blockHit = new BlockHitResult(p, Direction.UP, pos, false);
                break;
            }
        }
        EntityHitResult entityHit = findHitEntity(from, to);
        if (entityHit != null) m_6532_(entityHit);
        else if (blockHit != null) m_6532_(blockHit);
        if (m_213877_()) return;
        if (!f_36703_) {
            Vec3 nm = m_20184_();
            m_6034_(m_20185_() + nm.f_82479_, m_20186_() + nm.f_82480_, m_20189_() + nm.f_82481_);
            nm = nm.m_82490_(0.99);
            if (!m_20068_()) nm = nm.m_82520_(0.0, -0.05, 0.0);
            m_20256_(nm);
        }
    }

    protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        AABB box = m_20191_().m_82369_(to.m_82546_(from)).m_82400_(1.0);
        List<Entity> hits = m_9236_().m_6249_(this, box, this::m_5603_);
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : hits) {
            if (!e.m_20191_().m_82400_(0.3).m_82381_(box)) continue;
            double d = from.m_82557_(e.m_20182_());
            if (d < bestDist) { bestDist = d; best = e; }
        }
        return best == null ? null : new EntityHitResult(best);
    }

    @Override protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // No critical bonus, knockback or fire here, unlike the game: damage is ceil(speed times
        // base), so speed 3 with base 2 gives 6.
        float damage = (float) Math.ceil(Math.max(baseDamage * m_20184_().m_82553_(), 0.0));
        Entity owner = m_19749_();
        DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
        if (target.m_6469_(source, damage)) {
            m_5496_(soundEvent, 1.0F, 1.2F);
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
        }
    }

    @Override protected void m_8060_(BlockHitResult result) {
        Vec3 loc = result.m_82450_();
        m_6034_(loc.f_82479_, loc.f_82480_, loc.f_82481_);
        m_20256_(Vec3.f_82478_);
        f_36703_ = true;
        f_36706_ = 7;
        m_5496_(soundEvent, 1.0F, 1.2F);
    }

    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || (!f_36703_ && !f_19794_) || f_36706_ > 0) return;
        if (m_142470_(player)) m_146870_();
    }

    protected boolean m_142470_(Player player) {
        return switch (f_36705_) {
            case ALLOWED -> player.m_150109_().m_36054_(m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            default -> false;
        };
    }

    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128376_("life", (short) f_36704_);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128344_("pickup", (byte) f_36705_.ordinal());
        tag.m_128347_("damage", baseDamage);
    }

    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36704_ = tag.m_128448_("life");
        f_36703_ = tag.m_128471_("inGround");
        f_36705_ = Pickup.m_36808_(tag.m_128445_("pickup"));
        if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage");
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY;

        public static Pickup m_36808_(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) ordinal = 0;
            return values()[ordinal];
        }
    }
}
