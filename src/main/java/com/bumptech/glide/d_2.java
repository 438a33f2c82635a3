package com.bumptech.glide;

import android.os.Bundle;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Helpers of the compiled code: K0 = launch (defaults by mask), B = bundle of string pairs.
 */
public final class d_2 {

    /** Bit 1 of defaults takes the empty context, bit 2 the default start. */
    public static Job K0(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaults) {
        return BuildersKt.launch(scope,
                (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (defaults & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start],
                block);
    }

    public static Bundle B(Pair[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            bundle.putString((String) pair.getFirst(), (String) pair.getSecond());
        }
        return bundle;
    }

    /** Variance code of a projection kind: INVARIANT 0, IN 1, OUT 2. */
    public static int K(types.ProjectionVariance variance) {
        return switch (variance) {
            case INVARIANT -> 0;
            case IN -> 1;
            case OUT -> 2;
        };
    }
}
