// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.common.enchantments.CinderellasKissEnchantment;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.Enchantment;

public final class JEnchantmentRegistry {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(JCraft.MOD_ID, Registries.f_256762_);

    public static final RegistrySupplier<CinderellasKissEnchantment> CINDERELLAS_KISS = ENCHANTMENTS.register("cinderellas_kiss", CinderellasKissEnchantment::new);

    private JEnchantmentRegistry() {
    }

    public static void register() {
        ENCHANTMENTS.register();
    }
}
