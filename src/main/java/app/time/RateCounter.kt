/*
 * Holds an interval with a count and two timestamps, each volatile so other threads see writes.
 */
package app.time

class RateCounter(
    val interval: Long,
) {

    @Volatile
    var count: Int = 0

    @Volatile
    var lastReset: Long = 0

    @Volatile
    var lastUpdate: Long = 0
}
