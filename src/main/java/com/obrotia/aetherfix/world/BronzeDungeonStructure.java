/*
 * Decides where a bronze dungeon may start and records its boss room for later spawning.
 * createGenerator rejects a chunk that fails the heightmap check, has no surface above the level
 * minimum, shows no solid block at any corner, or whose island is thinner than DUNGEON_DEPTH plus
 * MIN_ISLAND_MARGIN. An accepted chunk gets a jigsaw start DUNGEON_DEPTH blocks below the surface,
 * and that generator is wrapped so that boss-room pieces are queued with BronzeBossSpawner.
 */
package com.obrotia.aetherfix.world;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.StructureFeature;
import net.minecraft.world.level.levelgen.feature.configurations.JigsawConfiguration;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGeneratorSupplier;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;

/**
 * 青铜地牢结构：只在足够厚的浮岛上生成，jigsaw 起点位于地表下方；
 * 生成时把 boss 房位置交给 {@link BronzeBossSpawner}。
 */
public class BronzeDungeonStructure extends StructureFeature<JigsawConfiguration> {

    /**
     * The length of the run of consecutive air blocks that scanIslandFloor treats as the underside
     * of the island.
     */
    private static final int VOID_GAP = 8;
    private static final int DUNGEON_DEPTH = 16;
    /**
     * Together with DUNGEON_DEPTH this sets a minimum island thickness of 16 + 8 = 24 blocks.
     */
    private static final int MIN_ISLAND_MARGIN = 8;

    public BronzeDungeonStructure() {
        super(JigsawConfiguration.f_67756_, BronzeDungeonStructure::createGenerator);
    }

    @Override
    public GenerationStep.Decoration m_67095_() {
        return GenerationStep.Decoration.SURFACE_STRUCTURES;
    }

    private static Optional<PieceGenerator<JigsawConfiguration>> createGenerator(
            PieceGeneratorSupplier.Context<JigsawConfiguration> context) {

        if (!context.m_197380_(Heightmap.Types.WORLD_SURFACE_WG)) {
            return Optional.empty();
        }

        ChunkPos chunkPos = context.f_197355_();
        int surfaceY = context.f_197352_().m_142647_(
                chunkPos.m_45604_(), chunkPos.m_45605_(),
                Heightmap.Types.WORLD_SURFACE_WG, context.f_197357_());
        if (surfaceY <= context.f_197357_().m_141937_()) {
            return Optional.empty();
        }
        if (!hasSolidColumn(context, chunkPos)) {
            return Optional.empty();
        }

        int centerX = chunkPos.m_151390_();
        int centerZ = chunkPos.m_151393_();
        // Example: the surface is at 100, solid down to 70, then air from 69 to 62. The eighth air
        // block, at 62, returns 70, so the thickness is 30. That passes 24 and puts the start at
        // 84, while an island ending at 80 gives 20 and is rejected.
        int islandFloorY = scanIslandFloor(context, centerX, centerZ, surfaceY);
        if (islandFloorY == Integer.MIN_VALUE) {
            return Optional.empty();
        }
        int islandThickness = surfaceY - islandFloorY;
        if (islandThickness < DUNGEON_DEPTH + MIN_ISLAND_MARGIN) {
            return Optional.empty();
        }

        int startY = surfaceY - DUNGEON_DEPTH;
        BlockPos startPos = new BlockPos(chunkPos.m_45604_(), startY, chunkPos.m_45605_());

        Optional<PieceGenerator<JigsawConfiguration>> base = JigsawPlacement.m_210284_(
                context,
                PoolElementStructurePiece::new,
                startPos,
                false,
                false
        );

        // The wrapper runs the jigsaw generator first, then scans the placed pieces. Only a piece
        // whose string form contains boss_room is queued, together with this chunk generator,
        // which BronzeBossSpawner later matches against each level's own generator.
        return base.map(gen -> (builder, ctx) -> {
            gen.m_197325_(builder, ctx);
            // Anything thrown during the scan is discarded: placed pieces stay, and boss rooms
            // later in the list are not queued.
            try {
                for (StructurePiece p : builder.m_192780_().f_192741_()) {
                    if (String.valueOf(p).contains("boss_room")) {
                        BronzeBossSpawner.queueBossRoom(ctx.f_192703_(), p.m_73547_().m_162394_());
                    }
                }
            } catch (Throwable ignored) {
            }
        });
    }

    /**
     * 自地表向下扫描，连续遇到 VOID_GAP 格空气即视为到达岛底，返回最后一个实心方块的 Y；
     * 整列都是空气时返回 Integer.MIN_VALUE。
     */
    private static int scanIslandFloor(PieceGeneratorSupplier.Context<JigsawConfiguration> context, int x, int z,
                                       int surfaceY) {
        LevelHeightAccessor heightAccessor = context.f_197357_();
        int minY = heightAccessor.m_141937_();
        NoiseColumn column = context.f_197352_().m_141914_(x, z, heightAccessor);
        int lastSolid = Integer.MIN_VALUE;
        int airRun = 0;
        // If the first eight blocks below the surface are air, lastSolid is still MIN_VALUE when
        // the run completes. The loop never reads minY itself.
        for (int y = surfaceY; y > minY; y--) {
            if (!column.m_183556_(y).m_60795_()) {
                lastSolid = y;
                airRun = 0;
            } else if (++airRun >= VOID_GAP) {
                return lastSolid;
            }
        }
        return lastSolid;
    }

    /** 区块四个角中至少有一列含有非空气方块。 */
    private static boolean hasSolidColumn(PieceGeneratorSupplier.Context<JigsawConfiguration> context,
                                          ChunkPos chunkPos) {
        LevelHeightAccessor heightAccessor = context.f_197357_();
        int minY = heightAccessor.m_141937_();
        int maxY = heightAccessor.m_151558_();
        int[][] corners = {
                {chunkPos.m_45604_(), chunkPos.m_45605_()},
                {chunkPos.m_45608_(), chunkPos.m_45605_()},
                {chunkPos.m_45604_(), chunkPos.m_45609_()},
                {chunkPos.m_45608_(), chunkPos.m_45609_()}
        };
        int solidCorners = 0;
        for (int[] corner : corners) {
            NoiseColumn column = context.f_197352_().m_141914_(corner[0], corner[1], heightAccessor);
            // Each corner scans up from minY and stops at its first solid block; a single such
            // corner is enough to return true.
            for (int y = minY; y < maxY; y++) {
                if (!column.m_183556_(y).m_60795_()) {
                    solidCorners++;
                    break;
                }
            }
        }
        return solidCorners > 0;
    }
}
