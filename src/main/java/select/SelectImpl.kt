package select

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import common.STATE_CANCELLED
import common.STATE_COMPLETED
import common.STATE_REG
import coroutines.CancellationWaiter
import coroutines.CompletionHandler
import coroutines.PendingContinuation
import support.Segment

class SelectImpl<R> : CompletionHandler(), SelectClause<R>, CancellationWaiter {
    // Holds the registration marker, the list of clause objects, a selected clause
    // or the completed/cancelled marker
    @Volatile
    private var state: Any? = null

    override fun trySelect(clauseObject: Any, result: Any?): Boolean = tryResume(clauseObject) == 1

    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {}

    override fun invoke(cause: Throwable?) {
        while (true) {
            val curState = instance.get(this)
            if (curState === STATE_COMPLETED) return // too late, already completed
            // Any state but completed, a clause list included, is replaced; a failed CAS means a
            // concurrent change, so re-read.
            if (instance.compareAndSet(this, curState, STATE_CANCELLED)) return
        }
    }

    /**
     * Returns 1 if the clause object was added, 2 if cancelled, 3 if already selected or completed.
     */
    fun tryResume(clauseObject: Any): Int {
        while (true) {  // lock-free loop on this.state
            val curState = instance.get(this)
            when {
                // Another thread holds the state transiently, so spin until it changes rather than
                // acting on it.
                curState is PendingContinuation -> continue
                curState == STATE_COMPLETED || curState is SelectImpl<*>.RegisteredClause -> return 3
                curState == STATE_CANCELLED -> return 2
                curState == STATE_REG -> {
                    // this becomes the first registered clause
                    if (instance.compareAndSet(this, curState, listOf(clauseObject))) return 1
                }
                curState is List<*> -> {
                    // append to the list of registered clauses
                    if (instance.compareAndSet(this, curState, curState + clauseObject)) return 1
                }
                else -> error("Unexpected state: $curState")
            }
        }
    }

    inner class RegisteredClause

    companion object {
        @JvmField
        val instance = AtomicReferenceFieldUpdater.newUpdater(SelectImpl::class.java, Any::class.java, "state")
    }
}
