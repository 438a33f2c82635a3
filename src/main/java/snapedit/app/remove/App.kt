/*
 * Starts Koin with the app module once per Application, giving the module this Application.
 */
package snapedit.app.remove

import android.app.Application
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import snapedit.app.remove.di.appModule

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Koin is global to the process: a new Application (as each test run makes) starts it anew.
        stopKoin()
        startKoin { modules(appModule(this@App)) }
    }
}
