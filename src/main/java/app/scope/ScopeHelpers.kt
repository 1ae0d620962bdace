package app.scope

import coroutines.ScopeContextImpl
import coroutines.ScopedCoroutine
import coroutines.cancelContextChildren
import coroutines.startScoped
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Ensure a coroutine context has a [Job], so that it may be cancelled later.
 */
fun CoroutineContext.ensureJob(): ScopeContextImpl {
    var res = this

    // A job is only added when the context has none yet
    if (res[Job] == null) {
        res += Job()
    }

    return ScopeContextImpl(res)
}

fun CoroutineScope.cancelScope() {
    val job = coroutineContext[Job]
    check(job != null) {
        "Scope cannot be cancelled because it does not have a job: $this"
    }

    job.cancel(null)
}

suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R {
    // Starts the block in a new scope bound to the caller's continuation
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = ScopedCoroutine(continuation, continuation.context)
        coroutine.startScoped(coroutine, block)
    }
}

fun CoroutineScope.cancelChildren() = coroutineContext.cancelContextChildren()

val CoroutineScope.isScopeActive: Boolean
    get() {
        val job = coroutineContext[Job]
        return job?.isActive ?: true
    }
