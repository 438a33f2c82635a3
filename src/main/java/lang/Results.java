/*
 * Turns a stored Result into its failure, or into null on success.
 */
package lang;

import kotlin.ResultKt;

/**
 * Reads a kotlin.Result value (as Java holds it: the value itself, or a failure) through Kotlin's own Result.
 */
public final class Results {

    private Results() {
    }

    public static Throwable exceptionOrNull(Object result) {
        try {
            // This throws the stored exception for a failure and returns normally otherwise, so
            // the catch yields the failure.
            ResultKt.throwOnFailure(result);
            return null;
        } catch (Throwable failure) {
            return failure;
        }
    }
}
