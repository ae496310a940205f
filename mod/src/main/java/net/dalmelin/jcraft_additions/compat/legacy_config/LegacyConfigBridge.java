/*
 * Builds config option objects by reflection against either of two sets of option classes. The
 * newer set takes ResourceLocation ids; the older one takes plain strings. Whether each set is
 * present is checked once, when the class loads, and the newer set wins when both are found. Ids
 * and categories for the newer set are turned into resource locations whose namespace comes from
 * the calling mod, found through the stack. invoke lets callers use the returned untyped objects,
 * and it wraps reflection failures in IllegalStateException just as construction does.
 */
package net.dalmelin.jcraft_additions.compat.legacy_config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.minecraft.resources.ResourceLocation;

final class LegacyConfigBridge {
    private static final String DEFAULT_MOD_ID = "jcraft_additions";
    private static final String API_CONFIG_OPTION = "net.dalmelin.jcraft.api.serverconfig.ConfigOption";
    private static final String API_INT_OPTION = "net.dalmelin.jcraft.api.serverconfig.IntOption";
    private static final String API_FLOAT_OPTION = "net.dalmelin.jcraft.api.serverconfig.FloatOption";
    private static final String API_BOOLEAN_OPTION = "net.dalmelin.jcraft.api.serverconfig.BooleanOption";
    private static final String API_ENUM_OPTION = "net.dalmelin.jcraft.api.serverconfig.EnumOption";
    private static final String LEGACY_INT_OPTION = "net.dalmelin.jcraft.common.config.IntOption";
    private static final String LEGACY_FLOAT_OPTION = "net.dalmelin.jcraft.common.config.FloatOption";
    private static final String LEGACY_BOOLEAN_OPTION = "net.dalmelin.jcraft.common.config.BooleanOption";
    private static final String LEGACY_ENUM_OPTION = "net.dalmelin.jcraft.common.config.EnumOption";
    /**
     * Both flags are fixed at class initialisation, so option classes that become loadable later
     * are never seen.
     */
    private static final boolean API_AVAILABLE = isClassAvailable(API_CONFIG_OPTION);
    /**
     * Only the legacy int option class is probed. If the other legacy classes are missing,
     * newInstance throws IllegalStateException when they are needed.
     */
    private static final boolean LEGACY_AVAILABLE = isClassAvailable(LEGACY_INT_OPTION);

    private LegacyConfigBridge() {
    }

    /**
     * The non-null bounds choose the constructor. With max set, the five-argument form also passes
     * min, so a max needs a min. For example, min=0 and max=null picks the four-argument form, and
     * both null picks the three-argument form.
     */
    static Object createIntOption(String id, String category, int defaultValue, Integer min, Integer max) {
        if (API_AVAILABLE && max != null) {
            // id and category become resource locations in the inferred namespace, with their
            // paths cleaned up by resourcePath.
            return newInstance(API_INT_OPTION, new Class<?>[]{ResourceLocation.class, ResourceLocation.class, int.class, int.class, int.class}, id(id), categoryId(category), defaultValue, min, max);
        } else if (API_AVAILABLE && min != null) {
            return newInstance(API_INT_OPTION, new Class<?>[]{ResourceLocation.class, ResourceLocation.class, int.class, int.class}, id(id), categoryId(category), defaultValue, min);
        } else if (API_AVAILABLE) {
            return newInstance(API_INT_OPTION, new Class<?>[]{ResourceLocation.class, ResourceLocation.class, int.class}, id(id), categoryId(category), defaultValue);
        } else if (LEGACY_AVAILABLE && max != null) {
            // Legacy constructors get the raw id and category strings, unconverted.
            return newInstance(LEGACY_INT_OPTION, new Class<?>[]{String.class, String.class, int.class, int.class, int.class}, id, category, defaultValue, min, max);
        } else if (LEGACY_AVAILABLE && min != null) {
            return newInstance(LEGACY_INT_OPTION, new Class<?>[]{String.class, String.class, int.class, int.class}, id, category, defaultValue, min);
        } else if (LEGACY_AVAILABLE) {
            return newInstance(LEGACY_INT_OPTION, new Class<?>[]{String.class, String.class, int.class}, id, category, defaultValue);
        }
        // Returns null when neither set of option classes is loadable, so callers must handle a
        // missing option.
        return null;
    }

    /**
     * Bounds are handled exactly as in createIntOption, with float in place of int.
     */
    static Object createFloatOption(String id, String category, float defaultValue, Float min, Float max) {
        if (API_AVAILABLE && max != null) {
            return newInstance(API_FLOAT_OPTION, new Class<?>[]{ResourceLocation.class, ResourceLocation.class, float.class, float.class, float.class}, id(id), categoryId(category), defaultValue, min, max);
        } else if (API_AVAILABLE && min != null) {
            return newInstance(API_FLOAT_OPTION, new Class<?>[]{ResourceLocation.class, ResourceLocation.class, float.class, float.class}, id(id), categoryId(category), defaultValue, min);
        } else if (API_AVAILABLE) {
            return newInstance(API_FLOAT_OPTION, new Class<?>[]{ResourceLocation.class, ResourceLocation.class, float.class}, id(id), categoryId(category), defaultValue);
        } else if (LEGACY_AVAILABLE && max != null) {
            return newInstance(LEGACY_FLOAT_OPTION, new Class<?>[]{String.class, String.class, float.class, float.class, float.class}, id, category, defaultValue, min, max);
        } else if (LEGACY_AVAILABLE && min != null) {
            return newInstance(LEGACY_FLOAT_OPTION, new Class<?>[]{String.class, String.class, float.class, float.class}, id, category, defaultValue, min);
        } else if (LEGACY_AVAILABLE) {
            return newInstance(LEGACY_FLOAT_OPTION, new Class<?>[]{String.class, String.class, float.class}, id, category, defaultValue);
        }
        return null;
    }

    static Object createBooleanOption(String id, String category, boolean defaultValue) {
        if (API_AVAILABLE) {
            return newInstance(API_BOOLEAN_OPTION, new Class<?>[]{ResourceLocation.class, ResourceLocation.class, boolean.class}, id(id), categoryId(category), defaultValue);
        } else if (LEGACY_AVAILABLE) {
            return newInstance(LEGACY_BOOLEAN_OPTION, new Class<?>[]{String.class, String.class, boolean.class}, id, category, defaultValue);
        }
        return null;
    }

    static Object createEnumOption(String id, String category, Class<?> enumClass, Enum<?> defaultValue) {
        if (API_AVAILABLE) {
            // The constructor is looked up by the exact parameter types Class and Enum, so it must
            // be declared with those erased types.
            return newInstance(API_ENUM_OPTION, new Class<?>[]{ResourceLocation.class, ResourceLocation.class, Class.class, Enum.class}, id(id), categoryId(category), enumClass, defaultValue);
        } else if (LEGACY_AVAILABLE) {
            return newInstance(LEGACY_ENUM_OPTION, new Class<?>[]{String.class, String.class, Class.class, Enum.class}, id, category, enumClass, defaultValue);
        }
        return null;
    }

    static Object invoke(Object target, String name) {
        // Shortcut for a public method that takes no arguments.
        return invoke(target, name, new Class<?>[0]);
    }

    static Object invoke(Object target, String name, Class<?>[] parameterTypes, Object... args) {
        try {
            // getMethod finds only public methods, inherited ones included, and needs an exact
            // match on the parameter types.
            Method method = target.getClass().getMethod(name, parameterTypes);
            // InvocationTargetException is a ReflectiveOperationException, so an exception thrown
            // inside the called method is wrapped as well.
            return method.invoke(target, args);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not call beta JCraft config method " + name, exception);
        }
    }

    private static ResourceLocation id(String id) {
        // id and categoryId share the same namespace lookup and path cleanup; only the string they
        // convert differs.
        return new ResourceLocation(inferCallerModId(), resourcePath(id));
    }

    private static ResourceLocation categoryId(String category) {
        return new ResourceLocation(inferCallerModId(), resourcePath(category));
    }

    // Uses the first stack frame outside this bridge and JCraft's config classes to pick the namespace.
    private static String inferCallerModId() {
        // The first frame is java.lang.Thread itself. modIdFromClassName returns null for it and
        // for anything outside net.dalmelin, so such frames are passed over. If no frame matches, the
        // namespace is jcraft_additions.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String className = element.getClassName();
            if (className.startsWith("net.dalmelin.jcraft_additions.compat.legacy_config.")
                || className.startsWith("net.dalmelin.jcraft.common.config.")) {
                continue;
            }

            String modId = modIdFromClassName(className);
            if (modId != null) {
                return modId;
            }
        }
        return DEFAULT_MOD_ID;
    }

    /**
     * "net.dalmelin.jcraft_extras.init.Setup" gives "jcraft_extras", and any class under
     * net.dalmelin.jcraft_additions gives "jcraft_additions". "net.dalmelin.jcraft.Foo" gives null because
     * "jcraft" lacks the underscore, so JCraft's own frames never name the namespace.
     */
    private static String modIdFromClassName(String className) {
        String jcraftAdditionsPackage = "net.dalmelin.jcraft_additions.";
        if (className.startsWith(jcraftAdditionsPackage)) {
            return DEFAULT_MOD_ID;
        }

        String arnaPrefix = "net.dalmelin.";
        if (!className.startsWith(arnaPrefix)) {
            return null;
        }

        String remainder = className.substring(arnaPrefix.length());
        int packageSeparator = remainder.indexOf('.');
        // With no further dot, the whole remainder counts as the package name.
        String packageName = packageSeparator < 0 ? remainder : remainder.substring(0, packageSeparator);
        if (!packageName.startsWith("jcraft_") || "jcraft".equals(packageName)) {
            return null;
        }
        // The package name is cleaned like any path. For example, "jcraft_Extras" gives
        // "jcraft_extras", because no separator is added after the existing underscore.
        return resourcePath(packageName);
    }

    // Converts camel case and invalid characters into a valid resource path.
    private static String resourcePath(String id) {
        // Worked example: "maxHealth" gives "max_health", and "Stand Speed!" gives "stand_speed_".
        // Runs of invalid characters collapse to one underscore.
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < id.length(); i++) {
            char character = id.charAt(i);
            if (character >= 'A' && character <= 'Z') {
                appendSeparatorBeforeUppercase(path);
                // Only ASCII capitals are lowercased, by offset. Other letters outside a-z fall to
                // the separator branch.
                path.append((char) (character + ('a' - 'A')));
            } else if (isValidPathCharacter(character)) {
                path.append(character);
            } else {
                appendSeparator(path);
            }
        }
        // A non-empty input always leaves something in path, because an invalid first character
        // appends '_'. So "_" is returned only for an empty input.
        return path.length() == 0 ? "_" : path.toString();
    }

    private static boolean isValidPathCharacter(char character) {
        // These are the characters that ResourceLocation accepts in a path.
        return character >= 'a' && character <= 'z'
            || character >= '0' && character <= '9'
            || character == '/'
            || character == '.'
            || character == '_'
            || character == '-';
    }

    private static void appendSeparatorBeforeUppercase(StringBuilder path) {
        if (path.length() == 0) {
            return;
        }

        char previous = path.charAt(path.length() - 1);
        // An underscore goes only after a lowercase letter or a digit, so no separator is added at
        // the start or after an existing separator.
        if (previous >= 'a' && previous <= 'z' || previous >= '0' && previous <= '9') {
            path.append('_');
        }
    }

    private static void appendSeparator(StringBuilder path) {
        if (path.length() == 0) {
            // A leading invalid character becomes '_' so the path never starts empty.
            path.append('_');
            return;
        }

        char previous = path.charAt(path.length() - 1);
        // When the last character is already a separator, nothing is appended, so "a--b" stays as
        // it is and "a  b" becomes "a_b".
        if (previous == '_' || previous == '/' || previous == '.' || previous == '-') {
            return;
        }
        path.append('_');
    }

    private static Object newInstance(String className, Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> type = Class.forName(className);
            Constructor<?> constructor = type.getDeclaredConstructor(parameterTypes);
            // setAccessible allows non-public constructors. Boxed arguments are unwrapped into the
            // primitive parameters.
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not create beta JCraft config option " + className, exception);
        }
    }

    private static boolean isClassAvailable(String className) {
        try {
            // Class.forName also initialises the class it finds. Only ClassNotFoundException is
            // caught; linkage errors propagate.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }
}
