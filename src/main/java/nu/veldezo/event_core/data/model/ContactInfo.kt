package nu.veldezo.event_core.data.model

import eventapp.ActiveEvent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactInfo(
    val id: Long = ActiveEvent.getRaceId(),
    val description: String,
    val address: Address,
    val phone_number: String? = null,
    val email_address: String? = null,
    val website: String? = null,
    val social_links: List<SocialLink> = emptyList(),
)
