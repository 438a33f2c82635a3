/*
 * Shows a coloured text banner over an activity's content. The banner is removed on a tap or after
 * three seconds, and it logs whichever optional events a ToastConfig names.
 */
package app.ui.toast

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.analytics.TrackingEvent

enum class ToastType(val color: Int) { WARNING(Color.rgb(0xB2, 0x3C, 0x17)) }

/** What an [AppToast] shows and the events it logs. */
class ToastConfig {
    var type = ToastType.WARNING
    var message = ""
    /**
     * 0 means no icon drawable on the left.
     */
    var iconRes = 0
    var launchEvent: TrackingEvent? = null
    var autoDismissEvent: TrackingEvent? = null
    var tapCloseEvent: TrackingEvent? = null
}

/** A banner over the top of an activity's content: closes on a tap or after [DURATION_MS]. */
class AppToast(private val config: ToastConfig) {

    fun show(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val view = TextView(activity).apply {
            text = config.message
            setTextColor(Color.WHITE)
            setBackgroundColor(config.type.color)
            setCompoundDrawablesWithIntrinsicBounds(config.iconRes, 0, 0, 0)
            // This padding and the one below are raw pixels, not scaled by density.
            compoundDrawablePadding = 24
            gravity = Gravity.CENTER_VERTICAL
            setPadding(32, 24, 32, 24)
        }
        view.setOnClickListener {
            // The tap and the timer both check the parent, so whichever comes first removes the
            // banner and logs its event, and the other does nothing.
            if (view.parent != null) {
                content.removeView(view)
                config.tapCloseEvent?.log()
            }
        }
        view.postDelayed({
            if (view.parent != null) {
                content.removeView(view)
                config.autoDismissEvent?.log()
            }
        }, DURATION_MS)
        // Added last in content, so it draws above the other children, pinned to the top at full
        // width.
        content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        config.launchEvent?.log()
    }

    companion object {
        const val DURATION_MS = 3000L
    }
}
