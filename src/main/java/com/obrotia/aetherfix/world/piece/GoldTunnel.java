/*
 * Gold tunnel piece of the gold dungeon. It ties its registered piece type to the shared base,
 * which resolves the template name, stores the rotation and restores it when a saved piece is
 * loaded.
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

public class GoldTunnel extends GoldDungeonPiece {
    public GoldTunnel(StructureManager manager, String templateLocation, BlockPos pos, Rotation rotation) {
        super(AetherDungeonFix.GOLD_TUNNEL_PIECE.get(), manager, templateLocation, new StructurePlaceSettings().m_74379_(rotation), pos);
        // Example: a COUNTERCLOCKWISE_90 rotation turns south into east for the piece orientation.
        this.m_73519_(rotation.m_55954_(Direction.SOUTH));
    }

    public GoldTunnel(StructurePieceSerializationContext context, CompoundTag tag) {
        // Loading restores the placement rotation from the GDRot string, and falls back to the
        // default rotation if it is missing or unknown.
        super(AetherDungeonFix.GOLD_TUNNEL_PIECE.get(), tag, context.f_192764_(), location -> settingsFromTag(tag));
    }
}
