// Stand-in for Minecraft 1.20.1 (host): baked models by location; unknown locations give the missing model as in Minecraft.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

public class ModelManager {
    private final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
    private final BakedModel missingModel = new BakedModel() {
        @Override public String toString() { return "MissingModel"; }
    };

    public BakedModel m_119422_(ModelResourceLocation location) {
        return models.getOrDefault(location, missingModel);
    }

    public void register(ModelResourceLocation location, BakedModel model) {
        models.put(location, model);
    }
}
