// Stand-in for the Aether's AbstractValkyrie.
package com.gildedgames.aether.common.entity.monster.dungeon;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractValkyrie extends Mob {
    protected AbstractValkyrie(EntityType<? extends AbstractValkyrie> type, Level level) { super(type, level); }

    /** Says a line to the player. */
    public void chatItUp(Player player, Component message) { player.m_5661_(message, false); }
}
