/*
 * Tests the per-entity Valkyrie chat cooldown in two ways. One test goes through chatItUp on both
 * valkyrie and valkyrie_queen entities. The other calls ValkyrieChatCooldown.tryMark directly.
 * Both move level.gameTime forward by hand to cross the cooldown window.
 */
package com.obrotia.aetherfix.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gildedgames.aether.common.entity.monster.dungeon.AbstractValkyrie;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ValkyrieChatCooldownTest {
    private final ServerLevel level = Launcher.start().m_129785_().iterator().next();

    /**
     * Creates the entity from its aether registry id in this test's level.
     */
    private AbstractValkyrie spawn(String id) {
        return (AbstractValkyrie) ForgeRegistries.ENTITIES.getValue(new ResourceLocation("aether", id)).m_20615_(level);
    }

    @Test
    void valkyrieAndQueenChatOncePerCooldownThroughTheMixins() {
        for (String id : new String[]{"valkyrie", "valkyrie_queen"}) {
            AbstractValkyrie valkyrie = spawn(id);
            Player player = new Player(level);
            // Two lines at the same game time: only the first reaches player.messages. After
            // COOLDOWN_TICKS are added, the third line gets through, which makes two messages.
            valkyrie.chatItUp(player, new TextComponent("a"));
            valkyrie.chatItUp(player, new TextComponent("b"));
            assertEquals(1, player.messages.size(), id);
            level.gameTime += ValkyrieChatCooldown.COOLDOWN_TICKS;
            valkyrie.chatItUp(player, new TextComponent("c"));
            assertEquals(2, player.messages.size(), id);
        }
    }

    @Test
    void cooldownEndsAtExactly100TicksAndIsPerEntity() {
        AbstractValkyrie first = spawn("valkyrie");
        AbstractValkyrie second = spawn("valkyrie");
        assertTrue(ValkyrieChatCooldown.tryMark(first));
        assertTrue(ValkyrieChatCooldown.tryMark(second));
        // Worked case with both marked at time t. At t + 99, now - last is 99, which is below 100,
        // so the call is refused. At t + 100 the difference is 100, which is not below 100, so the
        // call is accepted and re-marks the time, which makes the immediate retry fail. The second
        // entity's mark never blocks the first.
        level.gameTime += 99;
        assertFalse(ValkyrieChatCooldown.tryMark(first));
        level.gameTime += 1;
        assertTrue(ValkyrieChatCooldown.tryMark(first));
        assertFalse(ValkyrieChatCooldown.tryMark(first));
    }
}
