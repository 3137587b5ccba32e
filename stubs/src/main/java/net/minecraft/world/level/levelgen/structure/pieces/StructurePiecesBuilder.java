// Stand-in for Minecraft 1.18.2's StructurePiecesBuilder.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.StructurePiece;

/**
 * Keeps pieces in order; each build returns an immutable copy.
 */
public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();

    public void m_142679_(StructurePiece piece) { pieces.add(piece); }

    public PiecesContainer m_192780_() { return new PiecesContainer(List.copyOf(pieces)); }

    public record PiecesContainer(List<StructurePiece> f_192741_) {}
}
