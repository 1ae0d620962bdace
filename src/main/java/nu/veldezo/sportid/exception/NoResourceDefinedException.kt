/*
 * Declares an exception with no message or cause of its own, visible only within its module.
 */
package nu.veldezo.sportid.exception

internal class NoResourceDefinedException : Exception()
