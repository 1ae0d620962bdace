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
    val firstName: String,

    /**
     * The last name of the user
     */
    val lastName: String,

    /**
     * The date of birth of the user
     */
    val dateOfBirth: LocalDate?,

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
    val avatarUrl: String?,

    /**
     * The profile is private
     */
    val isPrivate: Boolean = false,

    /**
     * The user's event settings
     */
    val eventSettings: EventSettings?,

    /**
     * The user participant model
     */
    val participant: Participant?,

    val followingCount: Int = 0,

    val followersCount: Int = 0,
) {

    /**
     * The first and last name of the user
     */
    val fullName: String
        get() = "$firstName $lastName"

    /**
     * The initials of the user
     */
    val initials: String
        get() = "${firstName.first()}${lastName.split(" ").last().first()}"

    /**
     * The user is registered as a participant within the event
     */
    val isParticipantInEvent: Boolean
        get() = eventSettings?.startNumber != null && participant?.startNumber == eventSettings.startNumber

}
