/*
 * Suspends a producer until its pipe closes, then runs a cleanup block.
 */
package channels

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ChannelScope<*>.awaitClose(block: () -> Unit) {
	val disposable = coroutineContext[Job.Key]
	// Fails unless the calling coroutine's Job is this scope itself.
	check(disposable == this) { "awaitClose() can only be invoked from the producer context" }
	try {
		suspendCancellableCoroutine { cont ->
			invokeOnClose(CloseHandler(cont))
		}
	} finally {
		block()
	}
}
