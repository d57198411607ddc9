// Stand-in for Forge: a game registry of one kind of object.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
