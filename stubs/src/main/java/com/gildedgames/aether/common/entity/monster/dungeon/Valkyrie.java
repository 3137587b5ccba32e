// Stand-in for the Aether's Valkyrie.
package com.gildedgames.aether.common.entity.monster.dungeon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Valkyrie extends AbstractValkyrie {
    public Valkyrie(EntityType<? extends Valkyrie> type, Level level) { super(type, level); }
}
