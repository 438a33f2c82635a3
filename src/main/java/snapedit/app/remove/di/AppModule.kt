/*
 * Builds the Koin module that wires the services: each single is created once and shared, get()
 * resolves a constructor argument by its type from this module, and the Context passed in becomes
 * a single too.
 */
package snapedit.app.remove.di

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.data.StateStore
import app.enhance.EnhanceResultViewModel
import billing.BillingClient
import gp.FreeSaveManager
import org.koin.dsl.module
import snapedit.app.remove.data.ServicesConfig
import snapedit.app.remove.repository.SubscriptionRepository
import xp.DispatcherProvider
import yp.ImageFileManager

/** The view models and services that the screens ask Koin for. */
fun appModule(context: Context) = module {
    single<Context> { context }
    single { StateStore.current() }
    single { BillingClient() }
    single { SubscriptionRepository(get(), get()) }
    single { ImageFileManager(get()) }
    single { DispatcherProvider() }
    single { FreeSaveManager() }
    // factory builds a new view model on every request, using the SavedStateHandle the caller
    // passes as a parameter.
    factory { (handle: SavedStateHandle) -> EnhanceResultViewModel(handle, get(), get(), get(), get()) }
    single { ServicesConfig() }
}
