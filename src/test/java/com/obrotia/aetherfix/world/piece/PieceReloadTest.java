/*
 * Checks that pieces survive a save and load through StructurePiece.load and the registered piece
 * types. Every template piece kind keeps its class, rotation and orientation. A tag with no
 * rotation name, or an unknown one, loads as Rotation.NONE. A cloud piece places the same blocks
 * in one pass, chunk by chunk, or after reloading, while another seed changes them.
 */
package com.obrotia.aetherfix.world.piece;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class PieceReloadTest {
    {
        // An instance initializer, so it runs before the field initialisers that follow it in the
        // source; the server is started before the StructureManager is made.
        Launcher.start();
    }

    private final StructureManager manager = new StructureManager();
    private final StructurePieceSerializationContext context = new StructurePieceSerializationContext(manager);

    /**
     * Round trip: load picks the piece type from the tag's id, which the test below sets by hand.
     */
    private StructurePiece reload(StructurePiece piece) {
        return StructurePiece.load(context, piece.save(context));
    }

    @Test
    void everyTemplatePieceTypeReloadsItsRotationAndOrientation() {
        BlockPos pos = new BlockPos(10, 70, 10);
        Rotation r = Rotation.CLOCKWISE_90;
        // Eight template piece kinds, all built at 10, 70, 10 with CLOCKWISE_90.
        for (TemplateStructurePiece piece : List.of(new GoldBossRoom(manager, "boss_room", pos, r), new GoldIsland(manager, "island", pos, r),
                new GoldStub(manager, "stub", pos, r), new GoldTunnel(manager, "tunnel", pos, r), new SilverBossRoom(manager, "boss_room", pos, r),
                new SilverDungeonRoom(manager, "room", pos, r), new SilverFloorPiece(manager, "floor", pos, r), new SilverTemplePiece(manager, "temple", pos, r))) {
            TemplateStructurePiece back = (TemplateStructurePiece) reload(piece);
            assertEquals(piece.getClass(), back.getClass());
            assertEquals(r, back.m_6830_());
            // After the reload, CLOCKWISE_90 must report WEST as the orientation.
            assertEquals(Direction.WEST, back.orientation());
        }
    }

    @Test
    void missingOrUnknownRotationReloadsAsNone() {
        // Pairs of a piece id path and the tag key that holds its rotation; only these two kinds
        // are checked here.
        for (String[] piece : new String[][]{{"gold_tunnel", "GDRot"}, {"silver_floor", "SDRot"}}) {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("id", "aether_dungeon_fix:" + piece[0]);
            // A tag holding only the id has no rotation key, and SIDEWAYS names no Rotation
            // constant; both load as NONE.
            assertEquals(Rotation.NONE, ((TemplateStructurePiece) StructurePiece.load(context, tag)).m_6830_());
            tag.m_128359_(piece[1], "SIDEWAYS");
            assertEquals(Rotation.NONE, ((TemplateStructurePiece) StructurePiece.load(context, tag)).m_6830_());
        }
    }

    /** The cloud blocks a piece places in a new level, in one pass or chunk by chunk. */
    private static Map<BlockPos, BlockState> clouds(StructurePiece piece, boolean byChunk) {
        ServerLevel level = Launcher.start().m_129785_().iterator().next();
        BoundingBox b = piece.m_73547_();
        // When byChunk is set, the step 16 - (x & 15) lands on the next multiple of 16. For
        // example, -20 & 15 = 12, so -20 steps by 4 to -16. When byChunk is false, the step of
        // 1000 ends each loop after one pass over the whole box, as long as the box is under 1000
        // wide.
        for (int x = b.m_162395_(); x <= b.m_162399_(); x += byChunk ? 16 - (x & 15) : 1000)
            for (int z = b.m_162398_(); z <= b.m_162401_(); z += byChunk ? 16 - (z & 15) : 1000)
                piece.place(level, byChunk ? new BoundingBox(x, b.m_162396_(), z, x | 15, b.m_162400_(), z | 15) : b, new Random());
        // Collects the state at every position in the box for which m_46859_ is false.
        Map<BlockPos, BlockState> placed = new HashMap<>();
        for (int x = b.m_162395_(); x <= b.m_162399_(); x++)
            for (int y = b.m_162396_(); y <= b.m_162400_(); y++)
                for (int z = b.m_162398_(); z <= b.m_162401_(); z++)
                    if (!level.m_46859_(new BlockPos(x, y, z))) placed.put(new BlockPos(x, y, z), level.m_8055_(new BlockPos(x, y, z)));
        return placed;
    }

    @Test
    void cloudsAreTheSameChunkByChunkAndAfterReloadingAndDifferForAnotherSeed() {
        // Seed 5 at -20, 100, 30 facing WEST, so the chunk-wise stepping works on negative x.
        SilverCloudPiece cloud = new SilverCloudPiece(new BlockPos(-20, 100, 30), Direction.WEST, 5L);
        Map<BlockPos, BlockState> onePass = clouds(cloud, false);
        BlockState cold = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aether", "cold_aercloud")).m_49966_();
        // Every placed block must be cold_aercloud.
        assertEquals(Set.of(cold), Set.copyOf(onePass.values()));
        // Placing chunk by chunk must give the same map as one pass. The reloaded piece must keep
        // the same box and give the same map again, and seed 6 must give a different one.
        assertEquals(onePass, clouds(cloud, true));
        StructurePiece reloaded = reload(cloud);
        assertEquals(cloud.m_73547_(), reloaded.m_73547_());
        assertEquals(onePass, clouds(reloaded, true));
        assertNotEquals(onePass, clouds(new SilverCloudPiece(new BlockPos(-20, 100, 30), Direction.WEST, 6L), false));
    }
}
