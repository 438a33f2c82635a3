package oc;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks of the compiled code: e = equality, j = non-null parameter.
 */
public final class l_2 {

    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void j(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
