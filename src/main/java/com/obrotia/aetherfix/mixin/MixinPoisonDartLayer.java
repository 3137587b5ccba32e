/*
 * Guards PoisonDartLayer.numStuck: for a player with no AetherPlayer capability it answers 0 and
 * skips the original body.
 */
package com.obrotia.aetherfix.mixin;

import com.gildedgames.aether.core.capability.player.AetherPlayer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** 同 EnchantedDartLayer 的容错逻辑。 */
@Mixin(targets = "com.gildedgames.aether.client.renderer.player.layer.PoisonDartLayer")
public abstract class MixinPoisonDartLayer {

    @Inject(method = "numStuck",
            at = @At("HEAD"),
            cancellable = true,
            remap = false)
    private void aetherfix$numStuckGuard(LivingEntity entity,
                                         CallbackInfoReturnable<Integer> cir) {
        // Entities that are not players fall through to the original numStuck, because no return
        // value is set.
        if (!(entity instanceof Player player)) {
            return;
        }
        // With the capability present nothing is set, so the original method still computes the
        // count.
        if (!AetherPlayer.get(player).isPresent()) {
            cir.setReturnValue(0);
        }
    }
}
