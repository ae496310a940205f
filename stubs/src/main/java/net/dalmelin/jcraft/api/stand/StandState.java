// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.stand;

public enum StandState {
    IDLE,
    LIGHT,
    HEAVY,
    BARRAGE,
    SPECIAL1,
    SPECIAL2,
    SPECIAL3,
    ULTIMATE,
    UTILITY
}
