/*
 * Scatters clumps of a cloud block over a rectangle beside the origin, its placement picked by the
 * stored direction. Only origin, direction and seed go into NBT, beside a box spanning 80 blocks
 * each way horizontally and 6 vertically. Each placement call reseeds a private Random from the
 * stored seed. Every call therefore replays the same walks and writes only the cells inside the
 * area it is given.
 */
package com.obrotia.aetherfix.world.piece;

import com.obrotia.aetherfix.AetherDungeonFix;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.ForgeRegistries;

public class SilverCloudPiece extends StructurePiece {

    private final BlockPos origin;
    private final Direction direction;
    private final long seed;

    public SilverCloudPiece(BlockPos pos, Direction dir, long seed) {
        super(AetherDungeonFix.SILVER_CLOUD_PIECE.get(), 0, box(pos));
        this.origin = pos;
        this.direction = dir;
        this.seed = seed;
    }

    public SilverCloudPiece(StructurePieceSerializationContext context, CompoundTag nbt) {
        super(AetherDungeonFix.SILVER_CLOUD_PIECE.get(), nbt);
        this.origin = new BlockPos(nbt.m_128451_("ox"), nbt.m_128451_("oy"), nbt.m_128451_("oz"));
        this.direction = Direction.m_122376_(nbt.m_128451_("dir"));
        this.seed = nbt.m_128454_("seed");
    }

    private static BoundingBox box(BlockPos c) {
        // For origin (0, 64, 0) the box runs from (-80, 58, -80) to (80, 70, 80).
        return new BoundingBox(c.m_123341_() - 80, c.m_123342_() - 6, c.m_123343_() - 80, c.m_123341_() + 80, c.m_123342_() + 6, c.m_123343_() + 80);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag nbt) {
        BoundingBox b = this.f_73383_;
        // Super's saving is not called; the box goes in as six ints under BB, followed by the
        // fields the NBT constructor reads back.
        nbt.m_128385_("BB", new int[]{b.m_162395_(), b.m_162396_(), b.m_162398_(), b.m_162399_(), b.m_162400_(), b.m_162401_()});
        nbt.m_128405_("ox", this.origin.m_123341_());
        nbt.m_128405_("oy", this.origin.m_123342_());
        nbt.m_128405_("oz", this.origin.m_123343_());
        nbt.m_128405_("dir", this.direction.m_122411_());
        nbt.m_128356_("seed", this.seed);
    }

    @Override
    public void m_183269_(WorldGenLevel world, StructureFeatureManager manager, ChunkGenerator generator, Random rand, BoundingBox area, ChunkPos chunk, BlockPos pos) {
        // Scatter cold_aercloud blobs in a direction-dependent area around the origin.
        Block cloudBlock = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aether", "cold_aercloud"));
        // Falls back to Blocks.f_50041_ when the aether block is not registered.
        if (cloudBlock == null) cloudBlock = Blocks.f_50041_;
        BlockState cloudState = cloudBlock.m_49966_();

        // The passed rand is ignored, so every call draws the same sequence and clumps cut off by
        // one call's area continue in another's.
        Random r = new Random(this.seed);

        int extentX;
        int extentZ;
        int startX;
        int startZ;
        // For NORTH, walks start at x origin-10..+39 and z origin-11..+65; SOUTH mirrors this to x
        // -40..+9 and z -66..+10; WEST and EAST swap the axes; UP and DOWN take the NORTH values.
        switch (this.direction) {
            case NORTH:
                extentX = 50; extentZ = 77; startX = -10; startZ = -11;
                break;
            case SOUTH:
                extentX = 50; extentZ = 77; startX = -40; startZ = -66;
                break;
            case WEST:
                extentX = 77; extentZ = 50; startX = -11; startZ = -40;
                break;
            case EAST:
                extentX = 77; extentZ = 50; startX = -66; startZ = -10;
                break;
            default:
                extentX = 50; extentZ = 77; startX = -10; startZ = -11;
                break;
        }

        // Walks begin one block below the origin's y.
        BlockPos corner = origin.m_142082_(startX, -1, startZ);

        // Random walks; each step stamps a small clump of cloud into empty space.
        for (int walk = 0; walk < 60; walk++) {
            int x = corner.m_123341_() + r.nextInt(extentX);
            int y = corner.m_123342_();
            int z = corner.m_123343_() + r.nextInt(extentZ);

            // A per-walk drift of -1, 0 or 1 biases every step, so each step moves -2..2 on x and
            // z.
            final int driftX = r.nextInt(3) - 1;
            final int driftZ = r.nextInt(3) - 1;

            for (int step = 0; step < 8; ++step) {
                x += r.nextInt(3) - 1 + driftX;
                // y changes on only about half the steps, by -1..1.
                if (r.nextBoolean()) y += r.nextInt(3) - 1;
                z += r.nextInt(3) - 1 + driftZ;

                // Each loop bound draws from r again on every test, so the clump's extent shifts
                // while it fills: roughly 3..6 on x and z, 2..3 on y.
                for (int x2 = x; x2 < x + r.nextInt(4) + 3; ++x2) {
                    for (int y2 = y; y2 < y + r.nextInt(2) + 2; ++y2) {
                        for (int z2 = z; z2 < z + r.nextInt(4) + 3; ++z2) {
                            // Keeps cells whose taxicab distance from the step point is under 4 or
                            // 5; offset (2, 1, 1) sums to 4 and is kept only when nextInt(2)
                            // returns 1. Every draw happens before the area check, so clipping
                            // never shifts the sequence.
                            if (Math.abs(x2 - x) + Math.abs(y2 - y) + Math.abs(z2 - z) < 4 + r.nextInt(2)) {
                                BlockPos p = new BlockPos(x2, y2, z2);
                                // Only cells inside the given area that also pass world.m_46859_
                                // are set.
                                if (area.m_71051_(p) && world.m_46859_(p)) {
                                    world.m_7731_(p, cloudState, 2);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
