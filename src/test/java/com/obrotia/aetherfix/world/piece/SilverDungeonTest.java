/*
 * Tests the silver dungeon pieces in a level shared within each test. A room's chest marker turns
 * into either Blocks.f_50087_ with the silver dungeon loot table or the aether chest_mimic,
 * depending on the Random. The boss room spawns one ValkyrieQueen and one or two Valkyrie escorts
 * around an offset from its position and sets a reward loot table. It must not spawn again on a
 * second place or after a save and reload. A rotated boss room must turn the spawn offset with it.
 */
package com.obrotia.aetherfix.world.piece;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import com.gildedgames.aether.common.entity.monster.dungeon.Valkyrie;
import com.gildedgames.aether.common.entity.monster.dungeon.ValkyrieQueen;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class SilverDungeonTest {
    private final ServerLevel level = Launcher.start().m_129785_().iterator().next();
    private final StructureManager manager = new StructureManager();

    /**
     * Casts the block entity at pos, so pos must hold a RandomizableContainerBlockEntity; it
     * returns that entity's loot table.
     */
    private ResourceLocation lootTableAt(BlockPos pos) {
        return ((RandomizableContainerBlockEntity) level.getBlockEntity(pos)).lootTable;
    }

    @Test
    void roomChestMarkerBecomesALootChestOrAMimic() {
        Set<Block> seen = new HashSet<>();
        // Ten seeds with rooms ten blocks apart on x; the set assertion below needs both outcomes
        // to appear among them. The marker is one block in from each room's origin on every axis.
        for (int seed = 0; seed < 10; seed++) {
            SilverDungeonRoom room = new SilverDungeonRoom(manager, "room", new BlockPos(seed * 10, 60, 0), Rotation.NONE);
            room.place(level, room.m_73547_(), new Random(seed));
            BlockPos marker = new BlockPos(seed * 10 + 1, 61, 1);
            Block block = level.m_8055_(marker).block();
            seen.add(block);
            // The loot table is checked only in the Blocks.f_50087_ case.
            if (block == Blocks.f_50087_) assertEquals(new ResourceLocation("aether", "chests/dungeon/silver/silver_dungeon"), lootTableAt(marker));
        }
        assertEquals(Set.of(Blocks.f_50087_, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aether", "chest_mimic"))), seen);
    }

    @Test
    void bossRoomSpawnsOnceNotAgainAfterReloadAndSetsTheRewardChest() {
        SilverBossRoom room = new SilverBossRoom(manager, "boss_room", new BlockPos(100, 64, 200), Rotation.NONE);
        BoundingBox area = new BoundingBox(90, 50, 190, 130, 80, 230);
        // Two place calls with different Randoms must still leave exactly one queen.
        room.place(level, area, new Random(1));
        room.place(level, area, new Random(2));
        List<Entity> queens = level.entities.stream().filter(e -> e instanceof ValkyrieQueen).toList();
        assertEquals(1, queens.size());
        assertTrue(((ValkyrieQueen) queens.get(0)).persistenceRequired);
        // Origin 100, 64, 200 plus the block offset 10, 2, 12 gives 110, 66, 212, and the + 0.5 on
        // x and z centres the queen on that block.
        assertEquals(new Vec3(110.5, 66, 212.5), queens.get(0).m_20182_());
        List<Entity> escorts = level.entities.stream().filter(e -> e instanceof Valkyrie).toList();
        // Each escort must be within 4 blocks of the queen's spot on x and z and at the same y of
        // 66.
        assertTrue(escorts.size() == 1 || escorts.size() == 2);
        for (Entity escort : escorts) {
            Vec3 p = escort.m_20182_();
            assertTrue(Math.abs(p.x() - 110.5) <= 4 && Math.abs(p.z() - 212.5) <= 4 && p.y() == 66, p.toString());
        }
        // 101, 66, 201 must be empty, and the block below it at 101, 65, 201 must carry the reward
        // loot table.
        assertTrue(level.m_46859_(new BlockPos(101, 66, 201)));
        assertEquals(new ResourceLocation("aether", "chests/dungeon/silver/silver_dungeon_reward"), lootTableAt(new BlockPos(101, 65, 201)));

        StructurePieceSerializationContext context = new StructurePieceSerializationContext(manager);
        int spawned = level.entities.size();
        // Placing the reloaded piece again must not add any entities.
        StructurePiece.load(context, room.save(context)).place(level, area, new Random(3));
        assertEquals(spawned, level.entities.size());
    }

    @Test
    void rotatedBossRoomTurnsTheSpawnOffsets() {
        // The area passed is a single block at 0, 0, 0, far from the room, yet entities still
        // appear there.
        new SilverBossRoom(manager, "boss_room", new BlockPos(100, 64, 200), Rotation.CLOCKWISE_90).place(level, new BoundingBox(0, 0, 0, 0, 0, 0), new Random(1));
        // With CLOCKWISE_90 the block offset (10, 12) on x and z becomes (-12, 10), so 100 - 12 +
        // 0.5 = 88.5 and 200 + 10 + 0.5 = 210.5.
        assertEquals(new Vec3(88.5, 66, 210.5), level.entities.get(0).m_20182_());
        for (Entity e : level.entities) assertTrue(Math.abs(e.m_20182_().x() - 88.5) <= 4 && Math.abs(e.m_20182_().z() - 210.5) <= 4);
    }
}
