// Stand-in for Minecraft 1.18.2's PoolElementStructurePiece: a placed jigsaw element, named in its text form.
package net.minecraft.world.level.levelgen.structure;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

public class PoolElementStructurePiece extends StructurePiece {
    private final String element;

    public PoolElementStructurePiece(StructureManager manager, String element, BlockPos position, int groundLevelDelta,
            Rotation rotation, BoundingBox box) {
        super(null, 0, box);
        this.element = element;
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
    }

    /** The element's own blocks are the host's data, which this stand-in does not hold. */
    @Override
    public void m_183269_(WorldGenLevel level, StructureFeatureManager manager, ChunkGenerator generator, Random random,
            BoundingBox area, ChunkPos chunk, BlockPos pos) {
    }

    @Override
    public String toString() { return "PoolElementStructurePiece[" + element + "]"; }
}
