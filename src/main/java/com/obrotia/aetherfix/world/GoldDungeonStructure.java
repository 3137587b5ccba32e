/*
 * Places one GoldIsland piece per accepted chunk, with its height taken from the surface and a
 * random roll. The only rejection is the heightmap check in createGenerator; generatePieces does
 * all the placement.
 */
package com.obrotia.aetherfix.world;

import com.obrotia.aetherfix.world.piece.GoldIsland;

import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.StructureFeature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGeneratorSupplier;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

/**
 * 金地牢群岛 structure feature：在区块处放置一个 {@link GoldIsland} 片段，
 * 高度取地表下方与随机高度中较高者。
 */
public class GoldDungeonStructure extends StructureFeature<NoneFeatureConfiguration> {

    public GoldDungeonStructure() {
        super(NoneFeatureConfiguration.f_67815_, GoldDungeonStructure::createGenerator);
    }

    @Override
    public GenerationStep.Decoration m_67095_() {
        return GenerationStep.Decoration.SURFACE_STRUCTURES;
    }

    private static Optional<PieceGenerator<NoneFeatureConfiguration>> createGenerator(
            PieceGeneratorSupplier.Context<NoneFeatureConfiguration> context) {

        if (!context.m_197380_(Heightmap.Types.WORLD_SURFACE_WG)) {
            return Optional.empty();
        }
        return Optional.of(GoldDungeonStructure::generatePieces);
    }

    private static void generatePieces(StructurePiecesBuilder builder,
                                       PieceGenerator.Context<NoneFeatureConfiguration> context) {
        ChunkPos chunkPos = context.f_192705_();
        StructureManager manager = context.f_192704_();
        Random random = context.f_192708_();

        int surfaceY = context.f_192703_().m_142647_(
                chunkPos.m_45604_(), chunkPos.m_45605_(),
                Heightmap.Types.WORLD_SURFACE_WG, context.f_192707_());

        // Example: with the surface at 80 the base is 78. A roll of 50 gives 35 + 50 = 85, which
        // wins, while a roll of 10 gives 45 and the base of 78 is kept.
        int belowTerrain = 2;

        int minY = 35;
        int rangeY = 70;
        int baseHeight = surfaceY - belowTerrain;
        // nextInt(70) yields 0 to 69, so the random height spans 35 to 104. The island never sits
        // lower than two blocks under the surface but may float well above it.
        int height = Math.max(baseHeight, minY + random.nextInt(rangeY));

        BlockPos elevatedPos = new BlockPos(chunkPos.m_45604_(), height, chunkPos.m_45605_());
        // Rotation is fixed at NONE and the name passed is always island, so every placement uses
        // the same orientation.
        GoldIsland island = new GoldIsland(manager, "island", elevatedPos, Rotation.NONE);

        builder.m_142679_(island);
    }
}
