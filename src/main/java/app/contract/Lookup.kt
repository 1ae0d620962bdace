/*
 * Lookup adds no members of its own; it only extends Valued over V.
 */
package app.contract

interface Lookup<V> : Valued<V>
