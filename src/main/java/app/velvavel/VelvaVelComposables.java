package app.velvavel;

import og.m_2;

/**
 * The static fields build each composable lambda once per class load.
 */
public abstract class VelvaVelComposables {

    public static final r0.b_2 contentLambda = m_2.m(
            -1456378246,
            VelvaVelLambdas.content,
            false
    );

    public static final r0.b_2 actionLambda = m_2.m(
            -129274151,
            VelvaVelLambdas.action,
            false
    );
}
