/*
 * Non-instantiable wrappers that forward each call unchanged to Gson's internal $Gson$Types. This
 * keeps that internal class's name in one place for the rest of the package.
 */
package org.synebex.plugin;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Type helpers for TypeToken (Gson's).
 */
final class TypeUtils {
    private TypeUtils() {
    }

    static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    static boolean equals(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    static String toString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
