/*
 * Ties a suspending block to the owner's started state.
 */
package app.ui.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block] while the owner is started, cancelling it when the owner stops. */
fun LifecycleOwner.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit) {
    // The block restarts on each new start; the outer job ends with lifecycleScope on destroy.
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }
}
