// Stand-in for Minecraft 1.18.2's PieceGenerator.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.Random;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

/**
 * Fills a builder with pieces, using the context's config, manager and random.
 */
@FunctionalInterface
public interface PieceGenerator<C extends FeatureConfiguration> {
    void m_197325_(StructurePiecesBuilder builder, Context<C> context);

    record Context<C extends FeatureConfiguration>(C config, ChunkGenerator f_192703_, StructureManager f_192704_,
            ChunkPos f_192705_, LevelHeightAccessor f_192707_, Random f_192708_) {}
}
