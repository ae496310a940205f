// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON(true, false);

    private final boolean firstPerson;

    CameraType(boolean firstPerson, boolean mirrored) {
        this.firstPerson = firstPerson;
    }

    public boolean m_90612_() { return firstPerson; }
}
