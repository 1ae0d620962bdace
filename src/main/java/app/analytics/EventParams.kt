/*
 * Builds the parameter maps that go with analytics events, one subclass per kind of event, and
 * toMap hands the stored map to whatever reads ParamsProvider. Most subclasses add their own keys
 * plus "event_id" and "event_name", both read from ActiveEvent when the instance is constructed,
 * so an instance keeps the event that was active at creation even if it is sent later. A raceId of
 * -1 or an empty name becomes a null value, but the key is kept. Toggle, Basic, Default,
 * EventInfo, General and Participant build another subclass and copy its map, so they carry the
 * same keys.
 */
package app.analytics

import eventapp.ActiveEvent
import app.params.ParamsProvider

/**
 * The keys are fixed by each subclass, and a value may be null. For example, raceId 42 with an
 * empty eventName gives event_id "42" and event_name null.
 */
sealed class EventParams(
    public val params: Map<String, String?>,
) : ParamsProvider {
    /**
     *
     * TOGGLE
     *
     */

    class ToggleEvent(enabled: Boolean) : EventParams(
        mapOf(
            "is_enabled" to enabled.toString(),
            "event_id" to ActiveEvent.raceId?.takeIf { it != -1L }?.toString(),
            "event_name" to ActiveEvent.eventName?.takeIf { it.isNotEmpty() },
        ),
    )

    /**
     * A temporary ToggleEvent is built only so its map can be copied, so the keys are is_enabled,
     * event_id and event_name.
     */
    class Toggle(enabled: Boolean) : EventParams(ToggleEvent(enabled).params)

    /**
     *
     * SCREENS
     *
     */

    class ScreenEvent(
        screenClass: String,
    ) : EventParams(
        mapOf(
            "screen_class" to screenClass,
            "event_id" to ActiveEvent.raceId?.takeIf { it != -1L }?.toString(),
            "event_name" to ActiveEvent.eventName?.takeIf { it.isNotEmpty() },
        ),
    )

    /**
     *
     * USER
     *
     */

    class SignInEvent(
        signInState: Boolean,
    ) : EventParams(
        mapOf(
            "signed_in" to signInState.toString(),
            "event_id" to ActiveEvent.raceId?.takeIf { it != -1L }?.toString(),
            "event_name" to ActiveEvent.eventName?.takeIf { it.isNotEmpty() },
        ),
    )

    /**
     *
     * DEFAULT
     *
     */

    class DefaultEvent @JvmOverloads constructor(
        eventId: Long? = ActiveEvent.raceId,
        eventName: String? = ActiveEvent.eventName,
    ) : EventParams(
        mapOf(
            "event_id" to eventId?.takeIf { it != -1L }?.toString(),
            "event_name" to eventName?.takeIf { it.isNotEmpty() },
        ),
    )

    /** The current event only, as the shortcut clicks send it */
    class Basic : EventParams(DefaultEvent().params)

    class Default(
        eventId: Long? = ActiveEvent.raceId,
        eventName: String? = ActiveEvent.eventName,
    ) : EventParams(DefaultEvent(eventId, eventName).params)

    /** An event of the overview list, as its click sends it */
    class EventInfo(eventId: Long, eventName: String?) : EventParams(DefaultEvent(eventId, eventName).params)

    /** The current event, as the rankings screen's views and clicks send it */
    class General : EventParams(DefaultEvent().params)

    /**
     *
     * EMPTY
     *
     */

    class EmptyEvent : EventParams(emptyMap()) {
        // The companion holds one instance that all callers share. It is created when the
        // companion is first accessed, and its map is empty, just as in None.
        companion object {
            val EMPTY = EmptyEvent()
        }
    }

    /** No parameters, as the screen views send it */
    object None : EventParams(emptyMap())

    /**
     *
     * PARTICIPANT
     *
     */

    class ParticipantEvent(id: Long) : EventParams(
        mapOf(
            "participant_id" to id.toString(),
            "event_id" to ActiveEvent.raceId?.takeIf { it != -1L }?.toString(),
            "event_name" to ActiveEvent.eventName?.takeIf { it.isNotEmpty() },
        ),
    )

    /** A participant of the current event, as the rankings' participant click sends it */
    class Participant(id: Long) : EventParams(ParticipantEvent(id).params)

    /**
     *
     * RACE
     *
     */

    class RaceEvent(
        title: String,
        id: Long,
    ) : EventParams(
        mapOf(
            "race_id" to id.toString(),
            "race_title" to title,
            "event_id" to ActiveEvent.raceId?.takeIf { it != -1L }?.toString(),
            "event_name" to ActiveEvent.eventName?.takeIf { it.isNotEmpty() },
        ),
    )

    /**
     *
     * SHORTCUT
     *
     */

    class ShortcutEvent(
        title: String?,
        id: Long,
    ) : EventParams(
        mapOf(
            "shortcut_id" to id.toString(),
            "shortcut_title" to title,
            "event_id" to ActiveEvent.raceId?.takeIf { it != -1L }?.toString(),
            "event_name" to ActiveEvent.eventName?.takeIf { it.isNotEmpty() },
        ),
    )

    /**
     *
     * UPDATE
     *
     */

    class UpdateEvent(
        title: String?,
        id: Long,
    ) : EventParams(
        mapOf(
            "update_id" to id.toString(),
            "update_title" to title,
            "event_id" to ActiveEvent.raceId?.takeIf { it != -1L }?.toString(),
            "event_name" to ActiveEvent.eventName?.takeIf { it.isNotEmpty() },
        ),
    )

    /**
     *
     * SELFIE_PROVIDER
     *
     */

    class SelfieOverlayEvent(
        name: String?,
    ) : EventParams(
        mapOf(
            "selfie_overlay_name" to name,
            "event_id" to ActiveEvent.raceId?.takeIf { it != -1L }?.toString(),
            "event_name" to ActiveEvent.eventName?.takeIf { it.isNotEmpty() },
        ),
    )

    /**
     *
     * SPONSOR
     *
     */

    class SponsorEvent(
        name: String?,
        category: String?,
    ) : EventParams(
        mapOf(
            "sponsor_name" to name,
            "sponsor_category" to category,
            "event_id" to ActiveEvent.raceId?.takeIf { it != -1L }?.toString(),
            "event_name" to ActiveEvent.eventName?.takeIf { it.isNotEmpty() },
        ),
    )

    /**
     *
     * SOCIAL
     *
     */

    class SocialEvent(
        socialName: String,
    ) : EventParams(
        mapOf(
            "social_name" to socialName,
            "event_id" to ActiveEvent.raceId?.takeIf { it != -1L }?.toString(),
            "event_name" to ActiveEvent.eventName?.takeIf { it.isNotEmpty() },
        ),
    )

    /**
     * Returns the map that was computed at construction. Nothing is read again from ActiveEvent
     * when this is called.
     */
    override fun toMap(): Map<String, String?> = params
}
