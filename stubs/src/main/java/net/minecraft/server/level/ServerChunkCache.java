// Stand-in for Minecraft 1.18.2's ServerChunkCache: holds its level's chunk generator.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public record ServerChunkCache(ChunkGenerator m_8481_) {}
