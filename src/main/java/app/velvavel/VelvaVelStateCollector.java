package app.velvavel;

import com.facebook.appevents.j_2;

import dk.n_2;

import qj.z_2;

import wj.i_2;

import ym.d2_2;

/**
 * Sets the super-erase flag in the UI state from each value it receives.
 */
public final class VelvaVelStateCollector extends i_2 implements n_2 {

    public boolean enabled;

    public final VelvaVelViewModel owner;

    public VelvaVelStateCollector(VelvaVelViewModel owner, uj.f_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final uj.f_2 create(Object value, uj.f_2 completion) {
        // Each call gets a fresh instance holding its own flag value.
        VelvaVelStateCollector r = new VelvaVelStateCollector(owner, completion);
        r.enabled = (boolean) value;
        return r;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        boolean enabled = (boolean) value;
        uj.f_2 completion = (uj.f_2) obj;
        VelvaVelStateCollector r = (VelvaVelStateCollector) create(
                enabled,
                completion
        );
        z_2 unit = z_2.a;
        r.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        vj.a_2 suspended = vj.a_2.COROUTINE_SUSPENDED;
        j_2.C(value);
        boolean enabled = this.enabled;
        d2_2 state = owner.uiState;
        while (true) {
            Object current = state.getValue();
            // The state has one field, so it is replaced outright and the current value is
            // ignored. This is a full rebuild, not a copy.
            VelvaVelUiState updated = new VelvaVelUiState(enabled);
            // If i rejects the pair, the loop reads the state again and retries.
            if (state.i(current, updated)) {
                break;
            }
        }
        return z_2.a;
    }
}
