/*
 * Holds two Compose lambda instances, built once when the class loads, that wrap
 * VelvaVelLambdas.content and VelvaVelLambdas.action under fixed integer keys with tracking off.
 */
package app.velvavel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VelvaVelComposables {

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            -1456378246,
            false,
            VelvaVelLambdas.content
    );

    public static final ComposableLambda actionLambda = ComposableLambdaKt.composableLambdaInstance(
            -129274151,
            false,
            VelvaVelLambdas.action
    );
}
