// Stand-in for Minecraft 1.18.2's ListTag: values of one tag type.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Object> {
    final int type;

    public ListTag(int type) { this.type = type; }

    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    public int m_128763_(int i) { return i < size() && get(i) instanceof Integer n ? n : 0; }
}
