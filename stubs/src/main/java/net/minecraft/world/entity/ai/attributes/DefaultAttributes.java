// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        AttributeSupplier zombie = Zombie.m_34328_().m_22265_();
        AttributeSupplier monster = Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25).m_22265_();
        SUPPLIERS.put(EntityType.f_20501_, zombie);
        SUPPLIERS.put(EntityType.f_20458_, zombie);
        SUPPLIERS.put(EntityType.f_20530_, zombie);
        SUPPLIERS.put(EntityType.f_20531_, zombie);
        SUPPLIERS.put(EntityType.f_20524_, monster);
        SUPPLIERS.put(EntityType.f_20511_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 16.0).m_22268_(Attributes.f_22279_, 0.35).m_22265_());
        SUPPLIERS.put(EntityType.f_20513_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 24.0).m_22268_(Attributes.f_22279_, 0.35).m_22265_());
        SUPPLIERS.put(EntityType.f_20493_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 24.0).m_22268_(Attributes.f_22279_, 0.35).m_22265_());
        SUPPLIERS.put(EntityType.f_20566_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 40.0).m_22268_(Attributes.f_22279_, 0.3).m_22265_());
        SUPPLIERS.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
    }

    /**
     * For a type with no entry and nothing in the architectury registry, this stub builds a
     * generic mob supplier, where the game's lookup gives null.
     */
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s != null) return s;
        AttributeSupplier.Builder registered = EntityAttributeRegistry.get(type);
        if (registered != null) {
            s = registered.m_22265_();
            SUPPLIERS.put(type, s);
            return s;
        }
        return Mob.m_21552_().m_22265_();
    }
}
