/*
 * Exposes the adapter's retry callback as a no-argument function and calls it on each invocation.
 */
package ranking

class ResetLambda(private val adapter: ParticipantAdapter) : () -> Unit {
    override fun invoke() {
        adapter.onRetry.invoke()
    }
}
