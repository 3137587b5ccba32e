// Stand-in for Minecraft 1.18.2's StructurePlaceSettings.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;

    public StructurePlaceSettings m_74379_(Rotation rotation) { this.rotation = rotation; return this; }

    /** Entities are not placed by this stand-in's templates. */
    public StructurePlaceSettings m_74392_(boolean ignoreEntities) { return this; }

    /** Templates are placed unrotated here, so the pivot is never used. */
    public StructurePlaceSettings m_74385_(BlockPos pivot) { return this; }

    public Rotation m_74404_() { return rotation; }
}
