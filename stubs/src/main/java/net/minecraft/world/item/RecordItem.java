// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final int f_43032_;
    private final SoundEvent f_43033_;
    private final int f_43034_;

    public RecordItem(int comparatorOutput, SoundEvent sound, Item.Properties properties, int lengthInSeconds) {
        super(properties);
        this.f_43032_ = comparatorOutput;
        this.f_43033_ = sound;
        this.f_43034_ = lengthInSeconds * 20;
    }

    public int m_43049_() { return f_43032_; }
    public SoundEvent m_43051_() { return f_43033_; }
    public int m_43036_() { return f_43034_; }
}
