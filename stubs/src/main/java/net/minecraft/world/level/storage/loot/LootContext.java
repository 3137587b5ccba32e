// Stand-in for Minecraft 1.18.2's LootContext: the parameters and random of one roll.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootContext {
    public final Random random;
    public final Map<LootContextParam<?>, Object> params;

    private LootContext(Random random, Map<LootContextParam<?>, Object> params) {
        this.random = random;
        this.params = params;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private Random random;

        public Builder(ServerLevel level) { this.level = level; }

        public <T> Builder m_78972_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder m_78984_(LootContextParam<T> param, T value) {
            return value == null ? this : m_78972_(param, value);
        }

        public Builder m_78977_(Random random) {
            this.random = random;
            return this;
        }

        public LootContext m_78975_(LootContextParamSet set) {
            return new LootContext(random != null ? random : level.f_46441_, params);
        }
    }
}
