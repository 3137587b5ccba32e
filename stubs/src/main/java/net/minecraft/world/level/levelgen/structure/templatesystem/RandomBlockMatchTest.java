// Stand-in for Minecraft 1.18.2's RandomBlockMatchTest: built only.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Block;

public class RandomBlockMatchTest extends RuleTest {
    public RandomBlockMatchTest(Block block, float probability) {
    }
}
