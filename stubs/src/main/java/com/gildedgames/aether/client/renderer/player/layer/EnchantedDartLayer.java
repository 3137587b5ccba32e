// Stand-in for the Aether's EnchantedDartLayer.
package com.gildedgames.aether.client.renderer.player.layer;

import com.gildedgames.aether.core.capability.player.AetherPlayer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class EnchantedDartLayer {
    /** Reads the player's AetherPlayer, and fails where it is absent. */
    public int numStuck(LivingEntity entity) {
        return AetherPlayer.get((Player) entity).resolve().orElseThrow().enchantedDarts;
    }
}
