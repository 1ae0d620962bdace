/*
 * Selector implementation whose trySelect throws on every call.
 */
package channels

import app.scope.Selector

class UnsupportedWaiter<E> : Selector {

	override fun trySelect(select: Any, clauseId: Int) {
		throw NullPointerException()
	}
}
