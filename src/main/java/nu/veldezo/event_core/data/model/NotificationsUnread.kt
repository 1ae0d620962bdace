package nu.veldezo.event_core.data.model

import json.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsUnread(val count: Int)
