// Stand-in for Forge 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraftforge.fml;

public interface IExtensionPoint<T extends Record> {
}
