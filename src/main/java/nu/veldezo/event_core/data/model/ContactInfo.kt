package nu.veldezo.event_core.data.model

import eventapp.ActiveEvent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactInfo(
    val id: Long = ActiveEvent.raceId,
    val description: String,
    val address: Address,
    val phoneNumber: String? = null,
    val emailAddress: String? = null,
    val website: String? = null,
    val socialLinks: List<SocialLink> = emptyList(),
)
