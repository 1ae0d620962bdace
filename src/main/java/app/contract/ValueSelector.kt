/*
 * A ValueSelector is a Lookup that can be called as a function from T to V, and can be reset.
 */
package app.contract

interface ValueSelector<T, V> :
    Lookup<V>, (T) -> V {
    fun reset()
}
