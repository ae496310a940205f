// Stand-in for Minecraft 1.20.1 (host): hands out vertex consumers that draw nothing; BufferSource records the render types asked for.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public final List<RenderType> requested = new ArrayList<>();
        private final VertexConsumer consumer = new VertexConsumer() {};

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            requested.add(renderType);
            return consumer;
        }
    }
}
