package app.enhance

import app.data.StateStore
import app.data.observeChanges
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The view model's launch block that runs [startUp]. */
class StartupCoroutine(
    private val owner: EnhanceResultViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.startUp()
}

/** The view model's launch block that runs [loadState]. */
class StateLoaderCoroutine(
    private val owner: EnhanceResultViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.loadState()
}

/**
 * Start-up: shows the photo and the loading state, then the enhanced output at the state's zoomFactor.
 * Masks keep the fields not named: 58 sets inputPath and isLoading, 57 outputPath and isLoading.
 */
internal suspend fun EnhanceResultViewModel.startUp() {
    val input = path
    uiState.update { EnhanceUiState.copy(it, input, null, true, 0, false, false, 58) }
    val output = withContext(dispatcher.io) { imageFileManager.enhance(input, uiState.value.zoomFactor) }
    uiState.update { EnhanceUiState.copy(it, null, output, false, 0, false, false, 57) }
}

/**
 * A newer state cancels the collector's work on the previous one.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun EnhanceResultViewModel.loadState() =
    observeChanges(StateStore.current())
        .collectLatest(EnhanceResultStateCollector(this, null) as suspend (Boolean) -> Unit)
