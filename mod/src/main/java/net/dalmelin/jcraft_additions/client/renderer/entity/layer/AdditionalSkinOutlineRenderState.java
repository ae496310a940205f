/*
 * Holds a per-thread flag that marks when an outline pass is being re-rendered, plus a name test
 * that picks out outline bones by the jca_outline_ prefix. The layers set the flag around their
 * re-render and reset it to false afterwards.
 */
package net.dalmelin.jcraft_additions.client.renderer.entity.layer;

import mod.azure.azurelib.model.AzBone;

public final class AdditionalSkinOutlineRenderState {
    /**
     * Starts false on every thread, and ThreadLocal keeps one thread's pass state hidden from the
     * others.
     */
    private static final ThreadLocal<Boolean> RENDERING_OUTLINE_PASS = ThreadLocal.withInitial(() -> false);
    private static final String OUTLINE_BONE_PREFIX = "jca_outline_";

    private AdditionalSkinOutlineRenderState() {}

    public static boolean isRenderingOutlinePass() {
        return RENDERING_OUTLINE_PASS.get();
    }

    public static void setRenderingOutlinePass(boolean renderingOutlinePass) {
        RENDERING_OUTLINE_PASS.set(renderingOutlinePass);
    }

    public static boolean isOutlineBone(AzBone bone) {
        return bone.getName().startsWith(OUTLINE_BONE_PREFIX);
    }
}
