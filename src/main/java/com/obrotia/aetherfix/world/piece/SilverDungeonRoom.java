/*
 * Places a silver dungeon room template and turns each Chest marker into a chest filled from the
 * silver dungeon loot table. Sometimes it places the aether chest_mimic instead, when that block
 * is registered. makeSettings builds the generation settings with the caller's rotation. On load,
 * settingsFromTag rebuilds them from SDRot.
 */
package com.obrotia.aetherfix.world.piece;

import com.obrotia.aetherfix.AetherDungeonFix;

import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Silver dungeon room. "Chest" markers become a loot chest or, sometimes, a chest mimic;
 * rotation is stored in extra NBT.
 */
public class SilverDungeonRoom extends SilverDungeonPiece {

    /**
     * Both chest branches use this table, unlike the boss room's separate reward table.
     */
    private static final ResourceLocation LOOT =
            new ResourceLocation("aether", "chests/dungeon/silver/silver_dungeon");

    public SilverDungeonRoom(StructureManager manager, String resource, BlockPos pos, Rotation rot) {
        super(AetherDungeonFix.SILVER_ROOM_PIECE.get(), manager, resource, makeSettings(manager, resource, rot), pos);
        // Sets the orientation straight from rot, after the base constructor set it from the
        // settings' rotation.
        this.m_73519_(rot.m_55954_(Direction.SOUTH));
    }

    public SilverDungeonRoom(StructurePieceSerializationContext context, CompoundTag nbt) {
        super(AetherDungeonFix.SILVER_ROOM_PIECE.get(), nbt, context.f_192764_(), loc -> settingsFromTag(nbt));
    }

    private static StructurePlaceSettings makeSettings(StructureManager manager, String resource, Rotation rot) {
        StructurePlaceSettings settings = new StructurePlaceSettings();
        BlockPos pivot = makePivot(manager, resource);
        if (pivot != null) settings.m_74385_(pivot);
        settings.m_74379_(rot);
        return settings;
    }

    private static BlockPos makePivot(StructureManager manager, String resource) {
        // A missing template or any throwable during lookup also yields null.
        try {
            Optional<StructureTemplate> t = manager.m_163774_(makeLocation(resource));
            if (!t.isPresent()) return null;
            // The template's size is read, but no pivot is derived; the default pivot is used.
            t.get().m_163801_();
            return null;
        } catch (Throwable e) { return null; }
    }

    @Override
    protected void m_7756_(String tag, BlockPos pos, ServerLevelAccessor world, Random rand, BoundingBox box) {
        if (tag.equals("Chest")) {
            world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
            // nextInt(5) gives 0..4: values 2, 3 and 4 (three in five) make a loot chest, while 0
            // and 1 (two in five) try the mimic.
            if (rand.nextInt(5) > 1) {
                world.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
                RandomizableContainerBlockEntity.m_59620_(world, rand, pos, LOOT);
            } else {
                Block mimic = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aether", "chest_mimic"));
                // The mimic is looked up by name each time a marker is handled.
                if (mimic != null) {
                    world.m_7731_(pos, mimic.m_49966_(), 2);
                } else {
                    // Without a registered mimic this repeats the loot-chest branch, so the marker
                    // still gets a filled Blocks.f_50087_.
                    world.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
                    RandomizableContainerBlockEntity.m_59620_(world, rand, pos, LOOT);
                }
            }
        }
    }
}
