// Stand-in for Minecraft 1.18.2's StructurePiece: its box and orientation, saved under its registered type's id.
package net.minecraft.world.level.levelgen.structure;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public abstract class StructurePiece {
    /** The registry of piece types, by which a saved piece is loaded. */
    public static final IForgeRegistry<StructurePieceType> TYPES = ForgeRegistry.named(new ResourceLocation("worldgen/structure_piece"));

    private final StructurePieceType type;
    protected BoundingBox f_73383_;
    private Direction orientation;

    protected StructurePiece(StructurePieceType type, int depth, BoundingBox box) {
        this.type = type;
        this.f_73383_ = box;
    }

    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, 0, box(tag.getIntArray("BB")));
    }

    private static BoundingBox box(int[] b) {
        return b.length < 6 ? new BoundingBox(0, 0, 0, 0, 0, 0) : new BoundingBox(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    public BoundingBox m_73547_() { return f_73383_; }

    public void m_73519_(Direction orientation) { this.orientation = orientation; }

    public Direction orientation() { return orientation; }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void m_183269_(WorldGenLevel level, StructureFeatureManager manager, ChunkGenerator generator,
            Random random, BoundingBox area, ChunkPos chunk, BlockPos pos);

    /** Host side: post-processes the part of this piece inside area, as chunk generation does. */
    public void place(ServerLevel level, BoundingBox area, Random random) {
        m_183269_(level, new StructureFeatureManager(), level.m_7726_().m_8481_(), random, area,
                new ChunkPos(area.m_162395_() >> 4, area.m_162398_() >> 4), f_73383_.m_162394_());
    }

    /** Host side: the tag chunk saving writes: the type's id, the box, then the piece's own data. */
    public CompoundTag save(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(TYPES.getKey(type)));
        BoundingBox b = f_73383_;
        tag.m_128385_("BB", new int[]{b.m_162395_(), b.m_162396_(), b.m_162398_(), b.m_162399_(), b.m_162400_(), b.m_162401_()});
        m_183620_(context, tag);
        return tag;
    }

    /** Host side: loads a saved piece through the type registered under its id. */
    public static StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
        return TYPES.getValue(new ResourceLocation(tag.m_128461_("id"))).load(context, tag);
    }
}
