/*
 * Exposes System.currentTimeMillis as a function value returning epoch milliseconds.
 */
package app.time

val ClockMillis: () -> Long = { System.currentTimeMillis() }
