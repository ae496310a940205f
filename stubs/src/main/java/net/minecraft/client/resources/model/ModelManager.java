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

    /** Bakes an item model ("inventory" variant) from its file models/item/<path>.json; one without a file stays missing. */
    public void hostBake(ModelResourceLocation location) {
        String file = "assets/" + location.m_135827_() + "/models/item/" + location.m_135815_() + ".json";
        if (ModelManager.class.getClassLoader().getResource(file) != null) {
            models.put(location, new BakedModel() {
                @Override public String toString() { return location.toString(); }
            });
        }
    }
}
