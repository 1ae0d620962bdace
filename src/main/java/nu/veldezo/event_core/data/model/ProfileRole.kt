/*
 * Lists the three roles a profile can hold, each pairing a display-name string resource with its
 * lowercase JSON name.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Json

enum class ProfileRole(
    @StringRes val nameRes: Int,
) {
    /**
     * Moshi reads and writes these lowercase names instead of the constant names.
     */
    @Json(name = "participant")
    PARTICIPANT(R.string.profile_role_participant),

    @Json(name = "supporter")
    SUPPORTER(R.string.profile_role_supporter),

    @Json(name = "volunteer")
    VOLUNTEER(R.string.profile_role_volunteer)
}
