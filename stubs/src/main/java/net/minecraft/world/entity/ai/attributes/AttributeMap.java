// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
        for (Map.Entry<Attribute, Double> e : supplier.values().entrySet()) instances.put(e.getKey(), new AttributeInstance(e.getKey(), e.getValue()));
    }

    public AttributeInstance m_22146_(Attribute attribute) { return instances.get(attribute); }
    public boolean m_22171_(Attribute attribute) { return instances.containsKey(attribute); }
    public double m_22181_(Attribute attribute) {
        AttributeInstance i = instances.get(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return i.m_22135_();
    }
    public double m_22185_(Attribute attribute) {
        AttributeInstance i = instances.get(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return i.m_22115_();
    }
}
