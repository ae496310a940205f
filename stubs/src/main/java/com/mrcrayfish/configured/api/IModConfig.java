// Replacement for Configured: the API types as this mod implements and reads them, only the members this mod calls.
package com.mrcrayfish.configured.api;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.Consumer;

public interface IModConfig {
    ConfigType getType();

    String getFileName();

    String getModId();

    String getTranslationKey();

    void loadWorldConfig(Path worldConfigPath, Consumer<IModConfig> callback) throws IOException;

    boolean isChanged();

    void restoreDefaults();

    void startEditing();

    void update(IConfigEntry root);

    IConfigEntry getRoot();
}
