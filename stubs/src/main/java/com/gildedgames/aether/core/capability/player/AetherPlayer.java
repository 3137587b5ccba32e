// Stand-in for the Aether's AetherPlayer capability: present only on players the host attached it to.
package com.gildedgames.aether.core.capability.player;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

public class AetherPlayer {
    private static final Map<Player, AetherPlayer> ATTACHED = new WeakHashMap<>();

    public int enchantedDarts, goldenDarts, poisonDarts;

    public static LazyOptional<AetherPlayer> get(Player player) {
        AetherPlayer capability = ATTACHED.get(player);
        return capability == null ? LazyOptional.empty() : LazyOptional.of(capability);
    }

    /** Host side: attaches the capability to a player. */
    public static AetherPlayer attach(Player player) {
        AetherPlayer capability = new AetherPlayer();
        ATTACHED.put(player, capability);
        return capability;
    }
}
