// Stand-in for Minecraft 1.18.2's PieceGeneratorSupplier.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.Optional;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

@FunctionalInterface
public interface PieceGeneratorSupplier<C extends FeatureConfiguration> {
    Optional<PieceGenerator<C>> createGenerator(Context<C> context);

    record Context<C extends FeatureConfiguration>(ChunkGenerator f_197352_, ChunkPos f_197355_, C config,
            LevelHeightAccessor f_197357_) {
        /** The stand-in world has a single biome, where every structure may stand. */
        public boolean m_197380_(Heightmap.Types type) { return true; }
    }
}
