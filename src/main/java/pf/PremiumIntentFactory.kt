/*
 * Builds intents for the premium screen that carry where it was opened from and how.
 */
package pf

import android.content.Context
import android.content.Intent
import rq.PremiumLaunchMode
import snapedit.app.remove.screen.premium.PremiumActivity

/** Intents that open the premium screen. */
object PremiumIntentFactory {
    const val EXTRA_SOURCE = "source"
    const val EXTRA_MODE = "mode"

    @JvmStatic
    fun create(context: Context, source: String, mode: PremiumLaunchMode): Intent =
        Intent(context, PremiumActivity::class.java)
            .putExtra(EXTRA_SOURCE, source)
            .putExtra(EXTRA_MODE, mode.name)
}
