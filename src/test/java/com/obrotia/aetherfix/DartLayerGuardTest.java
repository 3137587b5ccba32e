/*
 * Checks numStuck on the enchanted, golden and poison dart layers. A player with no AetherPlayer
 * attached gets 0 from every layer. A player with one attached gets that layer's own dart count. A
 * non-player entity still reaches each layer's code, which throws ClassCastException.
 */
package com.obrotia.aetherfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.function.ToIntFunction;

import com.gildedgames.aether.client.renderer.player.layer.EnchantedDartLayer;
import com.gildedgames.aether.client.renderer.player.layer.GoldenDartLayer;
import com.gildedgames.aether.client.renderer.player.layer.PoisonDartLayer;
import com.gildedgames.aether.core.capability.player.AetherPlayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class DartLayerGuardTest {
    /**
     * Each test instance starts the server and takes its first level.
     */
    private final ServerLevel level = Launcher.start().m_129785_().iterator().next();
    private final List<ToIntFunction<LivingEntity>> layers =
            List.of(new EnchantedDartLayer()::numStuck, new GoldenDartLayer()::numStuck, new PoisonDartLayer()::numStuck);

    @Test
    void playerWithoutCapabilityGetsZeroOnEveryLayer() {
        Player player = new Player(level);
        layers.forEach(layer -> assertEquals(0, layer.applyAsInt(player)));
    }

    @Test
    void playerWithCapabilityAndNonPlayerReachTheLayersOwnCode() {
        Player player = new Player(level);
        AetherPlayer darts = AetherPlayer.attach(player);
        darts.enchantedDarts = 1;
        darts.goldenDarts = 2;
        darts.poisonDarts = 3;
        // The layers list is in the same order as the counts 1, 2, 3 set above, so the layer at
        // index i must return i + 1.
        for (int i = 0; i < layers.size(); i++) assertEquals(i + 1, layers.get(i).applyAsInt(player));
        // 非玩家实体原样交给图层自己的代码，而它只认玩家
        LivingEntity mob = new LivingEntity(null, level);
        layers.forEach(layer -> assertThrows(ClassCastException.class, () -> layer.applyAsInt(mob)));
    }
}
