/*
 * Lets a coroutine wait for a Task. A task that has already completed is answered at once.
 * Otherwise the coroutine suspends, and a TaskContinuationListener holding the continuation is
 * registered as the task's completion listener.
 */
package coroutines.tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.TaskContinuationListener
import java.util.concurrent.CancellationException

suspend fun <T> Task<T>.awaitTask(): T {
    // A stored exception is checked before cancellation, so a failed task rethrows its own error,
    // and a cancelled one without an error throws CancellationException.
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                @Suppress("UNCHECKED_CAST", "BlockingMethodInNonBlockingContext")
                result as T
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
        addOnCompleteListener(DirectExecutor, TaskContinuationListener(cont))
    }
}
