/*
 * Singleton function that accepts any non-null value and ignores it.
 */
package app.participants

object NoOpConsumer : (Any) -> Unit {
    override fun invoke(it: Any) = Unit
}
