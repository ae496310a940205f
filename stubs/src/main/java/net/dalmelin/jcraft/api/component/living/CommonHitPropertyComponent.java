// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.component.living;

public interface CommonHitPropertyComponent {
    int getStunTicks();

    void setStunTicks(int ticks);

    boolean isBlocking();

    void setHitAnimation(HitAnimation animation);

    enum HitAnimation {
        MID,
        LOW
    }
}
