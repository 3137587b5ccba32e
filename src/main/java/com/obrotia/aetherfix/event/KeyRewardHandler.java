/*
 * Turns a right-click with one of three dungeon key items into an immediate loot roll on the
 * server. The handler resolves the held item's registry id and looks it up in a fixed key-to-table
 * map. It then cancels the event, rolls the table with the player as context and hands each drop
 * to the player. Only if something was rolled does it send a message, play a sound and possibly
 * shrink the key stack.
 */
package com.obrotia.aetherfix.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 统一处理三种地牢钥匙的奖励：右键钥匙时直接按钥匙对应的战利品表发放物品，
 * 非创造模式下消耗一把钥匙。
 */
@Mod.EventBusSubscriber(modid = "aether_dungeon_fix", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class KeyRewardHandler {

    /**
     * Keyed by item registry id and valued by loot table id; it is filled once in the static block
     * and only read afterwards.
     */
    private static final Map<ResourceLocation, ResourceLocation> KEY_TO_REWARD = new HashMap<>();

    static {
        KEY_TO_REWARD.put(
                new ResourceLocation("aether", "bronze_dungeon_key"),
                new ResourceLocation("aether", "chests/dungeon/bronze/bronze_dungeon_reward")
        );
        KEY_TO_REWARD.put(
                new ResourceLocation("aether", "gold_dungeon_key"),
                new ResourceLocation("aether", "chests/dungeon/gold/gold_dungeon_reward")
        );
        KEY_TO_REWARD.put(
                new ResourceLocation("aether", "silver_dungeon_key"),
                new ResourceLocation("aether", "chests/dungeon/silver/silver_dungeon_reward")
        );
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        ItemStack held = event.getItemStack();
        if (held.m_41619_()) return;

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(held.m_41720_());
        if (id == null) return;

        // Any item that is not one of the three keys returns here, leaving the event untouched.
        ResourceLocation reward = KEY_TO_REWARD.get(id);
        if (reward == null) return;

        // 仅在服务端生效，客户端全部放过就好
        if (!(event.getWorld() instanceof ServerLevel level)) return;

        Player player = event.getPlayer();

        // The event is cancelled before the table is resolved, so on the server the key's ordinary
        // use is suppressed even when the lookup below fails.
        event.setCanceled(true);

        LootTable table = level.m_142572_().m_129898_().m_79217_(reward);
        // A reward id that resolves to the f_79105_ sentinel ends the handler with nothing given
        // and the key kept.
        if (table == LootTable.f_79105_) return;

        LootContext ctx = new LootContext.Builder(level)
                .m_78972_(LootContextParams.f_81460_, player.m_20182_())
                .m_78984_(LootContextParams.f_81455_, player)
                .m_78977_(level.m_5822_())
                .m_78975_(LootContextParamSets.f_81411_);

        List<ItemStack> drops = table.m_79129_(ctx);
        // given counts each stack that passes the first check, whichever branch then handles it,
        // so inventory space never affects the message or key use below.
        int given = 0;
        for (ItemStack stack : drops) {
            if (stack.m_41619_()) continue;
            if (!player.m_150109_().m_36054_(stack) && !stack.m_41619_()) {
                player.m_36176_(stack, false);
            }
            given++;
        }

        // A roll with no counted stack sends no message, plays no sound and keeps the key; with
        // several drops the stack still shrinks by at most one.
        if (given > 0) {
            player.m_5661_(new TextComponent("§a宝藏从钥匙中解封！"), false);
            player.m_6330_(SoundEvents.f_12019_, SoundSource.PLAYERS, 1.0F, 1.0F);
            if (!player.m_150110_().f_35937_) {
                held.m_41774_(1);
            }
        }
    }
}
