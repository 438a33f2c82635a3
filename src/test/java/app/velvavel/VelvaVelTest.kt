/*
 * Checks that VelvaVelViewModel's enabled flag starts false and follows the state store's pro-user
 * flag once the main looper idles. It also pins the keys of two composable lambdas.
 */
package app.velvavel

import android.os.Looper
import app.data.StateStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VelvaVelTest {

    @Test
    fun uiStateStartsFalseAndFollowsTheStoreFlag() {
        val viewModel = VelvaVelViewModel()
        assertFalse(viewModel.uiState.value.isVelvaVelEnabled)
        StateStore.current().setProUser(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.uiState.value.isVelvaVelEnabled)
        // Setting the flag back to false also leaves the store free for the other tests.
        StateStore.current().setProUser(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.uiState.value.isVelvaVelEnabled)
    }

    @Test
    fun composableLambdasAreBuiltByTheRuntimeWithTheirKeys() {
        // The runtime's lambda class is internal to it: its key is read through its public getter.
        fun key(lambda: Any) = lambda.javaClass.getMethod("getKey").invoke(lambda)
        // The keys are fixed values, so any change to them fails here.
        assertEquals(-1456378246, key(VelvaVelComposables.contentLambda))
        assertEquals(-129274151, key(VelvaVelComposables.actionLambda))
    }
}
