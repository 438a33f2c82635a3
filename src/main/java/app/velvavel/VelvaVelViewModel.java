/*
 * A view model that owns a VelvaVelUiState flow, starting with the flag off, and launches
 * VelvaVelInitCoroutine in viewModelScope when it is constructed.
 */
package app.velvavel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VelvaVelViewModel extends ViewModel {

    /**
     * The field is initialised before the constructor body runs, so uiState already exists when
     * the coroutine is launched.
     */
    public final MutableStateFlow<VelvaVelUiState> uiState = StateFlowKt.MutableStateFlow(new VelvaVelUiState(false));

    public VelvaVelViewModel() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VelvaVelInitCoroutine(this, null));
    }
}
