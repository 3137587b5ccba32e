/*
 * Stops ValkyrieQueen's chatItUp at its start whenever ValkyrieChatCooldown.tryMark refuses the
 * entity, sharing that helper with the AbstractValkyrie mixin.
 */
package com.obrotia.aetherfix.mixin;

import com.obrotia.aetherfix.chat.ValkyrieChatCooldown;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Valkyrie Queen chat cooldown —— 同 AbstractValkyrie。 */
@Mixin(targets = "com.gildedgames.aether.common.entity.monster.dungeon.ValkyrieQueen")
public abstract class MixinValkyrieQueen {

    @Inject(method = "chatItUp", at = @At("HEAD"), cancellable = true, remap = false)
    private void aetherfix$throttleChat(Player player, Component component, CallbackInfo ci) {
        // The cast through Object lets the mixin treat its own instance as the target entity,
        // since the mixin class is not a LivingEntity subtype.
        LivingEntity self = (LivingEntity) (Object) this;
        // When tryMark returns true, the original chatItUp runs unchanged.
        if (!ValkyrieChatCooldown.tryMark(self)) {
            ci.cancel();
        }
    }
}
