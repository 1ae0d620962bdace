/*
 * Singleton no-argument function whose invocation does nothing and returns Unit.
 */
package app.participants

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
