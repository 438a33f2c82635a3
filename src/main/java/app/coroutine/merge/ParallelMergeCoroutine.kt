/*
 * Collects each source in its own child coroutine, sends index-tagged values through one channel,
 * and keeps the latest value per index in one array. The loop drains the channel in batches, and
 * after each batch that leaves no slot absent it passes merger that array or provider's copy of
 * it. The loop ends when the last collector stops and closes the channel.
 */
package app.coroutine.merge

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects all [sources] in parallel and, once every source has emitted at least once,
 * hands the latest value of each source to [merger] after every batch of updates.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <R, T> CoroutineScope.mergeInParallel(
    provider: () -> Array<T?>?,
    merger: suspend (FlowCollector<R>, Array<T>) -> Unit,
    context: FlowCollector<R>,
    vararg sources: Flow<T>
) {
    val collectorsCount = sources.size
    if (collectorsCount == 0) return

    // Marks a slot whose source has not emitted yet
    val absent = Any()
    val firstBatchResults = Array<Any?>(collectorsCount) { absent }
    val channel = Channel<IndexedValue<Any?>>(collectorsCount)

    val activeCount = AtomicInteger(collectorsCount)
    for (i in 0 until collectorsCount) {
        launch {
            try {
                sources[i].collect { value -> channel.send(IndexedValue(i, value)) }
            } finally {
                // The finally block also counts failed or cancelled collectors, so the channel
                // closes once all of them have stopped.
                if (activeCount.decrementAndGet() == 0) {
                    channel.close()
                }
            }
        }
    }

    val statuses = ByteArray(collectorsCount)
    var x = collectorsCount
    var flag = 1.toByte()
    while (true) {
        var update = channel.receiveCatching().getOrNull() ?: break
        while (true) {
            val index = update.index
            if (firstBatchResults[index] === absent) {
                x--
            }
            firstBatchResults[index] = update.value
            // A second value for the same index is stored and then ends the batch: with
            // (0,a),(1,b),(0,c) buffered, slot 0 holds c.
            if (statuses[index] != flag) {
                statuses[index] = flag
            } else {
                break
            }
            update = channel.tryReceive().getOrNull() ?: break
        }
        // x counts absent slots. With three sources, batches {0,1} then {2} take it from 3 to 1 to
        // 0, so merger first runs after the second batch.
        if (x == 0) {
            val states = provider()
            if (states == null) {
                merger(context, firstBatchResults as Array<T>)
            } else {
                (firstBatchResults as Array<T?>).copyInto(states)
                merger(context, states as Array<T>)
            }
        }
        flag++
    }
}
