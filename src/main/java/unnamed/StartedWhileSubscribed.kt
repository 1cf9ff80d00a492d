package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.transformLatest

/**
 * kotlinx.coroutines' SharingStarted.WhileSubscribed: sharing starts with the first subscriber and
 * stops stopTimeout ms after the last one leaves; the replay cache is reset replayExpiration ms
 * after that. WhileSubscribedCommand is the body run for each new subscription count.
 */
class StartedWhileSubscribed(val stopTimeout: Long, val replayExpiration: Long) : SharingStarted {
    init {
        require(stopTimeout >= 0) { "stopTimeout($stopTimeout ms) cannot be negative" }
        require(replayExpiration >= 0) { "replayExpiration($replayExpiration ms) cannot be negative" }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = subscriptionCount
        .transformLatest(WhileSubscribedCommand(this, null) as suspend FlowCollector<SharingCommand>.(Int) -> Unit)
        .dropWhile { it != SharingCommand.START }
        .distinctUntilChanged()

    override fun toString(): String = "SharingStarted.WhileSubscribed(stopTimeout=${stopTimeout}ms, replayExpiration=${replayExpiration}ms)"

    override fun equals(other: Any?): Boolean =
        other is StartedWhileSubscribed && stopTimeout == other.stopTimeout && replayExpiration == other.replayExpiration

    override fun hashCode(): Int = stopTimeout.hashCode() * 31 + replayExpiration.hashCode()
}
