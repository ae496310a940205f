package net.dalmelin.jcraft_additions.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Short-lived trail left behind a Tusk nail. It stays where it was spawned apart from the given
 * speed, shrinks and fades out, and steps through the sprite set over its lifetime.
 */
public final class NailTrailParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;
    private final float startSize;

    protected NailTrailParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.spriteSet = spriteSet;
        // 8 to 11 ticks, so a trail drawn every tick overlaps for about half a second.
        this.f_107225_ = 8 + this.f_107223_.m_188503_(4);
        this.f_107663_ = 0.12F + this.f_107223_.m_188501_() * 0.04F;
        this.startSize = this.f_107663_;
        this.f_107230_ = 1.0F;
        this.f_107226_ = 0.0F;
        // The speeds are used as given: the trail behind a flying nail spawns with 0 and does not
        // drift, the launch burst spreads slightly.
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
        this.updateSprite();
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.f_107215_ *= 0.85;
        this.f_107216_ *= 0.85;
        this.f_107217_ *= 0.85;
        // Alpha falls linearly from full to 0 over the lifetime; size falls with it, to no less
        // than a fifth of the start size.
        float life = 1.0F - ((float) this.f_107224_ / (float) this.f_107225_);
        this.f_107230_ = life;
        this.f_107663_ = this.startSize * Math.max(0.2F, life);
        this.updateSprite();
    }

    private void updateSprite() {
        this.m_108337_(this.spriteSet.m_5819_(Math.min(this.f_107224_, this.f_107225_), this.f_107225_));
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    protected int m_6355_(float partialTick) {
        return 15728880;
    }

    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType particleType, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new NailTrailParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }
}
