// Stand-in for koin-android's Fragment.viewModel() (an Android archive): the view model comes from
// Koin's global context, given a SavedStateHandle that holds the fragment's arguments.
package org.koin.androidx.viewmodel.ext.android

import android.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

inline fun <reified T : ViewModel> Fragment.viewModel(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    val args = arguments
    val handle = SavedStateHandle(args?.keySet()?.associateWith { args.get(it) } ?: emptyMap())
    // The model is not kept in a ViewModelStore here, so each fragment instance builds a new one.
    GlobalContext.get().get<T> { parametersOf(handle) }
}
