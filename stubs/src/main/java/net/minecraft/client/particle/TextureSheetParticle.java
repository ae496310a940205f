// Stand-in for Minecraft 1.20.1 (host): a particle showing one sprite of a sprite set; nothing is drawn.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    protected void m_108337_(TextureAtlasSprite sprite) { this.f_108321_ = sprite; }

    public TextureAtlasSprite hostSprite() { return f_108321_; }
}
