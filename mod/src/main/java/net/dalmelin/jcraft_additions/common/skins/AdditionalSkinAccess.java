/*
 * Lets callers read an implementing object's raw skin integer.
 */
package net.dalmelin.jcraft_additions.common.skins;

public interface AdditionalSkinAccess {
    int jcraft_additions$getRawSkin();
}
