/*
 * Opens the app's private preference file, named app_preferences, from the Context that Koin
 * holds.
 */
package km

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.context.GlobalContext

/** The app's shared preferences. */
object PreferenceProvider {
    @JvmStatic
    fun get(): SharedPreferences =
        GlobalContext.get().get<Context>().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
}
