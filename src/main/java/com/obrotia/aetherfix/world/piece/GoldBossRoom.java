/*
 * Builds the gold dungeon boss room and places its blocks straight from a template file on the
 * class path, not through normal template placement. When the piece is post-processed, the file's
 * palette is decoded first. Each block entry is then offset from the minimum corner of the piece's
 * bounding box and written only if it falls inside the area given to that call. The save-tag
 * constructor restores only the rotation.
 */
package com.obrotia.aetherfix.world.piece;

import com.obrotia.aetherfix.AetherDungeonFix;

import java.io.InputStream;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;

public class GoldBossRoom extends GoldDungeonPiece {
    private static final String TEMPLATE_PATH = "data/aether/structures/gold_dungeon/boss_room_fix.nbt";

    public GoldBossRoom(StructureManager manager, String name, BlockPos pos, Rotation rotation) {
        super(AetherDungeonFix.GOLD_BOSS_ROOM.get(), manager, name, new StructurePlaceSettings().m_74379_(rotation), pos);
        // Orientation is south turned by the rotation, so CLOCKWISE_90 gives west and NONE gives
        // south.
        this.m_73519_(rotation.m_55954_(Direction.SOUTH));
    }

    public GoldBossRoom(StructurePieceSerializationContext context, CompoundTag tag) {
        // The settings factory ignores the location it receives and rebuilds settings only from
        // the GDRot value in the saved tag.
        super(AetherDungeonFix.GOLD_BOSS_ROOM.get(), tag, context.f_192764_(), location -> settingsFromTag(tag));
    }

    @Override
    public void m_183269_(WorldGenLevel level, StructureFeatureManager manager, ChunkGenerator gen, Random random,
            BoundingBox box, ChunkPos chunkPos, BlockPos pos) {

        // 从本类的类加载器读取模板，按调色板逐块放置在包围盒最小角之后
        BoundingBox bb = this.m_73547_();
        int minX = bb.m_162395_();
        int minY = bb.m_162396_();
        int minZ = bb.m_162398_();

        try (InputStream in = getClass().getClassLoader().getResourceAsStream(TEMPLATE_PATH)) {
            // If the resource is missing, this piece places nothing and there is no fallback to
            // normal template placement.
            if (in == null) return;

            CompoundTag root = NbtIo.m_128939_(in);
            ListTag paletteTag = root.m_128437_("palette", 10);
            BlockState[] palette = new BlockState[paletteTag.size()];
            for (int i = 0; i < paletteTag.size(); i++) {
                palette[i] = NbtUtils.m_129241_(paletteTag.m_128728_(i));
            }

            ListTag blocksTag = root.m_128437_("blocks", 10);
            BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();
            for (int i = 0; i < blocksTag.size(); i++) {
                CompoundTag b = blocksTag.m_128728_(i);
                ListTag p = b.m_128437_("pos", 3);
                int lx = p.m_128763_(0);
                int ly = p.m_128763_(1);
                int lz = p.m_128763_(2);
                int stateIdx = b.m_128451_("state");
                // A negative or past-the-end state index skips that one entry instead of aborting
                // the whole room.
                if (stateIdx < 0 || stateIdx >= palette.length) continue;

                // With a box minimum of (100, 64, 200) and a template position of (3, 0, 5), the
                // block lands at (103, 64, 205); no rotation is applied to offsets.
                int wx = minX + lx;
                int wy = minY + ly;
                int wz = minZ + lz;
                mp.m_122178_(wx, wy, wz);
                // Each call writes only the part of the room inside the box it was handed, so
                // other calls covering other areas fill the rest.
                if (!box.m_71051_(mp)) continue;

                level.m_7731_(mp, palette[stateIdx], 2);
            }
        } catch (Throwable ignored) {
            // 读取/落块失败时不中断生成过程
        }
    }
}
