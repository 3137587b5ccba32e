// Stand-in for Minecraft 1.18.2's JigsawConfiguration: the names of the start pool's elements.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import com.mojang.serialization.Codec;

public record JigsawConfiguration(List<String> startPool) implements FeatureConfiguration {
    public static final Codec<JigsawConfiguration> f_67756_ = new Codec<>() {};
}
