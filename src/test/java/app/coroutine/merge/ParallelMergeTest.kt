/*
 * Runs mergeInParallel over three flows of integers and records each array the combine step
 * receives. It then checks whether that is one reused working array or the array the provider
 * returns.
 */
package app.coroutine.merge

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ParallelMergeTest {
    private val sink = FlowCollector<String> { }

    /**
     * Values are snapshotted with toList because the same array is passed again and changed
     * between calls.
     */
    private fun merge(provider: () -> Array<Any?>?): List<Array<Any>> {
        val calls = mutableListOf<Array<Any>>()
        val snapshots = mutableListOf<List<Any?>>()
        runBlocking {
            coroutineScope {
                mergeInParallel(provider, { _, values: Array<Any> ->
                    calls += values
                    snapshots += values.toList()
                }, sink, flowOf<Any>(1, 2), flowOf<Any>(10), flowOf<Any>(20, 21, 22))
            }
        }
        // Never called before every source emitted; the last call holds each source's latest value.
        assertTrue(snapshots.flatten().all { it is Int })
        assertEquals(listOf(2, 10, 22), snapshots.last())
        return calls
    }

    @Test
    fun withoutProviderTheWorkingArrayIsPassed() {
        val calls = merge { null }
        // The check is on identity, not equality: every call gets the very object it was passed
        // first.
        assertTrue(calls.all { it === calls[0] })
    }

    @Test
    fun withProviderTheValuesAreCopiedIntoItsArray() {
        // One slot for each of the three merged flows.
        val given = arrayOfNulls<Any>(3)
        val calls = merge { given }
        calls.forEach { assertSame(given, it) }
    }
}
