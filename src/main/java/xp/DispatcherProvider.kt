/*
 * Supplies the coroutine dispatcher for IO work. The class and property are open so a subclass can
 * swap in another dispatcher, as the enhance sheet test does.
 */
package xp

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers that view models run their work on. */
open class DispatcherProvider {
    open val io: CoroutineDispatcher = Dispatchers.IO
}
