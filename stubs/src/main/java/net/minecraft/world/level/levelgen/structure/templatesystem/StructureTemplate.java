// Stand-in for Minecraft 1.18.2's StructureTemplate: the template's NBT (size, palette, blocks).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

/**
 * Holds raw NBT and reads the size from it on every call.
 */
public class StructureTemplate {
    public final CompoundTag tag;

    public StructureTemplate() { this(new CompoundTag()); }

    public StructureTemplate(CompoundTag tag) { this.tag = tag; }

    public BlockPos m_163801_() {
        ListTag size = tag.m_128437_("size", 3);
        return new BlockPos(size.m_128763_(0), size.m_128763_(1), size.m_128763_(2));
    }
}
