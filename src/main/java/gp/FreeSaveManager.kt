/*
 * Gates a free save behind a rewarded ad shown on the given activity.
 */
package gp

import android.app.Activity
import ads.RewardedAds

/** A free save costs a rewarded ad: the callback gets whether the ad was watched to the end. */
class FreeSaveManager {
    fun requestFreeSave(activity: Activity, onResult: (Any?) -> Unit) {
        RewardedAds.show(activity) { watched -> onResult(watched) }
    }
}
