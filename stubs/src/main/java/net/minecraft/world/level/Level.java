// Stand-in for Minecraft 1.18.2's Level: blocks, containers, entities and loaded chunks in memory.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class Level implements LevelHeightAccessor {
    public final Random f_46441_ = new Random();
    public final List<Entity> entities = new ArrayList<>();
    public long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Object> blockEntities = new HashMap<>();
    private final Set<ChunkPos> loadedChunks = new HashSet<>();

    public Random m_5822_() { return f_46441_; }

    public long m_46467_() { return gameTime; }

    /**
     * Fixed at 0 to 256 here; in Minecraft the build limits come from the level's dimension type.
     */
    @Override
    public int m_141937_() { return 0; }

    @Override
    public int m_151558_() { return 256; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /** A chest gets a container block entity; any other block drops the one that was there. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and the result is always true here, unlike Minecraft, which returns
        // false for a position outside the build height or an unchanged state.
        BlockPos at = pos.m_7949_();
        if (state.m_60795_()) blocks.remove(at); else blocks.put(at, state);
        if (state.block() == Blocks.f_50087_) blockEntities.put(at, new RandomizableContainerBlockEntity());
        else blockEntities.remove(at);
        return true;
    }

    /** Host side: sets every block of the box, as terrain generation would. */
    public void fill(BoundingBox box, BlockState state) {
        for (int x = box.m_162395_(); x <= box.m_162399_(); x++)
            for (int y = box.m_162396_(); y <= box.m_162400_(); y++)
                for (int z = box.m_162398_(); z <= box.m_162401_(); z++) m_7731_(new BlockPos(x, y, z), state, 2);
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    public Object getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void loadChunk(ChunkPos chunk) { loadedChunks.add(chunk); }

    public boolean m_46749_(BlockPos pos) {
        return loadedChunks.contains(new ChunkPos(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }
}
