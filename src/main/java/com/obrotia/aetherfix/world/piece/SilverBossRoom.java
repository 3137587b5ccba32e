/*
 * Places the silver boss room template and, on its first placement call, spawns the boss and one
 * or two escorts. The generation constructor keeps the exact origin. The NBT constructor restores
 * only the rotation and the populated flag, so roomOrigin is null and positions come from
 * f_73658_. Boss and escort cells are fixed offsets turned by the piece's rotation, unless
 * setSpawnPoints supplied escort points. Entities are looked up by name under the aether namespace
 * and skipped when missing.
 */
package com.obrotia.aetherfix.world.piece;

import com.obrotia.aetherfix.AetherDungeonFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraftforge.registries.ForgeRegistries;

public class SilverBossRoom extends SilverDungeonPiece {

    /**
     * Written to NBT and read back, so a reloaded piece that already spawned stays quiet.
     */
    private boolean populated = false;
    /**
     * Set only by the generation constructor and never saved, hence the f_73658_ fallbacks below.
     */
    private BlockPos roomOrigin;
    private BlockPos gridStart;
    private List<BlockPos> spawnPoints = new ArrayList<>();

    public void setGridStart(BlockPos pos) { this.gridStart = pos; }
    /**
     * The list is stored as given, not copied; an empty list sends pickSpawnPoint to random cells.
     */
    public void setSpawnPoints(List<BlockPos> points) { this.spawnPoints = points; }

    public SilverBossRoom(StructureManager manager, String name, BlockPos pos, Rotation rotation) {
        super(AetherDungeonFix.SILVER_BOSS_ROOM.get(), manager, name,
                new StructurePlaceSettings().m_74379_(rotation).m_74392_(true), pos);
        // Store the intended world position
        this.roomOrigin = pos;
    }

    public SilverBossRoom(StructurePieceSerializationContext context, CompoundTag nbt) {
        // Reapplies the same m_74392_(true) flag as the generation constructor, so both paths
        // place the template alike.
        super(AetherDungeonFix.SILVER_BOSS_ROOM.get(), nbt, context.f_192764_(),
                rl -> settingsFromTag(nbt).m_74392_(true));
        this.populated = nbt.m_128471_("Populated");
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag nbt) {
        super.m_183620_(ctx, nbt);
        nbt.m_128379_("Populated", this.populated);
    }

    @Override
    protected void m_7756_(String tag, BlockPos pos, ServerLevelAccessor world, Random rand, BoundingBox box) {
        // Loot is set on the container at pos.m_7495_(), not at the marker, and the marker
        // position is then set to Blocks.f_50016_'s default state; other tags are ignored.
        if (tag.equals("Treasure Chest")) {
            RandomizableContainerBlockEntity.m_59620_(
                    world, rand, pos.m_7495_(),
                    new ResourceLocation("aether", "chests/dungeon/silver/silver_dungeon_reward"));
            world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
        }
    }

    @Override
    public void m_183269_(WorldGenLevel world, StructureFeatureManager manager, ChunkGenerator generator, Random rand,
                              BoundingBox box, ChunkPos chunk, BlockPos origin) {
        super.m_183269_(world, manager, generator, rand, box, chunk, origin);
        // The flag flips before any spawn, so later calls on this instance skip even if a spawn
        // below fails.
        if (populated) return;
        populated = true;

        ServerLevel serverWorld = world.m_6018_();
        // The flag is already set here, so a null level means nothing spawns from this instance.
        if (serverWorld == null) return;

        // Boss at a fixed offset from the room origin.
        final BlockPos roomPos = roomOrigin != null ? roomOrigin : this.f_73658_;
        // Offsets from the origin, turned with the room's rotation, with .5 centring the boss on a
        // block. Origin (100, 64, 200) puts the boss at (110.5, 66, 212.5) when unrotated.
        final BlockPos offset = new BlockPos(10, 2, 12).m_7954_(this.m_6830_());
        final double bossX = roomPos.m_123341_() + offset.m_123341_() + 0.5;
        // Height is room y plus 2; the offset's y component is not read.
        final double bossY = roomPos.m_123342_() + 2.0;
        final double bossZ = roomPos.m_123343_() + offset.m_123343_() + 0.5;
        spawn(serverWorld, "valkyrie_queen", bossX, bossY, bossZ, true);

        // Escorts: prefer the given spawn points, else random cells around the room center.
        final int escorts = 1 + rand.nextInt(2);
        for (int i = 0; i < escorts; i++) {
            final BlockPos pos = pickSpawnPoint(rand);
            spawn(serverWorld, "valkyrie", pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, false);
        }
    }

    /**
     * Uses a supplied spawn point when there are any. Otherwise it picks a cell in a 9×9 square
     * centred on the boss column (origin x + 10, origin z + 12 when unrotated), at boss height.
     */
    private BlockPos pickSpawnPoint(Random rand) {
        if (!spawnPoints.isEmpty()) return spawnPoints.get(rand.nextInt(spawnPoints.size()));
        final BlockPos roomPos = roomOrigin != null ? roomOrigin : this.f_73658_;
        final BlockPos offset = new BlockPos(10, 0, 12).m_7954_(this.m_6830_());
        final int centerX = roomPos.m_123341_() + offset.m_123341_(), centerZ = roomPos.m_123343_() + offset.m_123343_();
        // nextInt(9) - 4 spans -4..4, so a centre x of 110 gives 106..114.
        final int sx = centerX + (rand.nextInt(9) - 4);
        final int sz = centerZ + (rand.nextInt(9) - 4);
        final int sy = roomPos.m_123342_() + 2;
        return new BlockPos(sx, sy, sz);
    }

    /**
     * Does nothing when the name is unregistered or creation gives null. Yaw comes from the
     * level's own random, not the generation random, and pitch is 0.
     */
    private static void spawn(ServerLevel world, String path, double x, double y, double z, boolean persist) {
        final EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("aether", path));
        if (type == null) return;
        final Entity entity = type.m_20615_(world);
        if (entity == null) return;
        entity.m_7678_(x, y, z, world.f_46441_.nextFloat() * 360.0F, 0.0F);
        // Only the boss passes persist true, and only a Mob gets m_21530_.
        if (persist && entity instanceof Mob mob) {
            mob.m_21530_();
        }
        world.m_7967_(entity);
    }
}
