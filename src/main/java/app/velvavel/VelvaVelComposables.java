package app.velvavel;

import androidx.compose.runtime.internal.ComposableLambda;

import og.m_2;

/**
 * The static fields build each composable lambda once per class load.
 */
public abstract class VelvaVelComposables {

    public static final ComposableLambda contentLambda = m_2.m(
            -1456378246,
            VelvaVelLambdas.content,
            false
    );

    public static final ComposableLambda actionLambda = m_2.m(
            -129274151,
            VelvaVelLambdas.action,
            false
    );
}
