package androidx.activity.result;

import android.app.Fragment;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in for AndroidX activity's ActivityResultLauncher (an Android archive): launch starts the
 * contract's intent from the fragment under this launcher's request code; dispatch hands the
 * matching result, parsed by the contract, to the callback.
 */
public final class ActivityResultLauncher<I> {
    private final ActivityResultContract<I, Object> contract;
    private final ActivityResultCallback<Object> callback;
    private final int requestCode;
    private final Fragment fragment;

    @SuppressWarnings("unchecked")
    public <O> ActivityResultLauncher(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback,
            int requestCode, Fragment fragment) {
        this.contract = (ActivityResultContract<I, Object>) contract;
        this.callback = (ActivityResultCallback<Object>) callback;
        this.requestCode = requestCode;
        this.fragment = fragment;
    }

    /**
     * Calls the framework fragment's startActivityForResult. AndroidX's launcher goes through an
     * ActivityResultRegistry and also has unregister, which is absent here.
     */
    public void launch(I input) {
        fragment.startActivityForResult(contract.createIntent(fragment.getActivity(), input), requestCode);
    }

    public void dispatch(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
