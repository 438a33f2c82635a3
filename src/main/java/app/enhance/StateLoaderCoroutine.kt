package app.enhance

import app.data.StateStore
import app.data.observeChanges
import kotlinx.coroutines.flow.collectLatest

/**
 * A newer state cancels the collector's work on the previous one.
 */
internal suspend fun EnhanceAnimeResultViewModel.loadState() =
    observeChanges(StateStore.current())
        .collectLatest(EnhanceResultStateCollector(this))
