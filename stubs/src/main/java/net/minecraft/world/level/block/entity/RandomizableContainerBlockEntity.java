// Stand-in for Minecraft 1.18.2's RandomizableContainerBlockEntity: a container that will roll a loot table.
package net.minecraft.world.level.block.entity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ServerLevelAccessor;

public class RandomizableContainerBlockEntity {
    public ResourceLocation lootTable;

    /** Sets the loot table of the container at pos, if there is one. */
    public static void m_59620_(ServerLevelAccessor level, Random random, BlockPos pos, ResourceLocation table) {
        if (level.m_6018_().getBlockEntity(pos) instanceof RandomizableContainerBlockEntity container) {
            container.lootTable = table;
        }
    }
}
