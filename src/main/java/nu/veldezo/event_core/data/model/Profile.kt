package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Gender
import java.time.LocalDate

/**
 * Moshi generates the adapter; isPrivate and both counts fall back to their defaults when missing
 * from JSON. Initials take the first letter of the first name and of the last word of the last
 * name, so "Jo" and "van Berg" give "JB"; empty names add nothing. A participant matches only when
 * both start numbers are equal and non-null.
 */
@JsonClass(generateAdapter = true)
data class Profile(
    /**
     * The id of the user profile
     */
    @JvmField
    val id: Long,

    /**
     * The first name of the user
     */
    @JvmField
    val firstName: String,

    /**
     * The last name of the user
     */
    @JvmField
    val lastName: String,

    /**
     * The date of birth of the user
     */
    @JvmField
    val dateOfBirth: LocalDate?,

    /**
     * The set email address of the user
     */
    @JvmField
    val email: String?,

    /**
     * The country the user is from
     */
    @JvmField
    val country: String?,

    /**
     * The pincode of the user
     */
    @JvmField
    val pincode: String?,

    /**
     * The gender a user identifies with
     */
    @JvmField
    val gender: Gender?,

    /**
     * The URL to the profile avatar image
     */
    @JvmField
    val avatarUrl: String?,

    /**
     * The profile is private
     */
    @JvmField
    val isPrivate: Boolean = false,

    /**
     * The user's event settings
     */
    @JvmField
    val eventSettings: EventSettings?,

    /**
     * The user participant model
     */
    @JvmField
    val participant: Participant?,

    @JvmField
    val followingCount: Int = 0,

    @JvmField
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
        get() = "${firstName.firstOrNull() ?: ""}${lastName.split(" ").last().firstOrNull() ?: ""}"

    /**
     * The user is registered as a participant within the event
     */
    val isParticipantInEvent: Boolean
        get() = eventSettings?.startNumber != null && participant?.startNumber == eventSettings.startNumber

}
