package com.facebook.appevents;

import kotlin.ResultKt;

/**
 * Result helpers of the compiled code: C = throwOnFailure, j = createFailure.
 */
public final class j_2 {

    public static void C(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object j(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
