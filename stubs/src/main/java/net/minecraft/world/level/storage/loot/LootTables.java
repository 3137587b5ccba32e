// Stand-in for Minecraft 1.18.2's LootTables: the server's tables by id.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootTables {
    public final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** LootTable.f_79105_ for an unknown id. */
    public LootTable m_79217_(ResourceLocation id) { return tables.getOrDefault(id, LootTable.f_79105_); }
}
