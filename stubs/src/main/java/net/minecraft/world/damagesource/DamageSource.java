// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final ResourceKey<DamageType> typeKey;
    private final DamageType type;
    private final Entity causingEntity;
    private final Entity directEntity;

    public DamageSource(ResourceKey<DamageType> typeKey, Entity directEntity, Entity causingEntity, Vec3 position) {
        this.typeKey = typeKey;
        // The message id is derived from the key path instead of read from a registered damage
        // type: player_attack gives "player", mob_attack gives "mob", and other paths are
        // camel-cased, so out_of_world gives "outOfWorld".
        this.type = new DamageType(msgId(typeKey.m_135782_().m_135815_()));
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(ResourceKey<DamageType> typeKey, Entity directEntity, Entity causingEntity) {
        this(typeKey, directEntity, causingEntity, null);
    }

    public DamageSource(ResourceKey<DamageType> typeKey, Entity entity) {
        this(typeKey, entity, entity);
    }

    public DamageSource(ResourceKey<DamageType> typeKey) {
        this(typeKey, null, null, null);
    }

    private static String msgId(String path) {
        return switch (path) {
            case "player_attack" -> "player";
            case "mob_attack" -> "mob";
            default -> {
                StringBuilder b = new StringBuilder();
                boolean up = false;
                for (char c : path.toCharArray()) {
                    if (c == '_') up = true;
                    else { b.append(up ? Character.toUpperCase(c) : c); up = false; }
                }
                yield b.toString();
            }
        };
    }

    public boolean m_276093_(ResourceKey<DamageType> key) { return typeKey.equals(key); }
    public Entity m_7640_() { return directEntity; }
    public Entity m_7639_() { return causingEntity; }

    public Component m_6157_(LivingEntity killed) {
        String key = "death.attack." + type.f_268677_();
        Entity killer = causingEntity == null ? directEntity : causingEntity;
        if (killer != null) return Component.m_237110_(key + ".player", killed.m_5446_(), killer.m_5446_());
        return Component.m_237110_(key, killed.m_5446_());
    }

    @Override public String toString() { return "DamageSource (" + type.f_268677_() + ")"; }
}
