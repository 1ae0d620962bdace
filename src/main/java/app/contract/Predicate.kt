/*
 * Predicate tests an untyped value and makes each implementer declare hashCode explicitly.
 */
package app.contract

interface Predicate<T> : Matchable {
    fun test(value: Any?): Boolean
    override fun hashCode(): Int
}
