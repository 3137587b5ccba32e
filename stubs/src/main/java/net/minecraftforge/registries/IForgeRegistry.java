// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    /** Null when the value is not registered. */
    ResourceLocation getKey(V value);

    /** Null when the id is unknown. */
    V getValue(ResourceLocation id);

    void register(ResourceLocation id, V value);
}
