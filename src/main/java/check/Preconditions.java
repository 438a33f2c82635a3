/*
 * Gives Java callers Kotlin's parameter null check under a stable name.
 */
package check;

import kotlin.jvm.internal.Intrinsics;

/**
 * The parameter checks that the compiled code calls, handed on to Kotlin's own.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        // Throws, naming the parameter, when value is null.
        Intrinsics.checkNotNullParameter(value, name);
    }
}
