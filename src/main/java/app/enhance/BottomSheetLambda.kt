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
    override fun invoke(p1: Any?) {
        // The argument must be a non-null Boolean, or this cast throws.
        val isProUser = p1 as Boolean

        // Only pro users save here. Others get a warning toast, and nothing is saved.
        if (isProUser) {
            fragment.viewModel.saveImage()
        } else {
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
