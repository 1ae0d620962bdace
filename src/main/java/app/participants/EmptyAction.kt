/*
 * Stateless singleton function that takes no arguments and does nothing when invoked.
 */
package app.participants

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
