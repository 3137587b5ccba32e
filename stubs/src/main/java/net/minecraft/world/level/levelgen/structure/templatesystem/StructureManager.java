// Stand-in for Minecraft 1.18.2's StructureManager: templates from data/<ns>/structures/<path>.nbt on the class path.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Optional;

import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureManager {
    /** Empty when no such template is on the class path. */
    public Optional<StructureTemplate> m_163774_(ResourceLocation id) {
        String path = "data/" + id.namespace + "/structures/" + id.path + ".nbt";
        try (InputStream in = StructureManager.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? Optional.empty() : Optional.of(new StructureTemplate(NbtIo.m_128939_(in)));
        } catch (IOException e) {
            throw new UncheckedIOException(path, e);
        }
    }
}
