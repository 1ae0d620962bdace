/*
 * Resumes the suspended awaitClose caller when the pipe closes, whatever the cause.
 */
package channels

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class CloseHandler(
    private val continuation: CancellableContinuation<Unit>,
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        continuation.resume(Unit)
    }
}
