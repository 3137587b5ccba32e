// Stand-in for Minecraft 1.18.2's JigsawPlacement: a plain assembly, one piece per start pool element, side by side along x.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.feature.configurations.JigsawConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGeneratorSupplier;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

/**
 * This always returns a generator, which adds nothing for an empty pool. It ignores both flags and
 * the random. Element i starts 16·i blocks along x, so i=2 spans x+32 to x+47, eight blocks high.
 */
public class JigsawPlacement {
    public static Optional<PieceGenerator<JigsawConfiguration>> m_210284_(
            PieceGeneratorSupplier.Context<JigsawConfiguration> context, PieceFactory factory, BlockPos start,
            boolean expandHeight, boolean useHeightmap) {
        List<String> pool = context.config().startPool();
        return Optional.of((builder, ctx) -> {
            for (int i = 0; i < pool.size(); i++) {
                BlockPos at = start.m_142082_(16 * i, 0, 0);
                BoundingBox box = new BoundingBox(at.m_123341_(), at.m_123342_(), at.m_123343_(),
                        at.m_123341_() + 15, at.m_123342_() + 7, at.m_123343_() + 15);
                builder.m_142679_(factory.create(ctx.f_192704_(), pool.get(i), at, 0, Rotation.NONE, box));
            }
        });
    }

    public interface PieceFactory {
        PoolElementStructurePiece create(StructureManager manager, String element, BlockPos position,
                int groundLevelDelta, Rotation rotation, BoundingBox box);
    }
}
