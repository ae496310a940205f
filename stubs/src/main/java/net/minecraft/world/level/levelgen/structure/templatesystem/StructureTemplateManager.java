// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> f_230345_ = new HashMap<>();

    public StructureTemplate m_230359_(ResourceLocation id) {
        return m_230407_(id).orElseGet(() -> {
            StructureTemplate created = new StructureTemplate();
            f_230345_.put(id, created);
            return created;
        });
    }

    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        // A template that fails to load is looked up again on each call, since computeIfAbsent
        // stores no null; Minecraft caches the empty result.
        return Optional.ofNullable(f_230345_.computeIfAbsent(id, StructureTemplateManager::m_230427_));
    }

    // loadFromResource: data/<namespace>/structures/<path>.nbt of the loaded data packs (here: the class path).
    private static StructureTemplate m_230427_(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            StructureTemplate template = new StructureTemplate();
            template.m_74638_(NbtIo.m_128939_(in));
            return template;
        } catch (IOException e) {
            return null;
        }
    }
}
