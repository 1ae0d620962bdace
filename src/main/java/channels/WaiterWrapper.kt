/*
 * Holds one selector; toString shows it inside WaiterEB(...).
 */
package channels

import app.scope.Selector

internal class WaiterWrapper(
	@JvmField public val selector: Selector,
) {
	override fun toString(): String = "WaiterEB($selector)"
}
