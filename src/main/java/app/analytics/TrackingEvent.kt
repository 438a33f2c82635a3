/*
 * Logs the named event through Analytics, always with an empty Bundle.
 */
package app.analytics

import android.os.Bundle

/** An analytics event by name. */
data class TrackingEvent(val name: String) {
    fun log() = analytics.Analytics.get().events.log(name, Bundle())
}
