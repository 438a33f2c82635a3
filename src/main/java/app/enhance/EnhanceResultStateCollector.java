package app.enhance;

import com.facebook.appevents.j_2;

import dk.n_2;

import qj.z_2;

import wj.i_2;

import ym.d2_2;

/**
 * Copies a new isProUser value into the enhance UI state and leaves every other field as it was.
 */
public final class EnhanceResultStateCollector extends i_2 implements n_2 {

    public boolean isProUser;

    public final EnhanceResultViewModel owner;

    public EnhanceResultStateCollector(EnhanceResultViewModel owner, uj.f_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final uj.f_2 create(Object value, uj.f_2 completion) {
        // Each call gets a fresh instance, so the value is carried per invocation and not shared.
        EnhanceResultStateCollector r = new EnhanceResultStateCollector(owner, completion);
        r.isProUser = (boolean) value;
        return r;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        boolean isProUser = (boolean) value;
        uj.f_2 completion = (uj.f_2) obj;
        EnhanceResultStateCollector r = (EnhanceResultStateCollector) create(
                isProUser,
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
        boolean isProUser = this.isProUser;
        d2_2 state = owner.uiState;
        while (true) {
            Object current = state.getValue();
            EnhanceUiState it = (EnhanceUiState) current;
            // Mask 31 is 0b011111. It keeps the first five fields from the current state, and only
            // isProUser takes the new value.
            EnhanceUiState updated = EnhanceUiState.copy(
                    it,
                    null,
                    null,
                    false,
                    0,
                    false,
                    isProUser,
                    31 // default parameter mask
            );
            // If i rejects the pair, the state is read again and the copy is rebuilt, so no
            // concurrent change is lost.
            if (state.i(current, updated)) {
                break;
            }
        }
        return z_2.a;
    }
}
