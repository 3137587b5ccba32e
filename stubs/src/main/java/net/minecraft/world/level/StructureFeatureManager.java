// Stand-in for Minecraft 1.18.2's StructureFeatureManager: passed along, never read here.
package net.minecraft.world.level;

public class StructureFeatureManager {
}
