// Stand-in for Minecraft 1.18.2's RuleProcessor: built only.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

public class RuleProcessor {
    public RuleProcessor(List<? extends ProcessorRule> rules) {
    }
}
