package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Gender
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class Profile(
    /**
     * The id of the user profile
     */
    val id: Long,

    /**
     * The first name of the user
     */
    val first_name: String,

    /**
     * The last name of the user
     */
    val last_name: String,

    /**
     * The date of birth of the user
     */
    val date_of_birth: LocalDate?,

    /**
     * The set email address of the user
     */
    val email: String?,

    /**
     * The country the user is from
     */
    val country: String?,

    /**
     * The pincode of the user
     */
    val pincode: String?,

    /**
     * The gender a user identifies with
     */
    val gender: Gender?,

    /**
     * The URL to the profile avatar image
     */
    val avatar_url: String?,

    /**
     * The profile is private
     */
    val is_private: Boolean = false,

    /**
     * The user's event settings
     */
    val event_settings: EventSettings?,

    /**
     * The user participant model
     */
    val participant: Participant?,

    val following_count: Int = 0,

    val followers_count: Int = 0,
) {

    /**
     * The first and last name of the user
     */
    val fullName: String
        get() = "$first_name $last_name"

    /**
     * The initials of the user
     */
    val initials: String
        get() = "${first_name.first()}${last_name.split(" ").last().first()}"

    /**
     * The user is registered as a participant within the event
     */
    val isParticipantInEvent: Boolean
        get() = event_settings?.startNumber != null && participant?.startNumber == event_settings.startNumber

}
