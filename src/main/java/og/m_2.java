package og;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * m = composableLambdaInstance(key, tracked, block), in the argument order the callers use.
 */
public final class m_2 {

    public static ComposableLambda m(int key, Object block, boolean tracked) {
        return ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }
}
