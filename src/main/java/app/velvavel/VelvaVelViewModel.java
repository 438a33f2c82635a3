package app.velvavel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.p1_2;

import kotlinx.coroutines.flow.MutableStateFlow;
import ym.q1_2;

public final class VelvaVelViewModel extends ViewModel {

    /**
     * The state reads false until something updates it after construction.
     */
    public final MutableStateFlow<VelvaVelUiState> uiState = q1_2.c(new VelvaVelUiState(false));

    public VelvaVelViewModel() {
        com.bumptech.glide.d_2.K0(p1_2.m0(this), null, 0, new VelvaVelInitCoroutine(this, null), 3);
    }
}
