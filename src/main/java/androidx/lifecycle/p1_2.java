package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

/**
 * m0 = viewModelScope.
 */
public final class p1_2 {

    public static CoroutineScope m0(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
