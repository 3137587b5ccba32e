// Stand-in for Minecraft 1.18.2's StructurePieceSerializationContext.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

/**
 * Holds only the template manager.
 */
public record StructurePieceSerializationContext(StructureManager f_192764_) {
}
