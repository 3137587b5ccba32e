// Stand-in for Minecraft 1.18.2's LootContext: the random of one roll, all that the stand-in tables read.
package net.minecraft.world.level.storage.loot;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/**
 * Keeps only the random; the builder drops every parameter and never checks them against the set.
 */
public class LootContext {
    public final Random random;

    private LootContext(Random random) { this.random = random; }

    public static class Builder {
        private final ServerLevel level;
        private Random random;

        public Builder(ServerLevel level) { this.level = level; }

        public <T> Builder m_78972_(LootContextParam<T> param, T value) { return this; }

        public <T> Builder m_78984_(LootContextParam<T> param, T value) { return this; }

        public Builder m_78977_(Random random) { this.random = random; return this; }

        public LootContext m_78975_(LootContextParamSet set) {
            return new LootContext(random != null ? random : level.f_46441_);
        }
    }
}
