/*
 * Holds one contact entry; id falls back to ActiveEvent.raceId, and phone, email, website and
 * social links are optional with null or empty defaults.
 */
package nu.veldezo.event_core.data.model

import eventapp.ActiveEvent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactInfo(
    @JvmField
    val id: Long = ActiveEvent.raceId,
    @JvmField
    val description: String,
    @JvmField
    val address: Address,
    @JvmField
    val phoneNumber: String? = null,
    @JvmField
    val emailAddress: String? = null,
    @JvmField
    val website: String? = null,
    @JvmField
    val socialLinks: List<SocialLink> = emptyList(),
)
