// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.client;

public class Options {
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() { return cameraType; }
}
