/*
 * Tests the gold dungeon. The registered feature must yield exactly one GoldIsland, whose
 * m_73547_().m_162396_() value is checked against the holystone fill and the seed.
 * GoldBossRoom.place is compared entry by entry with the template file on the class path,
 * including with a clipped area. The last test copies a template with a bad palette index to that
 * same path under the test class root and deletes it in a finally block.
 */
package com.obrotia.aetherfix.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;

import com.obrotia.aetherfix.world.piece.GoldBossRoom;
import com.obrotia.aetherfix.world.piece.GoldIsland;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.feature.StructureFeature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class GoldDungeonTest {
    /**
     * Class-path location of the boss room template. The second test reads it to learn what the
     * room should write, and the third writes a file at this path.
     */
    private static final String TEMPLATE = "data/aether/structures/gold_dungeon/boss_room_fix.nbt";
    private final ServerLevel level = Launcher.start().m_129785_().iterator().next();

    @SuppressWarnings("unchecked")
    private GoldIsland generate(int chunkX, long seed) {
        var feature = (StructureFeature<NoneFeatureConfiguration>) ForgeRegistries.STRUCTURE_FEATURES.getValue(
                new ResourceLocation("aether_dungeon_fix", "gold_dungeon"));
        List<StructurePiece> pieces = feature.generate(level, new ChunkPos(chunkX, 0), new NoneFeatureConfiguration(), seed);
        assertEquals(1, pieces.size());
        return (GoldIsland) pieces.get(0);
    }

    @Test
    void oneUnrotatedIslandAtTheHigherOfSurfaceMinusTwoAndTheRoll() {
        // Holystone from y 70 to 79 over chunk 0 only; chunk 5 stays empty.
        level.fill(new BoundingBox(0, 70, 0, 15, 79, 15), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aether", "holystone")).m_49966_());
        // seed 0 rolls 75, seed 2 rolls 103, seed 1 rolls 60
        assertEquals(78, generate(0, 0L).m_73547_().m_162396_());
        // Traced values: 78 is two below y 80, the first air above the fill, and it beats seed 0's
        // roll of 75. Seed 2's roll of 103 beats 78. Chunk 5 has no holystone, so seed 1's roll of
        // 60 stands.
        GoldIsland high = generate(0, 2L);
        assertEquals(103, high.m_73547_().m_162396_());
        // The island must be unrotated and report SOUTH as its orientation.
        assertEquals(Rotation.NONE, high.m_6830_());
        assertEquals(Direction.SOUTH, high.orientation());
        assertEquals(60, generate(5, 1L).m_73547_().m_162396_());
    }

    @Test
    void bossRoomWritesTheShippedTemplateInsideTheAreaOnly() throws Exception {
        // Room origin 500, 60, 500; each template entry's pos is added to it to find the world
        // position.
        GoldBossRoom room = new GoldBossRoom(new StructureManager(), "boss_room", new BlockPos(500, 60, 500), Rotation.NONE);
        CompoundTag template;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(TEMPLATE)) {
            template = NbtIo.m_128939_(in);
        }
        // maxZ 502 clips the area two blocks past the origin on z, and 520 gives a wider one.
        // Entries beyond maxZ must be left empty.
        for (int maxZ : new int[]{502, 520}) {
            room.place(level, new BoundingBox(500, 60, 500, 520, 80, maxZ), new Random());
            ListTag blocks = template.m_128437_("blocks", 10);
            for (int i = 0; i < blocks.size(); i++) {
                // Each block entry holds a pos list of x, y, z offsets and a state index into the
                // palette list.
                ListTag p = blocks.m_128728_(i).m_128437_("pos", 3);
                BlockPos at = new BlockPos(500 + p.m_128763_(0), 60 + p.m_128763_(1), 500 + p.m_128763_(2));
                var expected = at.m_123343_() <= maxZ
                        ? NbtUtils.m_129241_(template.m_128437_("palette", 10).m_128728_(blocks.m_128728_(i).m_128451_("state")))
                        : null;
                // A position where m_46859_ holds is compared as null. So an entry at or below
                // maxZ must match its palette state exactly, and one beyond maxZ must be empty.
                assertEquals(expected, level.m_46859_(at) ? null : level.m_8055_(at));
            }
        }
    }

    @Test
    void entriesWithAStateIndexOutsideThePaletteAreSkipped() throws Exception {
        // Resolves the template path under the root of the test class path, where the bad file is
        // written.
        Path override = Path.of(getClass().getResource("/").toURI()).resolve(TEMPLATE);
        Files.createDirectories(override.getParent());
        try (InputStream bad = getClass().getResourceAsStream("/gold_bad_index.nbt")) {
            // Files.copy without a replace option throws if the file already exists, so the file
            // has to be removed after every run.
            Files.copy(bad, override);
        }
        try {
            new GoldBossRoom(new StructureManager(), "boss_room", new BlockPos(600, 60, 600), Rotation.NONE)
                    .place(level, new BoundingBox(600, 60, 600, 610, 70, 610), new Random());
        } finally {
            // Deleting in finally removes the file even when place throws.
            Files.delete(override);
        }
        // Expected result: the entries at x 600 and 602 are written, and the one at 601 is not.
        assertTrue(!level.m_46859_(new BlockPos(600, 60, 600)) && !level.m_46859_(new BlockPos(602, 60, 600)));
        assertTrue(level.m_46859_(new BlockPos(601, 60, 600)));
    }
}
