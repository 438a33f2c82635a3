/*
 * A coroutine body that sets the single flag of VelvaVelViewModel's uiState to a given boolean.
 * create binds the value to a fresh instance, and invoke runs it at once. invokeSuspend then
 * writes the new state in a compareAndSet loop.
 */
package app.velvavel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class VelvaVelStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public boolean enabled;

    public final VelvaVelViewModel owner;

    public VelvaVelStateCollector(VelvaVelViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        VelvaVelStateCollector r = new VelvaVelStateCollector(owner, completion);
        // Unboxing throws if the value is null or is not a Boolean.
        r.enabled = (boolean) value;
        return r;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        boolean enabled = (boolean) value;
        Continuation completion = (Continuation) obj;
        VelvaVelStateCollector r = (VelvaVelStateCollector) create(
                enabled,
                completion
        );
        Unit unit = Unit.INSTANCE;
        r.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows the exception if the resumed value is a failed Result.
        ResultKt.throwOnFailure(value);
        boolean enabled = this.enabled;
        MutableStateFlow<VelvaVelUiState> state = owner.uiState;
        while (true) {
            VelvaVelUiState current = state.getValue();
            // The new state ignores current because the class has only this one field, so nothing
            // from the old snapshot needs keeping.
            VelvaVelUiState updated = new VelvaVelUiState(enabled);
            // If compareAndSet rejects the pair, the loop reads the state again and retries.
            if (state.compareAndSet(current, updated)) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
