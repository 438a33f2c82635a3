package androidx.activity.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

/**
 * Stand-in for AndroidX activity's ActivityResultLauncher (an Android archive): launch starts the
 * contract's intent for a result under this launcher's request code; dispatch hands the matching
 * result, parsed by the contract, to the callback.
 */
public final class ActivityResultLauncher<I> {
    private final ActivityResultContract<I, Object> contract;
    private final ActivityResultCallback<Object> callback;
    private final int requestCode;
    private final BiConsumer<Intent, Integer> starter;
    private final Supplier<? extends Context> context;

    @SuppressWarnings("unchecked")
    public <O> ActivityResultLauncher(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback,
            int requestCode, BiConsumer<Intent, Integer> starter, Supplier<? extends Context> context) {
        this.contract = (ActivityResultContract<I, Object>) contract;
        this.callback = (ActivityResultCallback<Object>) callback;
        this.requestCode = requestCode;
        this.starter = starter;
        this.context = context;
    }

    public void launch(I input) {
        starter.accept(contract.createIntent(context.get(), input), requestCode);
    }

    public void dispatch(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
