/*
 * Moshi adapter mapping a JSON number of milliseconds to a Duration and back, passing null
 * straight through.
 */
package nu.veldezo.event_core.data.moshi

import java.time.Duration

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DurationAdapter {

    @FromJson
    fun fromJson(duration: Long?) = duration?.let { Duration.ofMillis(it) }

    @ToJson
    fun toJson(duration: Duration?) = duration?.toMillis()
}
