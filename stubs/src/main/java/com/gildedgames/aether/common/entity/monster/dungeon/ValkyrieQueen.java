// Stand-in for the Aether's ValkyrieQueen, with her own chatItUp.
package com.gildedgames.aether.common.entity.monster.dungeon;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ValkyrieQueen extends AbstractValkyrie {
    public ValkyrieQueen(EntityType<? extends ValkyrieQueen> type, Level level) { super(type, level); }

    @Override
    public void chatItUp(Player player, Component message) { player.m_5661_(message, false); }
}
