/*
 * Defers view work until layout has given the view a real size.
 */
package app.ui.util

import android.view.View
import android.view.ViewTreeObserver

/** Runs [block] once, at the first layout that gives the view a size. */
inline fun <T : View> T.afterMeasured(crossinline block: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Zero-sized layouts leave the listener in place; removing it before block keeps the
            // block to one run.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                block()
            }
        }
    })
}
