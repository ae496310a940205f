// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.world.item;

import dev.architectury.registry.CreativeTabRegistry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component f_40764_;
    private final DisplayItemsGenerator f_256826_;
    private List<ItemStack> f_243839_ = new ArrayList<>();

    /**
     * Row, column and icon supplier are accepted but not stored, so unlike Minecraft the tab has
     * no icon or position.
     */
    CreativeModeTab(Row row, int column, Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator generator) {
        this.f_40764_ = displayName;
        this.f_256826_ = generator;
    }

    public static Builder m_257815_(Row row, int column) {
        return new Builder(row, column);
    }

    public Component m_40786_() { return f_40764_; }

    public void m_269498_(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        f_256826_.m_257865_(parameters, (stack, visibility) -> {
            if (stack.m_41613_() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
            // Visibility is ignored and a stack added twice is kept. Minecraft splits entries into
            // tab and search contents by visibility and throws IllegalStateException on a
            // duplicate.
            items.add(stack);
        });
        // Forge's contents event: Architectury's appended stacks for this tab follow the tab's own entries.
        BuiltInRegistries.f_279662_.m_7854_(this).ifPresent(key -> items.addAll(CreativeTabRegistry.getAppended(key)));
        this.f_243839_ = items;
    }

    public Collection<ItemStack> m_260957_() {
        return Collections.unmodifiableList(f_243839_);
    }

    public boolean m_257962_(ItemStack stack) {
        for (ItemStack s : f_243839_) if (ItemStack.m_150942_(s, stack)) return true;
        return false;
    }

    public enum Row { TOP }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS }

    public record ItemDisplayParameters(boolean f_268709_) {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility);

        default void m_246342_(ItemStack stack) {
            m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void m_246326_(ItemLike item) {
            m_246342_(new ItemStack(item));
        }
    }

    public static class Builder {
        private final Row row;
        private final int column;
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};

        public Builder(Row row, int column) {
            this.row = row;
            this.column = column;
        }

        public Builder m_257941_(Component displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(row, column, displayName, iconGenerator, displayItemsGenerator);
        }
    }
}
