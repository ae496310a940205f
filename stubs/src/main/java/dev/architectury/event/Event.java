// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.event;

public interface Event<T> {
    T invoker();

    void register(T listener);
}
