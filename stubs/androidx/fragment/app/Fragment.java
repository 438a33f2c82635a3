package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in for AndroidX's Fragment (an Android archive): the framework fragment with the members
 * this app calls and activity result launchers.
 */
public class Fragment extends android.app.Fragment {
    private final FragmentSupport support = new FragmentSupport(this);

    public final Context requireContext() {
        return support.requireActivity();
    }

    public final FragmentActivity requireActivity() {
        return (FragmentActivity) support.requireActivity();
    }

    /**
     * Accepted at any time here, while AndroidX throws after creation. AndroidX's Fragment, unlike
     * this one, also owns a Lifecycle.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return support.register(contract, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        support.onActivityResult(requestCode, resultCode, data);
    }
}
