/*
 * Checks what right-clicking an aether dungeon key does. Each key kind gives a reward item, a
 * message and a sound and uses up one key. Five cases each change that outcome: the creative flag,
 * a full inventory, a non-key item, a player on a non-server Level, and a removed loot table.
 * rightClick returns whether the use was cancelled, and the tests read messages, sounds, inventory
 * and dropped items off the player.
 */
package com.obrotia.aetherfix.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class KeyRewardHandlerTest {
    private final MinecraftServer server = Launcher.start();
    private final ServerLevel level = server.m_129785_().iterator().next();
    private final Player player = new Player(level);

    /**
     * Stacks of two, so a consumed key shows as count 1.
     */
    private static ItemStack keys(String kind) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("aether", kind + "_dungeon_key")), 2);
    }

    @Test
    void eachKeyHandsOverItsRewardAndTakesOneKey() {
        for (String kind : new String[]{"bronze", "gold", "silver"}) {
            Player player = new Player(level);
            ItemStack key = keys(kind);
            // A successful use reports the click as cancelled and puts the reward into the
            // inventory.
            assertTrue(player.rightClick(key));
            assertFalse(player.m_150109_().items.isEmpty(), kind);
            assertEquals("§a宝藏从钥匙中解封！", player.messages.get(0).getString());
            assertEquals(SoundEvents.f_12019_, player.sounds.get(0));
            assertEquals(1, key.count);
        }
    }

    @Test
    void creativeFullInventoryPlainItemClientAndUnknownTable() {
        // Sets the flag reached through m_150110_(), which the test name treats as creative mode.
        // With it set, the gold key's count stays at 2.
        player.m_150110_().f_35937_ = true;
        ItemStack kept = keys("gold");
        player.rightClick(kept);
        assertEquals(2, kept.count);

        Player full = new Player(level);
        // Fills every inventory slot, so the reward has nowhere to go and must end up in dropped.
        for (int i = 0; i < Inventory.SIZE; i++) full.m_150109_().m_36054_(new ItemStack(new Item(), 1));
        full.rightClick(keys("bronze"));
        assertFalse(full.dropped.isEmpty());

        ItemStack plain = new ItemStack(new Item(), 1);
        Player other = new Player(level);
        assertFalse(other.rightClick(plain));
        assertTrue(other.messages.isEmpty() && other.m_150109_().items.isEmpty());

        // A player on a plain Level rather than the ServerLevel: the click is not cancelled and
        // both keys are kept.
        Player client = new Player(new Level());
        ItemStack clientKey = keys("bronze");
        assertFalse(client.rightClick(clientKey));
        assertEquals(2, clientKey.count);

        // With the silver reward table removed, the click is still cancelled but nothing happens:
        // no message, no item, and both keys are kept.
        server.m_129898_().tables.remove(new ResourceLocation("aether", "chests/dungeon/silver/silver_dungeon_reward"));
        Player unknown = new Player(level);
        ItemStack silver = keys("silver");
        assertTrue(unknown.rightClick(silver));
        assertEquals(2, silver.count);
        assertTrue(unknown.messages.isEmpty() && unknown.m_150109_().items.isEmpty());
    }
}
