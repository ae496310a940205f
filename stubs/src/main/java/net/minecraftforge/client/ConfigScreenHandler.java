// Stand-in for Forge 1.20.1 (host): the config screen extension point the mod list's Config button reads, plain behaviour.
package net.minecraftforge.client;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.IExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;

public class ConfigScreenHandler {
    public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) implements IExtensionPoint<ConfigScreenFactory> {
    }

    /** What the mod list asks for the selected mod (Forge takes its IModInfo; here its mod id). */
    public static Optional<BiFunction<Minecraft, Screen, Screen>> getScreenFactoryFor(String modId) {
        return ModLoadingContext.getCustomExtension(modId, ConfigScreenFactory.class).map(ConfigScreenFactory::screenFunction);
    }
}
