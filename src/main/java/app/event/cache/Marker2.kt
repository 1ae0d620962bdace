/*
 * An empty sealed interface; implementations must live in this package and module.
 */
package app.event.cache

sealed interface Marker2
