// Stand-in for Minecraft 1.18.2's LootContextParam.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
}
