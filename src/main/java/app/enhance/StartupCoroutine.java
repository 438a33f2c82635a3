package app.enhance;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The view model's launch block that runs startUp.
 */
public final class StartupCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final EnhanceResultViewModel owner;

    public StartupCoroutine(EnhanceResultViewModel owner, Continuation<? super Unit> completion) {
        this.owner = owner;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return StateLoaderCoroutineKt.startUp(owner, continuation);
    }
}
