// Stand-in for Minecraft 1.18.2's TemplateStructurePiece: places a template's blocks unrotated, then its data markers.
package net.minecraft.world.level.levelgen.structure;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * The box spans the template size from pos and ignores rotation. For example, a size of 16×8×16 at
 * (0,64,0) gives a box from (0,64,0) to (15,71,15).
 */
public abstract class TemplateStructurePiece extends StructurePiece {
    protected final String f_163658_;
    protected StructureTemplate template;
    protected StructurePlaceSettings f_73657_;
    protected BlockPos f_73658_;

    public TemplateStructurePiece(StructurePieceType type, int depth, StructureManager manager, ResourceLocation location,
            String name, StructurePlaceSettings settings, BlockPos pos) {
        this(type, depth, manager.m_163774_(location).orElseGet(StructureTemplate::new), name, settings, pos);
    }

    private TemplateStructurePiece(StructurePieceType type, int depth, StructureTemplate template, String name,
            StructurePlaceSettings settings, BlockPos pos) {
        super(type, depth, box(template, pos));
        this.f_163658_ = name;
        this.f_73657_ = settings;
        this.f_73658_ = pos;
        this.template = template;
    }

    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureManager manager,
            Function<ResourceLocation, StructurePlaceSettings> settingsFactory) {
        super(type, tag);
        this.f_163658_ = tag.m_128461_("Template");
        this.f_73658_ = new BlockPos(tag.m_128451_("TPX"), tag.m_128451_("TPY"), tag.m_128451_("TPZ"));
        ResourceLocation location = m_142415_();
        this.template = manager.m_163774_(location).orElseGet(StructureTemplate::new);
        this.f_73657_ = settingsFactory.apply(location);
    }

    private static BoundingBox box(StructureTemplate template, BlockPos pos) {
        BlockPos s = template.m_163801_(), far = pos.m_142082_(Math.max(s.m_123341_() - 1, 0), Math.max(s.m_123342_() - 1, 0), Math.max(s.m_123343_() - 1, 0));
        return new BoundingBox(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), far.m_123341_(), far.m_123342_(), far.m_123343_());
    }

    protected ResourceLocation m_142415_() { return new ResourceLocation(f_163658_); }

    public Rotation m_6830_() { return f_73657_.m_74404_(); }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128359_("Template", f_163658_);
        tag.m_128405_("TPX", f_73658_.m_123341_());
        tag.m_128405_("TPY", f_73658_.m_123342_());
        tag.m_128405_("TPZ", f_73658_.m_123343_());
    }

    protected abstract void m_7756_(String function, BlockPos pos, ServerLevelAccessor level, Random random, BoundingBox box);

    /** Blocks inside area land at the template position plus their offset; a structure block whose nbt holds metadata is a data marker. */
    @Override
    public void m_183269_(WorldGenLevel level, StructureFeatureManager manager, ChunkGenerator generator, Random random,
            BoundingBox area, ChunkPos chunk, BlockPos pos) {
        ListTag palette = template.tag.m_128437_("palette", 10);
        ListTag blocks = template.tag.m_128437_("blocks", 10);
        Map<BlockPos, String> markers = new LinkedHashMap<>();
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag block = blocks.m_128728_(i);
            ListTag offset = block.m_128437_("pos", 3);
            BlockPos at = f_73658_.m_142082_(offset.m_128763_(0), offset.m_128763_(1), offset.m_128763_(2));
            int state = block.m_128451_("state");
            // Blocks outside area, and blocks whose palette index is out of range, are skipped
            // silently. No processors or rotation from the settings apply here, unlike the game's
            // template placement.
            if (!area.m_71051_(at) || state < 0 || state >= palette.size()) continue;
            level.m_7731_(at, NbtUtils.m_129241_(palette.m_128728_(state)), 2);
            CompoundTag nbt = block.getCompound("nbt");
            // Here any block whose nbt has a metadata string counts as a marker, while the game
            // takes only data-mode structure blocks. Markers are handled after all blocks are
            // placed.
            if (nbt.m_128441_("metadata")) markers.put(at, nbt.m_128461_("metadata"));
        }
        markers.forEach((at, function) -> m_7756_(function, at, level, random, area));
    }
}
