// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NbtIo {
    private NbtIo() {}

    public static void writeNamed(Tag tag, DataOutput out) throws IOException {
        out.writeByte(tag == null ? 0 : tag.m_7060_());
        if (tag == null) return;
        out.writeUTF("");
        writePayload(tag, out);
    }

    /** readCompressed: a gzip-compressed named compound, as structure template files are stored. */
    public static CompoundTag m_128939_(java.io.InputStream in) throws IOException {
        // A root that is not a compound throws ClassCastException here and an end tag gives null,
        // where Minecraft throws IOException for both; Minecraft also closes the stream, which
        // this method leaves open.
        return (CompoundTag) readNamed(new java.io.DataInputStream(new java.io.BufferedInputStream(new java.util.zip.GZIPInputStream(in))));
    }

    public static Tag readNamed(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type == 0) return null;
        in.readUTF();
        return readPayload(type, in, 0);
    }

    static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof ByteTag t) out.writeByte(t.m_7063_());
        else if (tag instanceof ShortTag t) out.writeShort(t.m_7053_());
        else if (tag instanceof IntTag t) out.writeInt(t.m_7047_());
        else if (tag instanceof LongTag t) out.writeLong(t.m_7046_());
        else if (tag instanceof FloatTag t) out.writeFloat(t.m_7057_());
        else if (tag instanceof DoubleTag t) out.writeDouble(t.m_7061_());
        else if (tag instanceof StringTag t) out.writeUTF(t.m_7916_());
        else if (tag instanceof IntArrayTag t) {
            out.writeInt(t.m_128648_().length);
            for (int v : t.m_128648_()) out.writeInt(v);
        } else if (tag instanceof ListTag t) {
            out.writeByte(t.m_7264_());
            out.writeInt(t.size());
            for (Tag e : t) writePayload(e, out);
        } else if (tag instanceof CompoundTag t) {
            for (String key : t.m_128431_()) {
                Tag e = t.m_128423_(key);
                out.writeByte(e.m_7060_());
                out.writeUTF(key);
                writePayload(e, out);
            }
            out.writeByte(0);
        } else {
            // Byte array and long array tags reach this branch, though Minecraft writes them.
            throw new IOException("Cannot write tag " + tag);
        }
    }

    static Tag readPayload(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        switch (type) {
            case 1: return ByteTag.m_128266_(in.readByte());
            case 2: return ShortTag.m_129258_(in.readShort());
            case 3: return IntTag.m_128679_(in.readInt());
            case 4: return LongTag.m_128882_(in.readLong());
            case 5: return FloatTag.m_128566_(in.readFloat());
            case 6: return DoubleTag.m_128500_(in.readDouble());
            case 8: return StringTag.m_129297_(in.readUTF());
            case 11: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayTag(a);
            }
            case 9: {
                byte elementType = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(readPayload(elementType, in, depth + 1));
                return list;
            }
            case 10: {
                CompoundTag c = new CompoundTag();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    c.m_128365_(key, readPayload(t, in, depth + 1));
                }
                return c;
            }
            // Byte arrays (7) and long arrays (12) also land here, though Minecraft reads them.
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
