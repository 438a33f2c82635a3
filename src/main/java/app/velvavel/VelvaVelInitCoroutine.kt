/*
 * Feeds the store's pro flag into VelvaVelViewModel, collecting it for as long as the launching
 * scope lives.
 */
package app.velvavel

import app.data.StateStore
import app.data.observeChanges
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/** The view model's launch block: each flag of the state store goes through VelvaVelStateCollector into uiState. */
class VelvaVelInitCoroutine(
    private val owner: VelvaVelViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * collectLatest cancels a still-running collector call when a newer flag arrives, so only the
     * latest value finishes.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        observeChanges(StateStore.current())
            .collectLatest(VelvaVelStateCollector(owner, null) as suspend (Boolean) -> Unit)
}
