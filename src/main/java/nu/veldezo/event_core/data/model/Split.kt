package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * A split of a result
 *
 * @property splitName Name of the split
 * @property pace The pace
 * @property percentage The percentage of the split
 * @property passing The passing time of the split
 */
@JsonClass(generateAdapter = true)
data class Split(
    val splitName: String,
    val pace: Long,
    val percentage: Double,
    val passing: Duration,
)
