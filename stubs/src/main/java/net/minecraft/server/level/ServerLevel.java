// Stand-in for Minecraft 1.18.2's ServerLevel: a level of a server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(new ChunkGenerator(this));

    public ServerLevel(MinecraftServer server) { this.server = server; }

    public MinecraftServer m_142572_() { return server; }

    public ServerChunkCache m_7726_() { return chunkSource; }

    @Override
    public ServerLevel m_6018_() { return this; }
}
