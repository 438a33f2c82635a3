/*
 * Callback that takes whether a rewarded ad was watched and then either saves the fragment's image
 * or shows a warning toast.
 */
package app.enhance

import app.analytics.TrackingEvent
import app.ui.toast.AppToast
import app.ui.toast.ToastConfig
import app.ui.toast.ToastType
import snapedit.app.remove.R

internal class BottomSheetLambda(
    private val mode: Int,
    private val fragment: EnhanceAnimeResultFragment
) : (Any?) -> Unit {
    override fun invoke(adWatched: Any?) {
        // The cast throws if the result is null or not a Boolean.
        val watched = adWatched as Boolean

        // Only a watched ad saves here. Otherwise a warning toast shows, and nothing is saved.
        if (watched) {
            fragment.viewModel.saveImage()
        } else {
            // requireActivity throws if the fragment is no longer attached. The three tracking
            // events fire when the toast launches, when it dismisses itself and when it is closed
            // by a tap.
            AppToast(
                ToastConfig().apply {
                    type = ToastType.WARNING
                    message = fragment.getString(R.string.toast_not_watch_ads)
                    iconRes = R.drawable.ic_warning
                    launchEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    autoDismissEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    tapCloseEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                }
            ).show(fragment.requireActivity())
        }
    }
}
