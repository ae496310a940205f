// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.platform;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Function;

import net.dalmelin.jcraft.api.component.entity.CommonTimeStopComponent;
import net.dalmelin.jcraft.api.component.living.CommonHitPropertyComponent;
import net.dalmelin.jcraft.api.component.living.CommonStandComponent;
import net.dalmelin.jcraft.api.component.player.CommonSpecComponent;
import net.dalmelin.jcraft.common.component.impl.entity.CommonTimeStopComponentImpl;
import net.dalmelin.jcraft.common.component.impl.living.CommonHitPropertyComponentImpl;
import net.dalmelin.jcraft.common.component.impl.living.CommonStandComponentImpl;
import net.dalmelin.jcraft.common.component.impl.player.CommonSpecComponentImpl;
import net.minecraft.world.entity.Entity;

public final class JComponentPlatformUtils {
    private static final Map<Entity, CommonStandComponent> STAND = new IdentityHashMap<>();
    private static final Map<Entity, CommonSpecComponent> SPEC = new IdentityHashMap<>();
    private static final Map<Entity, CommonTimeStopComponent> TIME_STOP = new IdentityHashMap<>();
    private static final Map<Entity, CommonHitPropertyComponent> HIT_PROPERTY = new IdentityHashMap<>();

    private JComponentPlatformUtils() {
    }

    private static synchronized <C> C get(Map<Entity, C> map, Entity entity, Function<Entity, C> factory) {
        if (entity == null) throw new NullPointerException("entity");
        return map.computeIfAbsent(entity, factory);
    }

    public static CommonStandComponent getStandComponent(Entity entity) {
        return get(STAND, entity, CommonStandComponentImpl::new);
    }

    public static CommonSpecComponent getSpecData(Entity entity) {
        return get(SPEC, entity, CommonSpecComponentImpl::new);
    }

    public static CommonTimeStopComponent getTimeStopData(Entity entity) {
        return get(TIME_STOP, entity, CommonTimeStopComponentImpl::new);
    }

    public static CommonHitPropertyComponent getHitPropertyComponent(Entity entity) {
        return get(HIT_PROPERTY, entity, CommonHitPropertyComponentImpl::new);
    }

    public static synchronized boolean hasTimeStopData(Entity entity) {
        return TIME_STOP.containsKey(entity);
    }

    public static synchronized void forget(Entity entity) {
        STAND.remove(entity);
        SPEC.remove(entity);
        TIME_STOP.remove(entity);
        HIT_PROPERTY.remove(entity);
    }
}
