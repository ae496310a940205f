// Stand-in for Minecraft 1.20.1 (host): render types are value objects (factory name + texture); nothing is drawn.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType CUTOUT = new RenderType("m_110463_", null);

    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110463_() { return CUTOUT; }
    public static RenderType m_110452_(ResourceLocation texture) { return new RenderType("m_110452_", texture); }
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("m_110458_", texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("m_110473_", texture); }
    public static RenderType m_110488_(ResourceLocation texture) { return new RenderType("m_110488_", texture); }
    public static RenderType m_234338_(ResourceLocation texture) { return new RenderType("m_234338_", texture); }

    public ResourceLocation texture() { return texture; }

    /**
     * Value equality by factory name and texture exists only in this stub; Minecraft's render
     * types define no equals, so they compare by identity.
     */
    @Override public boolean equals(Object o) {
        return o instanceof RenderType r && r.name.equals(name) && Objects.equals(r.texture, texture);
    }
    @Override public int hashCode() { return Objects.hash(name, texture); }
    @Override public String toString() { return "RenderType[" + name + (texture == null ? "" : ", " + texture) + "]"; }
}
