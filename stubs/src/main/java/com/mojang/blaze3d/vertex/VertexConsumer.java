// Stand-in for Minecraft 1.20.1 (host): nothing is drawn, only the members this mod calls.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
