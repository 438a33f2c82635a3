/*
 * Reacts to the activity results a fragment registers for, choosing the work by numeric case.
 */
package app.ui.result

import android.app.Activity
import android.app.Fragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import org.koin.core.context.GlobalContext
import snapedit.app.remove.repository.SubscriptionRepository

/** The activity results of a fragment, by case: 15 is the premium screen, after which the pro state is read anew. */
class FragmentResultCallback(private val fragment: Fragment, private val case: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled premium screen, or any other case, does nothing; only an OK result asks
        // SubscriptionRepository to refresh.
        if (case == 15 && result.resultCode == Activity.RESULT_OK) {
            GlobalContext.get().get<SubscriptionRepository>().refresh()
        }
    }
}
