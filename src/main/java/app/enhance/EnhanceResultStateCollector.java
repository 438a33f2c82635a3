/*
 * A coroutine body that writes one boolean into the isProUser field of EnhanceResultViewModel's
 * uiState and keeps every other field of the current state. create binds the boolean to a fresh
 * instance, and invoke runs that instance at once. invokeSuspend then applies the update in a
 * compareAndSet retry loop.
 */
package app.enhance;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EnhanceResultStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public boolean isProUser;

    public final EnhanceResultViewModel owner;

    public EnhanceResultStateCollector(EnhanceResultViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        EnhanceResultStateCollector r = new EnhanceResultStateCollector(owner, completion);
        // The boolean arrives boxed as Object, so a null or non-Boolean value throws here when it
        // is unboxed.
        r.isProUser = (boolean) value;
        return r;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        boolean isProUser = (boolean) value;
        Continuation completion = (Continuation) obj;
        EnhanceResultStateCollector r = (EnhanceResultStateCollector) create(
                isProUser,
                completion
        );
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends and always returns Unit, so its result is not needed and
        // Unit is returned directly.
        r.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows the exception if the resumed value is a failed Result.
        ResultKt.throwOnFailure(value);
        boolean isProUser = this.isProUser;
        MutableStateFlow<EnhanceUiState> state = owner.uiState;
        while (true) {
            EnhanceUiState current = state.getValue();
            // Mask 31 sets bits 1, 2, 4, 8 and 16, so the five other fields come from current; bit
            // 32 is clear, so only isProUser takes the new value.
            EnhanceUiState updated = EnhanceUiState.copy(
                    current,
                    null,
                    null,
                    false,
                    0,
                    false,
                    isProUser,
                    31 // default parameter mask
            );
            // If compareAndSet rejects the pair, the state is read again and the copy is
            // rebuilt, so no concurrent change is lost.
            if (state.compareAndSet(current, updated)) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
