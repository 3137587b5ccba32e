/*
 * Tests the bronze dungeon from generation to its boss spawn. An island of holystone is filled in
 * and the registered feature is asked for pieces. The Slider is expected only once the boss room's
 * chunk is loaded in the right level and the server ticks. The second test expects no pieces for a
 * thin island or for air. It also queues a boss room directly with BronzeBossSpawner over the void
 * to see at what height the spawn ends up.
 */
package com.obrotia.aetherfix.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.obrotia.aetherfix.entity.SliderEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.StructureFeature;
import net.minecraft.world.level.levelgen.feature.configurations.JigsawConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class BronzeDungeonTest {
    private final MinecraftServer server = Launcher.start();
    private final ServerLevel level = server.m_129785_().iterator().next();

    /** An island from underside to y=119 (surface 120) over the chunk at x and the next, unless underside is 0; then the registered feature. */
    @SuppressWarnings("unchecked")
    private List<StructurePiece> generate(int chunkX, int underside) {
        ChunkPos chunk = new ChunkPos(chunkX, 0);
        if (underside > 0) level.fill(new BoundingBox(chunk.m_45604_(), underside, 0, chunk.m_45608_() + 16, 119, 15),
                ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aether", "holystone")).m_49966_());
        var feature = (StructureFeature<JigsawConfiguration>) ForgeRegistries.STRUCTURE_FEATURES.getValue(
                new ResourceLocation("aether_dungeon_fix", "bronze_dungeon"));
        // Seed 0, with both the entrance and the boss room pools listed. The tests read piece 0
        // and piece 1 of the result.
        return feature.generate(level, chunk, new JigsawConfiguration(List.of("bronze/entrance", "bronze/boss_room")), 0L);
    }

    /**
     * Converts block to chunk by shifting x and z right by 4 (for example 160 >> 4 = 10), then
     * ticks twice after the load.
     */
    private void loadAndTick(BlockPos pos) {
        level.loadChunk(new ChunkPos(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
        server.tick();
        server.tick();
    }

    @Test
    void thickIslandGetsPiecesAndTheSliderSpawnsOnceTheBossRoomLoads() {
        List<StructurePiece> pieces = generate(10, 90);
        // With the island's underside at 90, piece 0's m_73547_().m_162396_() must be 104.
        assertEquals(104, pieces.get(0).m_73547_().m_162396_());
        BlockPos room = pieces.get(1).m_73547_().m_162394_();
        // Clears a one-block column from y 100 to 111 at the room's m_162394_ corner; the Slider
        // is then expected at y 100 in that column.
        level.fill(new BoundingBox(room.m_123341_(), 100, room.m_123343_(), room.m_123341_(), 111, room.m_123343_()), Blocks.f_50016_.m_49966_());
        // Loading the same chunk coordinates in a second level and ticking must not spawn anything
        // in either level.
        ServerLevel other = server.addLevel();
        other.loadChunk(new ChunkPos(room.m_123341_() >> 4, room.m_123343_() >> 4));
        server.tick();
        assertTrue(level.entities.isEmpty() && other.entities.isEmpty());
        loadAndTick(room);
        assertEquals(1, level.entities.size());
        SliderEntity slider = (SliderEntity) level.entities.get(0);
        // The Slider has persistenceRequired set and stands at the centre of the cleared column's
        // block (x + 0.5, z + 0.5).
        assertTrue(slider.persistenceRequired);
        assertEquals(new Vec3(room.m_123341_() + 0.5, 100, room.m_123343_() + 0.5), slider.m_20182_());
    }

    @Test
    void thinIslandsAirAndTheFloorScanLimit() {
        // Underside 100 makes the island only 20 blocks deep, and underside 0 makes no island at
        // all; both cases yield an empty list.
        assertEquals(List.of(), generate(30, 100));
        assertEquals(List.of(), generate(40, 0));
        BlockPos overVoid = new BlockPos(50 * 16, 200, 0);
        BronzeBossSpawner.queueBossRoom(level.m_7726_().m_8481_(), overVoid);
        loadAndTick(overVoid);
        // Queued at y 200 with nothing below it, the Slider must land at y 168.
        assertEquals(168, level.entities.get(0).m_20182_().y());
    }
}
