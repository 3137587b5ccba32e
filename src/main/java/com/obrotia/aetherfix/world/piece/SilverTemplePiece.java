/*
 * Places a silver dungeon temple template under the SILVER_TEMPLE_PIECE type, turned by the given
 * rotation. It handles no markers of its own. Generation settings hold only the rotation; loading
 * restores it from the SDRot tag through settingsFromTag.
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

public class SilverTemplePiece extends SilverDungeonPiece {

    public SilverTemplePiece(StructureManager manager, String resource, BlockPos pos, Rotation rot) {
        super(AetherDungeonFix.SILVER_TEMPLE_PIECE.get(), manager, resource,
                new StructurePlaceSettings().m_74379_(rot), pos);
        // Sets the orientation from rot again, the same value the base constructor took from the
        // settings.
        this.m_73519_(rot.m_55954_(Direction.SOUTH));
    }

    public SilverTemplePiece(StructurePieceSerializationContext context, CompoundTag nbt) {
        super(AetherDungeonFix.SILVER_TEMPLE_PIECE.get(), nbt, context.f_192764_(), loc -> settingsFromTag(nbt));
    }
}
