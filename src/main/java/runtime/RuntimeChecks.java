/*
 * Exposes Kotlin's null and equality checks to Java callers under one class.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that the compiled code calls, handed on to Kotlin's own.
 */
public final class RuntimeChecks {

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal, and otherwise the first argument's equals decides.
        return Intrinsics.areEqual(first, second);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireNonNullValue(Object value) {
        // Throws when value is null.
        Intrinsics.checkNotNull(value);
    }
}
