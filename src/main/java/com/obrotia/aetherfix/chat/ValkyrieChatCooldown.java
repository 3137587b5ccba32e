package com.obrotia.aetherfix.chat;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

/** 每个 Valkyrie 各自的台词冷却，按其所在世界的游戏刻计算。 */
public final class ValkyrieChatCooldown {

    /** Game ticks that must pass between two lines of the same entity. */
    public static final int COOLDOWN_TICKS = 100;

    /** Last game time each entity chatted; weak keys, so removed entities are forgotten. */
    private static final Map<LivingEntity, Long> LAST_CHAT = new WeakHashMap<>();

    private ValkyrieChatCooldown() {
    }

    /** True, and the time marked, when the entity may chat now; false while its cooldown runs. */
    public static synchronized boolean tryMark(LivingEntity entity) {
        long now = entity.f_19853_.m_46467_();
        Long last = LAST_CHAT.get(entity);
        if (last != null && now - last < COOLDOWN_TICKS) return false;
        LAST_CHAT.put(entity, now);
        return true;
    }
}
