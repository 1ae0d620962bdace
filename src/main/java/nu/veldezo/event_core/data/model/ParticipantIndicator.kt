/*
 * Sealed set of participant indicator states, each pairing a color resource with a drawable
 * resource; MovingIndicator and PausedIndicator share the gps_disabled color.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.mylaps.eventapp.westminster.R

sealed class ParticipantIndicator(@ColorRes val colorRes: Int, @DrawableRes val iconRes: Int) {
    object MovingIndicator : ParticipantIndicator(R.color.gps_disabled, R.drawable.ic_location_off)
    object GpsIndicator : ParticipantIndicator(R.color.gps_enabled, R.drawable.ic_location)
    /**
     * Uses -1 for both values in place of resource ids.
     */
    object DefaultIndicator : ParticipantIndicator(-1, -1)
    object PausedIndicator : ParticipantIndicator(R.color.gps_disabled, R.drawable.ic_pause)
}
