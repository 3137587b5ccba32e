// Stand-in for Minecraft 1.18.2's Blocks: the vanilla blocks the mod and the host templates use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air");
    public static final Block f_50087_ = register("chest");
    /** The plain block that stands in for a cloud when the cloud block is missing. */
    public static final Block f_50041_ = new Block();
    /** Holds a template's data markers. */
    public static final Block STRUCTURE_BLOCK = register("structure_block");

    private static Block register(String name) {
        Block block = new Block();
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
