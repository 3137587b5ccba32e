/*
 * Stops AbstractValkyrie's chatItUp at its start whenever ValkyrieChatCooldown.tryMark refuses the
 * speaking entity; the same helper backs the ValkyrieQueen mixin.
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

/**
 * 限制 Valkyrie 的 chatItUp 台词频率：冷却期内直接取消本次发送。
 */
@Mixin(targets = "com.gildedgames.aether.common.entity.monster.dungeon.AbstractValkyrie")
public abstract class MixinAbstractValkyrie {

    @Inject(method = "chatItUp", at = @At("HEAD"), cancellable = true, remap = false)
    private void aetherfix$throttleChat(Player player, Component component, CallbackInfo ci) {
        // The detour through Object lets the mixin, which is not itself a LivingEntity subtype,
        // treat its own instance as the target entity.
        LivingEntity self = (LivingEntity) (Object) this;
        // When tryMark returns true, the original chatItUp body runs unchanged.
        if (!ValkyrieChatCooldown.tryMark(self)) {
            ci.cancel();
        }
    }
}
