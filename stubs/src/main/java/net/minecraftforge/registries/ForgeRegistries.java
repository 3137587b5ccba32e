// Stand-in for Forge's ForgeRegistries: the registries the mod reads.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.StructureFeature;

public class ForgeRegistries {
    /**
     * These registries start empty, while Forge's already hold the vanilla entries.
     */
    public static final IForgeRegistry<Item> ITEMS = ForgeRegistry.named(new ResourceLocation("item"));
    public static final IForgeRegistry<Block> BLOCKS = ForgeRegistry.named(new ResourceLocation("block"));
    public static final IForgeRegistry<EntityType<?>> ENTITIES = ForgeRegistry.named(new ResourceLocation("entity_type"));
    public static final IForgeRegistry<StructureFeature<?>> STRUCTURE_FEATURES =
            ForgeRegistry.named(new ResourceLocation("worldgen/structure_feature"));
}
