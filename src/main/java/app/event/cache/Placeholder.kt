/*
 * A stateless singleton object with no members, usable as a shared marker value.
 */
package app.event.cache

object Placeholder
