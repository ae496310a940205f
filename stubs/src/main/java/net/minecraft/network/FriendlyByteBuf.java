// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.SwappedByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

// Delegates every ByteBuf call (content and indexes) to the source: swapping a little-endian view back gives big-endian.
public class FriendlyByteBuf extends SwappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source.order(ByteOrder.LITTLE_ENDIAN));
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) != 0);
        return value;
    }

    public FriendlyByteBuf m_130070_(String s) { return writeUtf(s, 32767); }

    private FriendlyByteBuf writeUtf(String s, int maxLength) {
        // This throws a plain RuntimeException and checks only the character count, where
        // Minecraft throws EncoderException and also caps the encoded bytes at three per allowed
        // character.
        if (s.length() > maxLength) throw new RuntimeException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String m_130277_() { return readUtf(32767); }

    private String readUtf(int maxLength) {
        // Failures throw RuntimeException here, where Minecraft throws DecoderException.
        int len = m_130242_();
        if (len > maxLength * 3) throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + maxLength * 3 + ")");
        if (len < 0) throw new RuntimeException("The received encoded string buffer length is less than zero! Weird string!");
        byte[] bytes = new byte[len];
        readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new RuntimeException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public FriendlyByteBuf m_130077_(UUID id) {
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            NbtIo.writeNamed(tag, new ByteBufOutputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /**
     * Reads with no size limit and throws IllegalStateException or UncheckedIOException, where
     * Minecraft caps input at 2097152 bytes and wraps failures in EncoderException.
     */
    public CompoundTag m_130260_() {
        try {
            Tag tag = NbtIo.readNamed(new ByteBufInputStream(this));
            if (tag != null && !(tag instanceof CompoundTag)) throw new IllegalStateException("Not a compound tag: " + tag);
            return (CompoundTag) tag;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }
}
