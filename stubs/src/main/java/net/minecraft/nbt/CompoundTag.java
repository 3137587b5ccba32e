// Stand-in for Minecraft 1.18.2's CompoundTag: named values, read back with the type's default when absent.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /** Host side: sets a value read from NBT or written by the host. */
    public void put(String key, Object value) { tags.put(key, value); }

    public void m_128359_(String key, String value) { put(key, value); }
    public void m_128405_(String key, int value) { put(key, value); }
    public void m_128356_(String key, long value) { put(key, value); }
    public void m_128379_(String key, boolean value) { put(key, (byte) (value ? 1 : 0)); }
    public void m_128385_(String key, int[] value) { put(key, value); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public int m_128451_(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return tags.get(key) instanceof Number n ? n.longValue() : 0L; }
    public boolean m_128471_(String key) { return m_128451_(key) != 0; }
    public int[] getIntArray(String key) { return tags.get(key) instanceof int[] a ? a : new int[0]; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The list under key when its elements are of the given tag type, else an empty list. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && l.type == type ? l : new ListTag(type);
    }
}
