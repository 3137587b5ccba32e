/*
 * Gold stub piece built on the shared gold dungeon base. It supplies its registered piece type, a
 * template name, a position and a rotation, and inherits saving and restoring of that rotation.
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

public class GoldStub extends GoldDungeonPiece {
    public GoldStub(StructureManager manager, String templateLocation, BlockPos pos, Rotation rotation) {
        super(AetherDungeonFix.GOLD_STUB_PIECE.get(), manager, templateLocation, new StructurePlaceSettings().m_74379_(rotation), pos);
        // Orientation is recomputed as south turned by the rotation, which is the same value the
        // base constructor derived.
        this.m_73519_(rotation.m_55954_(Direction.SOUTH));
    }

    public GoldStub(StructurePieceSerializationContext context, CompoundTag tag) {
        // The save-tag path rebuilds the settings only from the stored rotation name, not from the
        // template location.
        super(AetherDungeonFix.GOLD_STUB_PIECE.get(), tag, context.f_192764_(), location -> settingsFromTag(tag));
    }
}
