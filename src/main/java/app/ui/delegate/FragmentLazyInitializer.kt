/*
 * Supplies a fragment's lazily created services by numeric case, resolving each one from Koin's
 * global container.
 */
package app.ui.delegate

import android.app.Fragment
import gp.FreeSaveManager
import org.koin.core.context.GlobalContext

/** The lazy services of a fragment, by case: 6 is the FreeSaveManager. */
class FragmentLazyInitializer(private val fragment: Fragment, private val case: Int) : () -> Any {
    override fun invoke(): Any = when (case) {
        // Each call asks Koin again; any other case throws.
        6 -> GlobalContext.get().get<FreeSaveManager>()
        else -> throw IllegalArgumentException("No lazy service $case for $fragment")
    }
}
