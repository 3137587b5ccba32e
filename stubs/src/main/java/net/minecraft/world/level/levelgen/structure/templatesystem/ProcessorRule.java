// Stand-in for Minecraft 1.18.2's ProcessorRule: built only.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.state.BlockState;

public class ProcessorRule {
    public ProcessorRule(RuleTest inputPredicate, RuleTest locationPredicate, BlockState outputState) {
    }
}
