package snapedit.app.remove.di

import android.content.Context
import org.koin.dsl.module
import snapedit.app.remove.data.ServicesConfig

/** The view models and services that the screens ask Koin for. */
fun appModule(context: Context) = module {
    single<Context> { context }
    single { ServicesConfig() }
}
