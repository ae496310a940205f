// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.phys;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }
    public AABB m_82400_(double v) { return m_82377_(v, v, v); }
    public AABB m_82369_(Vec3 v) { return m_82363_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public AABB m_82363_(double x, double y, double z) {
        double a = f_82288_, b = f_82289_, c = f_82290_, d = f_82291_, e = f_82292_, f = f_82293_;
        if (x < 0) a += x; else d += x;
        if (y < 0) b += y; else e += y;
        if (z < 0) c += z; else f += z;
        return new AABB(a, b, c, d, e, f);
    }
    public boolean m_82381_(AABB o) { return m_82314_(o.f_82288_, o.f_82289_, o.f_82290_, o.f_82291_, o.f_82292_, o.f_82293_); }
    public boolean m_82314_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return f_82288_ < x2 && f_82291_ > x1 && f_82289_ < y2 && f_82292_ > y1 && f_82290_ < z2 && f_82293_ > z1;
    }

    @Override public boolean equals(Object o) {
        // Compares each bound with ==, so here 0.0 equals −0.0 and a NaN bound equals nothing,
        // unlike Minecraft, which uses Double.compare.
        return o instanceof AABB b && b.f_82288_ == f_82288_ && b.f_82289_ == f_82289_ && b.f_82290_ == f_82290_
                && b.f_82291_ == f_82291_ && b.f_82292_ == f_82292_ && b.f_82293_ == f_82293_;
    }
    @Override public int hashCode() { return java.util.Objects.hash(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_); }
    @Override public String toString() { return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]"; }
}
