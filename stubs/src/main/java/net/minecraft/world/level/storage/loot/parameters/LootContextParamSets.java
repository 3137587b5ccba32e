// Stand-in for Minecraft 1.18.2's LootContextParamSets: the chest set.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81411_ = new LootContextParamSet();
}
