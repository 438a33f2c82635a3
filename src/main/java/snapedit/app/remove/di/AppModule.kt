package snapedit.app.remove.di

import android.content.Context
import org.koin.dsl.module

/** The view models and services that the screens ask Koin for. */
fun appModule(context: Context) = module {
    single<Context> { context }
}
