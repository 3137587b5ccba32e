// Stand-in for Mojang's Codec: an empty type, since the host here never serialises configurations.
package com.mojang.serialization;

public interface Codec<A> {
}
