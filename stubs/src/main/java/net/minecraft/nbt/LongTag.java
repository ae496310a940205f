// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) {
        this.data = data;
    }

    public static LongTag m_128882_(long data) { return new LongTag(data); }

    @Override public byte m_7060_() { return 4; }
    @Override public Number m_8103_() { return data; }
}
