/*
 * Accessor pair for storing and reading an integer skin value on an implementing object.
 */
package net.dalmelin.jcraft_additions.common.skins;

public interface GoldExperienceSpecialSkinHolder {
    void jcraft_additions$setGoldExperienceSkin(int skin);

    int jcraft_additions$getGoldExperienceSkin();
}
