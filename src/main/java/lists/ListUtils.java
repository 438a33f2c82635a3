/*
 * Forwards Java calls to Kotlin's take.
 */
package lists;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * List helpers that the compiled code calls, handed on to Kotlin's collections.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> take(Iterable<T> items, int n) {
        // Returns at most n items; a negative n throws IllegalArgumentException.
        return CollectionsKt.take(items, n);
    }
}
