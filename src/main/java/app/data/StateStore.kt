/*
 * Keeps the process-wide pro flag that screens collect; setProUser is its only writer.
 */
package app.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app-wide state that screens follow: whether the user is pro. */
class StateStore {
    /**
     * Being a getter, it reads proUser on each call, so its place above proUser's initialiser does
     * no harm.
     */
    val isProUser: StateFlow<Boolean> get() = proUser
    private val proUser = MutableStateFlow(false)

    fun setProUser(value: Boolean) {
        proUser.value = value
    }

    companion object {
        private val store = StateStore()

        fun current(): StateStore = store
    }
}

/** Each change of the store's pro flag, starting with the current one. */
fun observeChanges(store: StateStore): Flow<Boolean> = store.isProUser
