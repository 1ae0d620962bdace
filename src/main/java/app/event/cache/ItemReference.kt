package app.event.cache

import eventapp.ActiveEvent

// Reference to an item by type, id key and id; every type except events is scoped to the active event through extraId
sealed class ItemReference(val type: String, val idKey: String, val id: Long, val extraId: Long?) {

    class EventReference(id: Long) : ItemReference(
        type = "event",
        idKey = "event_id",
        id = id,
        extraId = null
    )

    class ParticipantReference(id: Long) : ItemReference(
        type = "participant",
        idKey = "participant_id",
        id = id,
        extraId = ActiveEvent.raceId
    )

    class ArticleReference(id: Long) : ItemReference(
        type = "article",
        idKey = "article_id",
        id = id,
        extraId = ActiveEvent.raceId
    )

    class TimetableReference(id: Long) : ItemReference(
        type = "timetable",
        idKey = "race_id",
        id = id,
        extraId = ActiveEvent.raceId
    )

    class ShortcutReference(id: Long) : ItemReference(
        type = "shortcut",
        idKey = "shortcut_id",
        id = id,
        extraId = ActiveEvent.raceId
    )
}
