/*
 * Works with JCraft's server config options purely through reflection, so this code needs neither
 * set of option classes at compile time. When the class initializes, it checks once which class
 * family exists and loads every Class handle. Creating an option calls a constructor found by
 * exact parameter types. In the newer family it first tries a form that takes a subcategory, then
 * one without it. Every creation clears the legacy options cache. Reads, writes and listing go
 * through public methods looked up by name, with keys turned into ResourceLocations in the
 * jcraft_additions namespace.
 */
package net.dalmelin.jcraft_additions.common.config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Reflective bridge to JCraft's server config options, using the net.dalmelin.jcraft.api.serverconfig classes
 * (ResourceLocation keys) when present and the legacy net.dalmelin.jcraft.common.config classes otherwise.
 */
public final class ServerConfigCompat {
    private static final String API_CONFIG_OPTION = "net.dalmelin.jcraft.api.serverconfig.ConfigOption";
    private static final String API_INT_OPTION = "net.dalmelin.jcraft.api.serverconfig.IntOption";
    private static final String API_BOOLEAN_OPTION = "net.dalmelin.jcraft.api.serverconfig.BooleanOption";
    private static final String API_FLOAT_OPTION = "net.dalmelin.jcraft.api.serverconfig.FloatOption";

    private static final String LEGACY_CONFIG_OPTION = "net.dalmelin.jcraft.common.config.ConfigOption";
    private static final String LEGACY_INT_OPTION = "net.dalmelin.jcraft.common.config.IntOption";
    private static final String LEGACY_BOOLEAN_OPTION = "net.dalmelin.jcraft.common.config.BooleanOption";
    private static final String LEGACY_FLOAT_OPTION = "net.dalmelin.jcraft.common.config.FloatOption";

    private static final String JSERVER_CONFIG = "net.dalmelin.jcraft.common.config.JServerConfig";

    /**
     * Static fields initialize in textual order, so this flag must be set before the Class fields
     * below that depend on it.
     */
    private static final boolean API_CONFIG_AVAILABLE = isClassAvailable(API_CONFIG_OPTION);

    /**
     * classFor throws if a class is absent, so a missing class makes this class fail to initialize
     * and become unusable. JServerConfig is required in both modes.
     */
    private static final Class<?> CONFIG_OPTION_CLASS = classFor(API_CONFIG_AVAILABLE ? API_CONFIG_OPTION : LEGACY_CONFIG_OPTION);
    private static final Class<?> INT_OPTION_CLASS = classFor(API_CONFIG_AVAILABLE ? API_INT_OPTION : LEGACY_INT_OPTION);
    private static final Class<?> BOOLEAN_OPTION_CLASS = classFor(API_CONFIG_AVAILABLE ? API_BOOLEAN_OPTION : LEGACY_BOOLEAN_OPTION);
    private static final Class<?> FLOAT_OPTION_CLASS = classFor(API_CONFIG_AVAILABLE ? API_FLOAT_OPTION : LEGACY_FLOAT_OPTION);
    private static final Class<?> JSERVER_CONFIG_CLASS = classFor(JSERVER_CONFIG);

    private ServerConfigCompat() {
    }

    /**
     * init runs on every call, and the cache is cleared afterwards so the next legacy lookup
     * rebuilds its snapshot.
     */
    public static void prepareAddonConfigRegistration() {
        invokeStatic(JSERVER_CONFIG_CLASS, "init");
        clearOptionCache();
    }

    public static Object createBooleanOption(String key, String category, boolean defaultValue) {
        return createBooleanOption(key, category, null, defaultValue);
    }

    /**
     * The legacy constructors take no subcategory, so it is dropped there. In API mode a null
     * subcategory passes a null ResourceLocation to the four-argument constructor. If that
     * constructor does not exist, the three-argument one is used instead.
     */
    public static Object createBooleanOption(String key, String category, String subcategory, boolean defaultValue) {
        Object option = API_CONFIG_AVAILABLE
                ? newApiOption(BOOLEAN_OPTION_CLASS,
                new Class<?>[]{ResourceLocation.class, ResourceLocation.class, ResourceLocation.class, boolean.class},
                new Object[]{id(key), id(category), nullableId(subcategory), defaultValue},
                new Class<?>[]{ResourceLocation.class, ResourceLocation.class, boolean.class},
                id(key), id(category), defaultValue)
                : newInstance(BOOLEAN_OPTION_CLASS,
                new Class<?>[]{String.class, String.class, boolean.class},
                key, category, defaultValue);
        // Resets the cached immutable options map, so a later getOptions does not serve a snapshot
        // taken before this construction.
        clearOptionCache();
        return option;
    }

    public static Object createFloatOption(String key, String category, float defaultValue, float min, float max) {
        return createFloatOption(key, category, null, defaultValue, min, max);
    }

    /**
     * Same two-step constructor choice as the boolean case; min and max are passed through without
     * any checks.
     */
    public static Object createFloatOption(String key, String category, String subcategory, float defaultValue, float min, float max) {
        Object option = API_CONFIG_AVAILABLE
                ? newApiOption(FLOAT_OPTION_CLASS,
                new Class<?>[]{ResourceLocation.class, ResourceLocation.class, ResourceLocation.class, float.class, float.class, float.class},
                new Object[]{id(key), id(category), nullableId(subcategory), defaultValue, min, max},
                new Class<?>[]{ResourceLocation.class, ResourceLocation.class, float.class, float.class, float.class},
                id(key), id(category), defaultValue, min, max)
                : newInstance(FLOAT_OPTION_CLASS,
                new Class<?>[]{String.class, String.class, float.class, float.class, float.class},
                key, category, defaultValue, min, max);
        clearOptionCache();
        return option;
    }

    public static Object createIntOption(String key, String category, int defaultValue, int min, int max) {
        return createIntOption(key, category, null, defaultValue, min, max);
    }

    /**
     * Takes no min or max, so it resolves to the three-argument int constructor (or four with a
     * subcategory).
     */
    public static Object createIntOption(String key, String category, int defaultValue) {
        return createIntOption(key, category, null, defaultValue);
    }

    public static Object createIntOption(String key, String category, String subcategory, int defaultValue) {
        Object option = API_CONFIG_AVAILABLE
                ? newApiOption(INT_OPTION_CLASS,
                new Class<?>[]{ResourceLocation.class, ResourceLocation.class, ResourceLocation.class, int.class},
                new Object[]{id(key), id(category), nullableId(subcategory), defaultValue},
                new Class<?>[]{ResourceLocation.class, ResourceLocation.class, int.class},
                id(key), id(category), defaultValue)
                : newInstance(INT_OPTION_CLASS,
                new Class<?>[]{String.class, String.class, int.class},
                key, category, defaultValue);
        clearOptionCache();
        return option;
    }

    public static Object createIntOption(String key, String category, int defaultValue, int min) {
        return createIntOption(key, category, null, defaultValue, min);
    }

    /**
     * The single int after the default is a lower bound only, matching the constructors with two
     * int parameters.
     */
    public static Object createIntOption(String key, String category, String subcategory, int defaultValue, int min) {
        Object option = API_CONFIG_AVAILABLE
                ? newApiOption(INT_OPTION_CLASS,
                new Class<?>[]{ResourceLocation.class, ResourceLocation.class, ResourceLocation.class, int.class, int.class},
                new Object[]{id(key), id(category), nullableId(subcategory), defaultValue, min},
                new Class<?>[]{ResourceLocation.class, ResourceLocation.class, int.class, int.class},
                id(key), id(category), defaultValue, min)
                : newInstance(INT_OPTION_CLASS,
                new Class<?>[]{String.class, String.class, int.class, int.class},
                key, category, defaultValue, min);
        clearOptionCache();
        return option;
    }

    public static Object createIntOption(String key, String category, String subcategory, int defaultValue, int min, int max) {
        Object option = API_CONFIG_AVAILABLE
                ? newApiOption(INT_OPTION_CLASS,
                new Class<?>[]{ResourceLocation.class, ResourceLocation.class, ResourceLocation.class, int.class, int.class, int.class},
                new Object[]{id(key), id(category), nullableId(subcategory), defaultValue, min, max},
                new Class<?>[]{ResourceLocation.class, ResourceLocation.class, int.class, int.class, int.class},
                id(key), id(category), defaultValue, min, max)
                : newInstance(INT_OPTION_CLASS,
                new Class<?>[]{String.class, String.class, int.class, int.class, int.class},
                key, category, defaultValue, min, max);
        clearOptionCache();
        return option;
    }

    /**
     * Does nothing in API mode; see clearLegacyOptionCache.
     */
    public static void clearOptionCache() {
        clearLegacyOptionCache();
    }

    /**
     * The cast unboxes the result, so a non-Boolean value throws ClassCastException and a null one
     * throws NullPointerException.
     */
    public static boolean getBooleanValue(Object option) {
        return (boolean) invoke(option, "getValue");
    }

    public static int getIntValue(Object option) {
        return (int) invoke(option, "getValue");
    }

    public static float getFloatValue(Object option) {
        return (float) invoke(option, "getValue");
    }

    @SuppressWarnings("unchecked")
    public static Collection<?> getOptions() {
        // Re-runs JServerConfig.init and clears the cache on each call, so the listing reflects
        // options registered since the last call.
        prepareAddonConfigRegistration();
        if (API_CONFIG_AVAILABLE) {
            Map<?, ?> options = (Map<?, ?>) invokeStatic(CONFIG_OPTION_CLASS, "getOptions");
            return options.values();
        }

        Map<?, ?> options = (Map<?, ?>) invokeStatic(CONFIG_OPTION_CLASS, "getImmutableOptions");
        return options.values();
    }

    /**
     * The static writeOptions lives on JServerConfig in API mode and on ConfigOption in legacy
     * mode. Either way it must be public with exactly the parameters FriendlyByteBuf and
     * Collection.
     */
    public static FriendlyByteBuf writeOptions(FriendlyByteBuf buf, Collection<?> options) {
        Class<?> owner = API_CONFIG_AVAILABLE ? JSERVER_CONFIG_CLASS : CONFIG_OPTION_CLASS;
        return (FriendlyByteBuf) invokeStatic(owner, "writeOptions",
                new Class<?>[]{FriendlyByteBuf.class, Collection.class},
                buf, options);
    }

    /**
     * Legacy String keys pass through unchanged, while API ResourceLocation keys become their
     * m_135815_ result; see normalizeKey.
     */
    public static String getKey(Object option) {
        return normalizeKey(invoke(option, "getKey"));
    }

    public static String getCategory(Object option) {
        return normalizeKey(invoke(option, "getCategory"));
    }

    /**
     * getType is tried first. Options without it, or with an unknown type, are classified by their
     * simple class name, and any other name throws.
     */
    public static OptionKind getKind(Object option) {
        OptionKind legacyKind = getLegacyKind(option);
        if (legacyKind != null) {
            return legacyKind;
        }

        return switch (option.getClass().getSimpleName()) {
            case "IntOption" -> OptionKind.INTEGER;
            case "FloatOption" -> OptionKind.FLOAT;
            case "BooleanOption" -> OptionKind.BOOLEAN;
            case "EnumOption" -> OptionKind.ENUM;
            default -> throw new IllegalArgumentException("Unsupported JCraft config option type: " + option.getClass().getName());
        };
    }

    private static OptionKind getLegacyKind(Object option) {
        try {
            // getMethod finds only public methods. A missing getType raises NoSuchMethodException,
            // which yields null rather than an error.
            var getType = option.getClass().getMethod("getType");
            Object type = getType.invoke(option);
            // String.valueOf lets an enum constant or a plain String both match by name; an
            // unrecognised value returns null so getKind can try the class name.
            return switch (String.valueOf(type)) {
                case "INTEGER" -> OptionKind.INTEGER;
                case "FLOAT" -> OptionKind.FLOAT;
                case "BOOLEAN" -> OptionKind.BOOLEAN;
                case "ENUM" -> OptionKind.ENUM;
                default -> null;
            };
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /**
     * Matches any public method named createField, including inherited ones, whatever its
     * parameters are.
     */
    public static boolean hasNativeFieldBuilder(Object option) {
        for (var method : option.getClass().getMethods()) {
            if ("createField".equals(method.getName())) {
                return true;
            }
        }
        return false;
    }

    public static Object getValue(Object option) {
        return invoke(option, "getValue");
    }

    public static Object getDefaultValue(Object option) {
        return invoke(option, "getDefaultValue");
    }

    public static Object getMin(Object option) {
        return invoke(option, "getMin");
    }

    public static Object getMax(Object option) {
        return invoke(option, "getMax");
    }

    @SuppressWarnings("unchecked")
    public static Class<Enum<?>> getEnumClass(Object option) {
        // The cast is unchecked, so a getClazz that returns something other than an enum class
        // only fails where the result is used.
        return (Class<Enum<?>>) invoke(option, "getClazz");
    }

    public static void setIntValue(Object option, int value) {
        // Lookup uses exact parameter types, so the option needs a public setValue(int); a
        // setValue(Integer) would not match and throws IllegalStateException.
        invoke(option, "setValue", new Class<?>[]{int.class}, value);
    }

    public static void setFloatValue(Object option, float value) {
        invoke(option, "setValue", new Class<?>[]{float.class}, value);
    }

    public static void setBooleanValue(Object option, boolean value) {
        invoke(option, "setValue", new Class<?>[]{boolean.class}, value);
    }

    public static void setEnumOrdinal(Object option, int ordinal) {
        // The ordinal is passed to setValue(int), so enum options are expected to take an int
        // index rather than a constant.
        invoke(option, "setValue", new Class<?>[]{int.class}, ordinal);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("jcraft_additions", resourcePath(path));
    }

    private static ResourceLocation nullableId(String path) {
        return path == null ? null : id(path);
    }

    /**
     * Lowercases ASCII capitals, keeps valid path characters, and folds all other characters into
     * '_'. Example: "Time Stop!" gives "time" from T,i,m,e. The space adds '_', and 'S' follows
     * '_' so no second separator is added. Then comes "stop", and '!' adds a trailing '_', giving
     * "time_stop_".
     */
    private static String resourcePath(String path) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                appendSeparatorBeforeUppercase(builder);
                builder.append((char) (c + ('a' - 'A')));
            } else if (isValidPathCharacter(c)) {
                builder.append(c);
            } else {
                appendSeparator(builder);
            }
        }
        // Every character appends something, so the builder is empty only when the input was
        // empty, which maps to "_".
        return builder.length() == 0 ? "_" : builder.toString();
    }

    private static boolean isValidPathCharacter(char c) {
        return (c >= 'a' && c <= 'z')
                || (c >= '0' && c <= '9')
                || c == '/'
                || c == '.'
                || c == '_'
                || c == '-';
    }

    /**
     * A capital gets a '_' only after a lowercase letter or digit. So "maxRange" becomes
     * "max_range", "ABC" becomes "a_b_c", and a leading capital gets no prefix.
     */
    private static void appendSeparatorBeforeUppercase(StringBuilder builder) {
        if (builder.length() == 0) {
            return;
        }

        char previous = builder.charAt(builder.length() - 1);
        if ((previous >= 'a' && previous <= 'z') || (previous >= '0' && previous <= '9')) {
            builder.append('_');
        }
    }

    /**
     * Runs of invalid characters collapse: nothing is added after an existing separator-like
     * character. For example "a  b" becomes "a_b", while a leading invalid character yields "_".
     */
    private static void appendSeparator(StringBuilder builder) {
        if (builder.length() == 0) {
            builder.append('_');
            return;
        }

        char previous = builder.charAt(builder.length() - 1);
        if (previous != '_' && previous != '/' && previous != '.' && previous != '-') {
            builder.append('_');
        }
    }

    private static String normalizeKey(Object value) {
        if (value instanceof ResourceLocation resourceLocation) {
            // Any other key type, including null, is converted with String.valueOf, so null
            // becomes the text "null".
            return resourceLocation.m_135815_();
        }

        return String.valueOf(value);
    }

    private static void clearLegacyOptionCache() {
        // Only the legacy ConfigOption keeps this cache, so API mode skips it.
        if (API_CONFIG_AVAILABLE) {
            return;
        }

        try {
            // Reads the private static AtomicReference holding the immutable options map and
            // resets it. Any reflective failure is ignored and the cache is left as it was.
            Field cache = CONFIG_OPTION_CLASS.getDeclaredField("immutableOptions");
            cache.setAccessible(true);
            @SuppressWarnings("unchecked")
            AtomicReference<Object> reference = (AtomicReference<Object>) cache.get(null);
            reference.set(null);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    private static boolean isClassAvailable(String name) {
        try {
            // Class.forName also initializes the class when it is found, not just checks that it
            // exists.
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    private static Class<?> classFor(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Could not find JCraft config class " + name, e);
        }
    }

    private static Object newInstance(Class<?> type, Class<?>[] parameterTypes, Object... args) {
        try {
            // getDeclaredConstructor with setAccessible reaches non-public constructors. The types
            // must match exactly, primitive versus boxed included. Boxed args are unboxed by
            // newInstance.
            Constructor<?> constructor = type.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            // This also wraps exceptions thrown by the constructor itself, which arrive as
            // InvocationTargetException.
            throw new IllegalStateException("Could not create JCraft config option " + type.getName(), e);
        }
    }

    private static Object newApiOption(Class<?> type, Class<?>[] preferredParameterTypes, Object[] preferredArgs,
                                       Class<?>[] fallbackParameterTypes, Object... fallbackArgs) {
        try {
            // preferredArgs is already an Object[], so it fills the varargs parameter directly.
            // Any IllegalStateException falls back, including one caused by the preferred
            // constructor throwing.
            return newInstance(type, preferredParameterTypes, preferredArgs);
        } catch (IllegalStateException ignored) {
            return newInstance(type, fallbackParameterTypes, fallbackArgs);
        }
    }

    private static Object invoke(Object target, String methodName) {
        return invoke(target, methodName, new Class<?>[0]);
    }

    private static Object invoke(Object target, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            // getMethod resolves against the runtime class and its public members, including
            // inherited ones. An exception thrown by the called method is also wrapped as
            // IllegalStateException.
            Method method = target.getClass().getMethod(methodName, parameterTypes);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not call JCraft config option method " + methodName, e);
        }
    }

    private static Object invokeStatic(Class<?> owner, String methodName) {
        return invokeStatic(owner, methodName, new Class<?>[0]);
    }

    private static Object invokeStatic(Class<?> owner, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Method method = owner.getMethod(methodName, parameterTypes);
            // Invoked with a null receiver, so only static methods of owner are meant to be called
            // here.
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not call JCraft config method " + owner.getName() + "." + methodName, e);
        }
    }

    /**
     * Returned by getKind; ENUM can come from getType or an EnumOption class, though no factory
     * here creates enum options.
     */
    public enum OptionKind {
        INTEGER,
        FLOAT,
        BOOLEAN,
        ENUM
    }
}
