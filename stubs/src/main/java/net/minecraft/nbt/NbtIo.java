// Stand-in for Minecraft 1.18.2's NbtIo: reads gzip-compressed NBT in its real binary format.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class NbtIo {
    public static CompoundTag m_128939_(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)));
        if (in.readByte() != 10) throw new IOException("Root tag must be a compound");
        in.readUTF();
        return (CompoundTag) read(in, 10);
    }

    /**
     * Nesting has no depth limit in this stub, unlike Minecraft, which fails on a compound or list
     * nested deeper than 512.
     */
    private static Object read(DataInputStream in, int type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 7: byte[] bytes = new byte[in.readInt()]; in.readFully(bytes); return bytes;
            case 8: return in.readUTF();
            case 9:
                ListTag list = new ListTag(in.readByte());
                for (int n = in.readInt(); n > 0; n--) list.add(read(in, list.type));
                return list;
            case 10:
                CompoundTag tag = new CompoundTag();
                for (int t; (t = in.readByte()) != 0; ) tag.put(in.readUTF(), read(in, t));
                return tag;
            case 11: int[] ints = new int[in.readInt()]; for (int i = 0; i < ints.length; i++) ints[i] = in.readInt(); return ints;
            case 12: long[] longs = new long[in.readInt()]; for (int i = 0; i < longs.length; i++) longs[i] = in.readLong(); return longs;
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
