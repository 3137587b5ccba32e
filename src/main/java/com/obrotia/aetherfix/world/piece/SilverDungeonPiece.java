/*
 * Base for the silver dungeon's template pieces. Each subclass passes a short name that becomes a
 * template location under aether's silver_dungeon folder, and the stored name rebuilds that
 * location on load. On save the rotation's enum name goes under SDRot. Subclass NBT constructors
 * hand settingsFromTag to the loading constructor so that rotation returns.
 */
package com.obrotia.aetherfix.world.piece;

import java.util.Random;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;

/** Template piece that stores its rotation by name in NBT. */
public abstract class SilverDungeonPiece extends TemplateStructurePiece {

    public static final String NBT_ROT = "SDRot";

    public SilverDungeonPiece(StructurePieceType type, StructureManager manager,
                                 String resource, StructurePlaceSettings settings, BlockPos pos) {
        // resource serves both as the stored short name and, through makeLocation, as the full
        // template location.
        super(type, 0, manager, makeLocation(resource), resource, settings, pos);
        // Orient the piece by its current rotation applied to SOUTH.
        this.m_73519_(this.m_6830_().m_55954_(Direction.SOUTH));
    }

    public SilverDungeonPiece(StructurePieceType type, CompoundTag nbt, StructureManager manager,
                                 Function<ResourceLocation, StructurePlaceSettings> settingsFactory) {
        super(type, nbt, manager, settingsFactory);
        this.m_73519_(this.m_6830_().m_55954_(Direction.SOUTH));
    }

    /**
     * The name "hall" gives aether:silver_dungeon/hall.
     */
    public static ResourceLocation makeLocation(String name) {
        return new ResourceLocation("aether", "silver_dungeon/" + name);
    }

    @Override
    protected ResourceLocation m_142415_() {
        return makeLocation(this.f_163658_);
    }

    public static StructurePlaceSettings settingsFromTag(CompoundTag nbt) {
        StructurePlaceSettings s = new StructurePlaceSettings();
        // A missing tag or a name that is not a Rotation constant leaves the default rotation,
        // since any throwable is swallowed.
        if (nbt.m_128441_(NBT_ROT)) {
            try { s.m_74379_(Rotation.valueOf(nbt.m_128461_(NBT_ROT))); } catch (Throwable ignored) {}
        }
        return s;
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag nbt) {
        super.m_183620_(ctx, nbt);
        // A failure while reading the rotation is swallowed and leaves SDRot unset, so loading
        // falls back to the default rotation.
        try { nbt.m_128359_(NBT_ROT, this.f_73657_.m_74404_().name()); } catch (Throwable ignored) {}
    }

    @Override
    protected void m_7756_(String tag, BlockPos pos, ServerLevelAccessor world, Random rand, BoundingBox box) {
    }
}
