package app.analytics

import android.os.Bundle

/** An analytics event by name. */
data class TrackingEvent(val name: String) {
    fun log() = pd.a_2.a().a.zzy(name, Bundle())
}
