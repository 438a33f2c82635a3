package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AndroidX fragment stand-in: the activity result launchers that Fragment and
 * DialogFragment (both built on the framework's fragments) share.
 */
final class FragmentSupport {
    private final android.app.Fragment fragment;
    private final List<ActivityResultLauncher<?>> launchers = new ArrayList<>();

    FragmentSupport(android.app.Fragment fragment) {
        this.fragment = fragment;
    }

    <I, O> ActivityResultLauncher<I> register(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // Request codes 1, 2, ... in the order of registration.
        ActivityResultLauncher<I> launcher = new ActivityResultLauncher<>(contract, callback, launchers.size() + 1, fragment);
        launchers.add(launcher);
        return launcher;
    }

    /**
     * Launchers stay registered for the fragment's whole life. AndroidX unregisters them when the
     * lifecycle is destroyed.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultLauncher<?> launcher : launchers) {
            launcher.dispatch(requestCode, resultCode, data);
        }
    }

    Activity requireActivity() {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to an activity.");
        }
        return activity;
    }
}
