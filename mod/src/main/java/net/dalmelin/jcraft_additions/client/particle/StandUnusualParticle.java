/*
 * Builds one particle whose behaviour comes from a StandUnusualEffect; Provider holds a sprite set
 * and an effect and hands both to every particle it creates. The constructor fills the inherited
 * fields from the effect and the client config, colours MUSIC_NOTES from a fixed palette, then
 * picks a first sprite through updateSprite. Each m_5989_ call copies f_107231_ into f_107204_ and
 * adds rollSpeed, damps x and z speed, and sets f_107230_ to 1 minus f_107224_ over f_107225_. For
 * progressive effects it also advances the sprite frame.
 */
package net.dalmelin.jcraft_additions.client.particle;

import net.dalmelin.jcraft_additions.common.config.JCraftAdditionsClientConfig;
import net.dalmelin.jcraft_additions.common.unusual.StandUnusualEffect;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public final class StandUnusualParticle extends TextureSheetParticle {
    /**
     * Seven RGB triples with components between 0 and 1; only MUSIC_NOTES particles read them.
     */
    private static final float[][] MUSIC_NOTE_COLORS = {
            {1.0F, 0.25F, 0.25F},
            {1.0F, 0.68F, 0.18F},
            {1.0F, 0.94F, 0.30F},
            {0.35F, 1.0F, 0.35F},
            {0.30F, 0.82F, 1.0F},
            {0.55F, 0.42F, 1.0F},
            {1.0F, 0.38F, 0.92F},
    };

    private final SpriteSet spriteSet;
    private final StandUnusualEffect effect;
    /**
     * Zero when the effect disallows rotation; otherwise (m_188501_() - 0.5) * 0.035, so a draw of
     * 0.8 adds 0.0105 to f_107231_ on each m_5989_ call.
     */
    private final float rollSpeed;

    protected StandUnusualParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet, StandUnusualEffect effect) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.spriteSet = spriteSet;
        this.effect = effect;
        if (effect.allowsParticleRotation()) {
            // Scaling by 6.2831855F (2π) spreads the start value over a full turn.
            this.f_107231_ = this.f_107223_.m_188501_() * 6.2831855F;
            this.rollSpeed = (this.f_107223_.m_188501_() - 0.5F) * 0.035F;
        } else {
            this.f_107231_ = 0.0F;
            this.rollSpeed = 0.0F;
        }
        this.f_107204_ = this.f_107231_;
        // Progressive effects get exactly frame ticks times frame count, e.g.
        // progressiveFrameTicks 4 and progressiveFrameCount 6 give 24; others get 42 plus
        // m_188503_(10).
        this.f_107225_ = effect.progressiveParticleAnimation()
                ? effect.progressiveFrameTicks() * effect.progressiveFrameCount()
                : 42 + this.f_107223_.m_188503_(10);
        // The feet-origin option adds 30. For progressive effects, updateSprite then holds the
        // last frame for those extra 30, since the frame index is clamped to count - 1.
        if (JCraftAdditionsClientConfig.unusualParticleFeetOrigin())
            this.f_107225_ += 30;
        // Base 0.22 plus 0.06 times m_188501_(), then multiplied by particleScale; e.g. 0.25 with
        // scale 2.0 gives 0.5.
        this.f_107663_ = (0.22F + this.f_107223_.m_188501_() * 0.06F) * effect.particleScale();
        if (effect == StandUnusualEffect.MUSIC_NOTES) {
            float[] color = MUSIC_NOTE_COLORS[this.f_107223_.m_188503_(MUSIC_NOTE_COLORS.length)];
            this.m_107253_(color[0], color[1], color[2]);
        }
        this.f_107230_ = 1.0F;
        this.f_107226_ = 0.0F;
        this.f_107215_ = xSpeed;
        // Vertical speed is floored at 0.035, so a zero or negative ySpeed still yields a positive
        // value.
        this.f_107216_ = Math.max(0.035, ySpeed);
        this.f_107217_ = zSpeed;
        this.updateSprite();
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += this.rollSpeed;
        // x and z speed lose 6% per call, so after 10 calls about 54% remains (0.94^10 ≈ 0.54).
        this.f_107215_ *= 0.94;
        this.f_107217_ *= 0.94;
        // Falls linearly from 1 at f_107224_ 0 to 0 when f_107224_ reaches f_107225_; e.g. 21 of
        // 42 gives 0.5.
        this.f_107230_ = 1.0F - ((float) this.f_107224_ / (float) this.f_107225_);
        if (effect.progressiveParticleAnimation()) {
            this.updateSprite();
        }
    }

    private void updateSprite() {
        if (effect.progressiveParticleAnimation()) {
            // Integer division of f_107224_ by progressiveFrameTicks, clamped to 0..count-1. With
            // ticks 4 and count 6, f_107224_ 10 gives frame 2, and anything past 23 stays at frame
            // 5.
            int frame = Math.min(effect.progressiveFrameCount() - 1, Math.max(0, this.f_107224_ / effect.progressiveFrameTicks()));
            this.m_108337_(this.spriteSet.m_5819_(frame, effect.progressiveFrameCount() - 1));
            return;
        }
        // Non-progressive effects pick a sprite once here and keep it, since m_5989_ calls
        // updateSprite only for progressive effects.
        this.m_108337_(this.spriteSet.m_213979_(this.f_107223_));
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    protected int m_6355_(float partialTick) {
        // The same packed light is returned whatever partialTick or the surroundings are.
        return 15728880;
    }

    /**
     * Each provider creates particles only for the effect it was built with.
     */
    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;
        private final StandUnusualEffect effect;

        public Provider(SpriteSet spriteSet, StandUnusualEffect effect) {
            this.spriteSet = spriteSet;
            this.effect = effect;
        }

        @Override
        public Particle m_6966_(SimpleParticleType particleType, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new StandUnusualParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet, this.effect);
        }
    }
}
