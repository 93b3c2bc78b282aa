/*
 * Lets Java code collect a Flow tied to an owner's lifecycle. collectWhileStarted launches a
 * coroutine in the owner's lifecycleScope whose body is this class, and invoke hands the block to
 * repeatOnLifecycle. Each time the owner reaches STARTED the collection starts anew, and each stop
 * cancels it. The launched coroutine ends when lifecycleScope is cancelled at destroy.
 */
package lifecycles

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** Runs the block each time the owner is started, and cancels it each time the owner stops. */
class LifecycleBlockRunner(
    private val owner: LifecycleOwner,
    private val block: suspend CoroutineScope.() -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }

    companion object {
        /** Hands each value of the flow to the collector while the owner is started. */
        @JvmStatic
        fun <T> collectWhileStarted(owner: LifecycleOwner, flow: Flow<T>, collector: suspend (T) -> Unit) {
            owner.lifecycleScope.launch(block = LifecycleBlockRunner(owner, { flow.collect { collector(it) } }, null))
        }
    }
}
