// Stand-in for Forge 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Unlike Forge, where get() follows the mod being loaded, this stub has one shared context, and
 * its bus comes only from setModEventBus or newModEventBus, which Forge lacks.
 */
public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        if (modEventBus == null) throw new IllegalStateException("No mod is being constructed: the host has not set a mod event bus");
        return modEventBus;
    }

    public static void setModEventBus(IEventBus bus) {
        INSTANCE.modEventBus = bus;
    }

    public static IEventBus newModEventBus() {
        IEventBus bus = new EventBus();
        setModEventBus(bus);
        return bus;
    }
}
