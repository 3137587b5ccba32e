// Stand-in for the Aether's PoisonDartLayer.
package com.gildedgames.aether.client.renderer.player.layer;

import com.gildedgames.aether.core.capability.player.AetherPlayer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class PoisonDartLayer {
    /** Reads the player's AetherPlayer, and fails where it is absent. */
    public int numStuck(LivingEntity entity) {
        return AetherPlayer.get((Player) entity).resolve().orElseThrow().poisonDarts;
    }
}
