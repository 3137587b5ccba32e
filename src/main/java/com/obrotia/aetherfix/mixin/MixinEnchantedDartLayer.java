/*
 * Guards EnchantedDartLayer.numStuck against players whose AetherPlayer capability is absent by
 * answering 0 before the original body runs.
 */
package com.obrotia.aetherfix.mixin;

import com.gildedgames.aether.core.capability.player.AetherPlayer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 容错：玩家的 AetherPlayer capability 缺失时，numStuck 直接返回 0。
 */
@Mixin(targets = "com.gildedgames.aether.client.renderer.player.layer.EnchantedDartLayer")
public abstract class MixinEnchantedDartLayer {

    @Inject(method = "numStuck",
            at = @At("HEAD"),
            cancellable = true,
            remap = false)
    private void aetherfix$numStuckGuard(LivingEntity entity,
                                         CallbackInfoReturnable<Integer> cir) {
        // Non-player entities return without a value being set, so the original numStuck runs for
        // them as before.
        if (!(entity instanceof Player player)) {
            return;
        }
        // A present capability also leaves the count to the original method; only the absent case
        // is short-circuited with 0.
        if (!AetherPlayer.get(player).isPresent()) {
            cir.setReturnValue(0);
        }
    }
}
