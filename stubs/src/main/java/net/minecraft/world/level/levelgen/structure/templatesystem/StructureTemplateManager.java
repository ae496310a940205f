// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> f_230345_ = new HashMap<>();

    public StructureTemplate m_230359_(ResourceLocation id) {
        return f_230345_.computeIfAbsent(id, k -> new StructureTemplate());
    }

    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        return Optional.ofNullable(f_230345_.get(id));
    }
}
