// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.common.item.StandDiscItem;
import net.minecraft.core.registries.Registries;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.stand.StandType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class JItemRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(JCraft.MOD_ID, Registries.f_256913_);

    public static final RegistrySupplier<StandDiscItem> STAND_DISC = ITEMS.register("stand_disc", () -> new StandDiscItem(new Item.Properties().m_41487_(1)));
    public static final RegistrySupplier<Item> STAND_ARROW = ITEMS.register("stand_arrow", () -> new Item(new Item.Properties().m_41487_(16)));
    public static final RegistrySupplier<Item> STELLAR_IRON_INGOT = ITEMS.register("stellar_iron_ingot", () -> new Item(new Item.Properties()));
    public static final RegistrySupplier<Item> CINDERELLA_MASK = ITEMS.register("cinderella_mask", () -> new Item(new Item.Properties().m_41487_(1)));

    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(JCraft.MOD_ID, Registries.f_279569_);
    public static final RegistrySupplier<CreativeModeTab> STAND_DISCS_TAB = TABS.register("stand_discs", () -> CreativeModeTab.m_257815_(CreativeModeTab.Row.TOP, 0)
            .m_257941_(Component.m_237115_("itemGroup.jcraft.stand_discs"))
            .m_257737_(() -> STAND_DISC.get().m_7968_())
            .m_257501_((displayContext, entries) -> {
                entries.m_246326_(STAND_DISC.get());
                for (StandType type : JRegistries.STAND_TYPE_REGISTRY) {
                    if (type.getData().isObtainable()) entries.m_246342_(StandDiscItem.createDiscStack(type, 0));
                }
            })
            .m_257652_());

    private JItemRegistry() {
    }

    public static void register() {
        ITEMS.register();
        TABS.register();
    }
}
