/*
 * Both lambdas share one body, which only skips.
 */
package app.velvavel

import androidx.compose.runtime.Composer

/**
 * The bodies of the super-erase screen's two composable lambdas, in the form the Compose runtime
 * calls them. The screen that draws them is not part of this code, so each body only skips when
 * the runtime lets it.
 */
object VelvaVelLambdas {
    @JvmField
    val content: (Composer, Int) -> Unit = { composer, changed -> skipIfUnchanged(composer, changed) }

    @JvmField
    val action: (Composer, Int) -> Unit = { composer, changed -> skipIfUnchanged(composer, changed) }

    private fun skipIfUnchanged(composer: Composer, changed: Int) {
        // Only the low two bits of changed are tested. A value of 2 or 6 can skip when the
        // composer is skipping, while 0, 1 or 3 never do.
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
    }
}
