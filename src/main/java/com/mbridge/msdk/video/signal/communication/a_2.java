package com.mbridge.msdk.video.signal.communication;

/**
 * g folds an int into a hash: (result + hash(value)) * factor.
 */
public final class a_2 {

    public static int g(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }
}
