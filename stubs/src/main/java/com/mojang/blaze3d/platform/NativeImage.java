// Stand-in for Minecraft 1.20.1 (host): reads the size of a PNG image, only the members this mod calls.
package com.mojang.blaze3d.platform;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NativeImage implements AutoCloseable {
    private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
    private final int width;
    private final int height;

    public NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reads only the signature and IHDR size; Minecraft decodes the whole image into native
     * memory.
     */
    public static NativeImage m_85058_(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        if (in.readLong() != PNG_SIGNATURE) throw new IOException("Bad PNG Signature");
        in.readInt();
        if (in.readInt() != 0x49484452) throw new IOException("PNG has no IHDR chunk");
        int w = in.readInt();
        int h = in.readInt();
        if (w <= 0 || h <= 0) throw new IOException("Bad PNG size " + w + "x" + h);
        return new NativeImage(w, h);
    }

    public int m_84982_() { return width; }
    public int m_85084_() { return height; }

    @Override public void close() {}
}
