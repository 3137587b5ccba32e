// Stand-in for Minecraft 1.18.2's MinecraftServer: its levels, loot tables and tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final LootTables lootTables = new LootTables();
    private final List<ServerLevel> levels = new ArrayList<>();

    public LootTables m_129898_() { return lootTables; }

    public Iterable<ServerLevel> m_129785_() { return levels; }

    public ServerLevel addLevel() {
        ServerLevel level = new ServerLevel(this);
        levels.add(level);
        return level;
    }

    /** One server tick: START, the levels' clocks, then END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        // Nothing else of a real server tick runs here: no level, entity or block updates happen
        // between the two events.
        levels.forEach(level -> level.gameTime++);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
