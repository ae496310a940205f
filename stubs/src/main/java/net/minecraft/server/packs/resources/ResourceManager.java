// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.server.packs.resources;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Set<String> m_7187_();
    Optional<Resource> m_213713_(ResourceLocation location);
}
