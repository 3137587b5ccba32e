// Stand-in for Minecraft 1.18.2's ChunkGenerator: reads the terrain from the blocks the host placed in a level.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkGenerator {
    private final Level level;

    public ChunkGenerator(Level level) { this.level = level; }

    /** One above the column's top solid block; the minimum build height over an empty column. */
    public int m_142647_(int x, int z, Heightmap.Types type, LevelHeightAccessor heights) {
        for (int y = heights.m_151558_() - 1; y >= heights.m_141937_(); y--) {
            if (!level.m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        }
        return heights.m_141937_();
    }

    public NoiseColumn m_141914_(int x, int z, LevelHeightAccessor heights) {
        BlockState[] column = new BlockState[heights.m_151558_() - heights.m_141937_()];
        for (int i = 0; i < column.length; i++) {
            column[i] = level.m_8055_(new BlockPos(x, heights.m_141937_() + i, z));
        }
        return new NoiseColumn(heights.m_141937_(), column);
    }
}
