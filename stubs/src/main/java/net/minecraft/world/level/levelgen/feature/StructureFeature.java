// Stand-in for Minecraft 1.18.2's StructureFeature: generates its pieces for a chunk of a host level.
package net.minecraft.world.level.levelgen.feature;

import java.util.List;
import java.util.Optional;
import java.util.Random;

import com.mojang.serialization.Codec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGeneratorSupplier;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

/**
 * Builds one chunk's pieces and post-processes each piece over the chunk's full-height column. One
 * Random seeded from seed is shared by generation and placement. The codec is not kept here, while
 * the game's class builds its configured codec from it.
 */
public class StructureFeature<C extends FeatureConfiguration> {
    private final PieceGeneratorSupplier<C> pieceGenerator;

    public StructureFeature(Codec<C> codec, PieceGeneratorSupplier<C> pieceGenerator) {
        this.pieceGenerator = pieceGenerator;
    }

    public GenerationStep.Decoration m_67095_() { return GenerationStep.Decoration.SURFACE_STRUCTURES; }

    /** Host side: the pieces of a start at this chunk, each post-processed over the chunk's column. */
    public List<StructurePiece> generate(ServerLevel level, ChunkPos chunk, C config, long seed) {
        ChunkGenerator generator = level.m_7726_().m_8481_();
        StructureManager manager = new StructureManager();
        Optional<PieceGenerator<C>> pieces = pieceGenerator.createGenerator(
                new PieceGeneratorSupplier.Context<>(generator, chunk, config, level));
        if (pieces.isEmpty()) return List.of();
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        Random random = new Random(seed);
        pieces.get().m_197325_(builder, new PieceGenerator.Context<>(config, generator, manager, chunk, level, random));
        List<StructurePiece> built = builder.m_192780_().f_192741_();
        BoundingBox column = new BoundingBox(chunk.m_45604_(), level.m_141937_(), chunk.m_45605_(),
                chunk.m_45608_(), level.m_151558_() - 1, chunk.m_45609_());
        built.forEach(piece -> piece.place(level, column, random));
        return built;
    }
}
