/*
 * Shared base for the gold dungeon template pieces. It maps template names under the aether
 * gold_dungeon path and writes the placement rotation into save data under its own key. When a
 * saved piece is loaded, it rebuilds the placement settings from that key. Both constructors
 * derive the orientation from the rotation only after the superclass has taken the settings. Block
 * replacement rules for hellfire stone and holystone variants are built once, when the class
 * loads.
 */
package com.obrotia.aetherfix.world.piece;

import com.google.common.collect.ImmutableList;

import java.util.Random;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.AlwaysTrueTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.ProcessorRule;
import net.minecraft.world.level.levelgen.structure.templatesystem.RandomBlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraftforge.registries.ForgeRegistries;

/** 金地牢共用片段：在官方 TemplateStructurePiece 上增加 GD 专用 GDRot、替换规则。 */
public abstract class GoldDungeonPiece extends TemplateStructurePiece {
    /**
     * Saving and loading must use this same key, or reloaded pieces come back with the default
     * rotation.
     */
    public static final String NBT_ROT = "GDRot";

    protected static final RuleProcessor LOCKED_HELLFIRE_STONE;
    protected static final RuleProcessor MOSSY_HOLYSTONE;

    static {
        Block lockedHellfire = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aether", "locked_hellfire_stone"));
        Block lockedLightHellfire = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aether", "locked_light_hellfire_stone"));
        Block holystone = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aether", "holystone"));
        Block mossyHolystone = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aether", "mossy_holystone"));
        // Each rule replaces a matching block with the variant's default state at a 0.1 chance per
        // block, so roughly one in ten locked hellfire stones turns light and one in ten
        // holystones turns mossy.
        LOCKED_HELLFIRE_STONE = new RuleProcessor(ImmutableList.of(
                new ProcessorRule(new RandomBlockMatchTest(lockedHellfire, 0.1F), AlwaysTrueTest.f_73954_, lockedLightHellfire.m_49966_())
        ));
        MOSSY_HOLYSTONE = new RuleProcessor(ImmutableList.of(
                new ProcessorRule(new RandomBlockMatchTest(holystone, 0.1F), AlwaysTrueTest.f_73954_, mossyHolystone.m_49966_())
        ));
    }

    public GoldDungeonPiece(StructurePieceType pieceType, StructureManager manager, String templateLocation,
            StructurePlaceSettings settings, BlockPos pos) {
        super(pieceType, 0, manager, makeLocation(templateLocation), templateLocation, settings, pos);
        // Orientation is south turned by the rotation held in the settings, so CLOCKWISE_180 makes
        // the piece face north.
        this.m_73519_(this.m_6830_().m_55954_(Direction.SOUTH));
    }

    public GoldDungeonPiece(StructurePieceType pieceType, CompoundTag tag, StructureManager manager,
            Function<ResourceLocation, StructurePlaceSettings> settingsFactory) {
        super(pieceType, tag, manager, settingsFactory);
        // A loaded piece gets its orientation the same way, after the factory has restored the
        // rotation from the tag.
        this.m_73519_(this.m_6830_().m_55954_(Direction.SOUTH));
    }

    public static ResourceLocation makeLocation(String templateName) {
        // For example, boss_room resolves to aether:gold_dungeon/boss_room.
        return new ResourceLocation("aether", "gold_dungeon/" + templateName);
    }

    @Override
    protected ResourceLocation m_142415_() {
        // The stored template name is reused, so a reloaded piece resolves to the same location it
        // was created with.
        return makeLocation(this.f_163658_);
    }

    public static StructurePlaceSettings settingsFromTag(CompoundTag tag) {
        StructurePlaceSettings settings = new StructurePlaceSettings();
        // If the key is absent, or its value is not a Rotation constant name, the settings keep
        // their default rotation and loading does not fail.
        if (tag.m_128441_(NBT_ROT)) {
            try {
                settings.m_74379_(Rotation.valueOf(tag.m_128461_(NBT_ROT)));
            } catch (Throwable ignored) {
            }
        }
        return settings;
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        super.m_183620_(context, tag);
        try {
            // The enum constant name, such as CLOCKWISE_90, is what settingsFromTag reads back
            // with valueOf; if anything fails here, the key is simply not written.
            tag.m_128359_(NBT_ROT, this.f_73657_.m_74404_().name());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Data markers met during placement are ignored and nothing is placed for them.
     */
    @Override
    protected void m_7756_(String function, BlockPos pos, ServerLevelAccessor level, Random random, BoundingBox box) {
    }
}
