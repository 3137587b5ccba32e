/*
 * Gold island piece, placed from a named template with a chosen rotation. The shared base handles
 * loading, saving and rotation, and this class only binds its registered piece type.
 */
package com.obrotia.aetherfix.world.piece;

import com.obrotia.aetherfix.AetherDungeonFix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;

public class GoldIsland extends GoldDungeonPiece {
    public GoldIsland(StructureManager manager, String templateLocation, BlockPos pos, Rotation rotation) {
        super(AetherDungeonFix.GOLD_ISLAND_PIECE.get(), manager, templateLocation, new StructurePlaceSettings().m_74379_(rotation), pos);
        // The orientation comes from the rotation argument, so it matches what the base
        // constructor already set.
        this.m_73519_(rotation.m_55954_(Direction.SOUTH));
    }

    public GoldIsland(StructurePieceSerializationContext context, CompoundTag tag) {
        // On load, the rotation is restored from the saved tag, and the location passed to the
        // factory is ignored.
        super(AetherDungeonFix.GOLD_ISLAND_PIECE.get(), tag, context.f_192764_(), location -> settingsFromTag(tag));
    }
}
