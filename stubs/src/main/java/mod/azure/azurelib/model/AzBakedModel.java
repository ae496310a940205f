// Stand-in for AzureLib (host): plain behaviour, only the members this mod calls.
package mod.azure.azurelib.model;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class AzBakedModel {
    private final List<AzBone> topLevelBones;
    private final Map<String, AzBone> bonesByName = new LinkedHashMap<>();

    public AzBakedModel(List<AzBone> topLevelBones) {
        this.topLevelBones = List.copyOf(topLevelBones);
        Deque<AzBone> queue = new ArrayDeque<>(this.topLevelBones);
        while (!queue.isEmpty()) {
            AzBone bone = queue.poll();
            bonesByName.putIfAbsent(bone.getName(), bone);
            queue.addAll(bone.getChildBones());
        }
    }

    public List<AzBone> getTopLevelBones() {
        return topLevelBones;
    }

    public Optional<AzBone> getBone(String name) {
        return Optional.ofNullable(bonesByName.get(name));
    }
}
