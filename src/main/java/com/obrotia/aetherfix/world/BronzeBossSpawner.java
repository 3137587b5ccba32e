package com.obrotia.aetherfix.world;

import com.obrotia.aetherfix.entity.ModEntityTypes;
import com.obrotia.aetherfix.entity.SliderEntity;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * BronzeDungeonStructure 生成时记录 boss 房位置，待该位置加载后在这里生成
 * {@link SliderEntity}。
 */
@Mod.EventBusSubscriber(modid = "aether_dungeon_fix", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BronzeBossSpawner {

    /**
     * A concurrent set, because structure generation may call queueBossRoom from world-generation
     * threads while the server tick iterates and removes entries. Each position is kept with the
     * chunk generator of the level it was generated for. Re-queuing the same entry adds nothing.
     */
    private static final Set<Map.Entry<ChunkGenerator, BlockPos>> PENDING = ConcurrentHashMap.newKeySet();

    public static void queueBossRoom(ChunkGenerator generator, BlockPos center) {
        PENDING.add(Map.entry(generator, center.m_7949_()));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled. An empty queue skips the walk over every level.
        if (event.phase != TickEvent.Phase.END || PENDING.isEmpty()) return;

        // A pending position is tried only in the level whose chunk generator generated it. It
        // leaves the queue once its check passes there and a slider is added.
        for (ServerLevel level : ServerLifecycleHooks.getCurrentServer().m_129785_()) {
            Iterator<Map.Entry<ChunkGenerator, BlockPos>> it = PENDING.iterator();
            while (it.hasNext()) {
                Map.Entry<ChunkGenerator, BlockPos> entry = it.next();
                BlockPos pos = entry.getValue();
                if (entry.getKey() != level.m_7726_().m_8481_() || !level.m_46749_(pos)) continue;

                SliderEntity slider = ModEntityTypes.SLIDER.get().m_20615_(level);
                // If creation fails, the position stays queued and is retried on the next tick.
                if (slider == null) continue;

                double x = pos.m_123341_() + 0.5;
                double y = floorScanY(level, pos);
                double z = pos.m_123343_() + 0.5;
                slider.m_7678_(x, y, z, level.f_46441_.nextFloat() * 360.0F, 0.0F);
                slider.m_21530_();
                level.m_7967_(slider);
                it.remove();
            }
        }
    }

    /** 从 pos 向下最多扫描 32 格空气，返回落脚处的 Y。 */
    private static int floorScanY(ServerLevel level, BlockPos pos) {
        // The scan stops after 32 steps, at the world minimum, or when the block below is not air.
        // Example: a start at y=70 with the first solid block at y=64 returns 65, so the slider
        // stands on that block.
        int minY = level.m_141937_();
        int y = pos.m_123342_();
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        for (int i = 0; i < 32 && y > minY && level.m_8055_(mutablePos.m_122178_(pos.m_123341_(), y - 1, pos.m_123343_())).m_60795_(); i++) {
            y--;
        }
        return y;
    }
}
