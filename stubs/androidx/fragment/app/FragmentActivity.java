package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Stand-in for AndroidX's FragmentActivity (an Android archive): the framework activity, whose
 * fragment manager serves as the support one.
 */
public class FragmentActivity extends Activity {

    /**
     * Returns the framework FragmentManager, not AndroidX's own type.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
