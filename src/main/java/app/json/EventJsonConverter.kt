/*
 * Converts model objects and their JSON text in both directions, with one parse method and often a
 * matching format method per type. Each method maps a null argument straight to null, so callers
 * can pass nullable values through without checks. Every method except the two race-state ones
 * asks the shared Moshi instance for an adapter on each call and delegates to its fromJson or
 * toJson. Non-null input must be well-formed JSON for the target type, or Moshi's reader throws.
 */
package app.json

import com.squareup.moshi.Moshi
import geojson.FeatureCollection
import java.time.ZonedDateTime
import com.squareup.moshi.Types
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventCategoryCollection
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.LastPassing
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantEvent
import nu.veldezo.event_core.data.model.ParticipantProfile
import nu.veldezo.event_core.data.model.Positions
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.global.Feature

/**
 * Keeps no state besides the Moshi instance, so the adapters it can find decide which types
 * convert.
 */
class EventJsonConverter(
    @JvmField val moshi: Moshi,
) {
    /**
     * Uses the enum name rather than JSON: the text must match a constant exactly, case included,
     * or valueOf throws IllegalArgumentException; formatRaceState writes that same name back.
     */
    fun parseRaceState(state: String?): RaceState? =
        state?.let { RaceState.valueOf(it) }

    fun parseEventCategoryCollection(collection: String?): EventCategoryCollection? =
        collection?.let { moshi.adapter(EventCategoryCollection::class.java).fromJson(it) }

    fun formatEventCategoryCollection(collection: EventCategoryCollection?): String? =
        collection?.let { moshi.adapter(EventCategoryCollection::class.java).toJson(it) }

    fun parseEventSettings(settings: String?): EventSettings? =
        settings?.let { moshi.adapter(EventSettings::class.java).fromJson(it) }

    /**
     * Builds a List<Event> type token because a raw class literal loses the element type and would
     * leave the elements as generic maps.
     */
    fun parseEvents(events: String?): List<Event>? =
        events?.let { moshi.adapter<List<Event>>(Types.newParameterizedType(List::class.java, Event::class.java)).fromJson(it) }

    fun parseMetadata(metadata: String?): FeatureCollection? =
        metadata?.let { moshi.adapter(FeatureCollection::class.java).fromJson(it) }

    /**
     * Reads with the same List<Feature> type that formatFeatures writes, so their output
     * round-trips.
     */
    fun parseFeatures(features: String?): List<Feature>? =
        features?.let { moshi.adapter<List<Feature>>(Types.newParameterizedType(List::class.java, Feature::class.java)).fromJson(it) }

    fun formatFeatures(features: List<Feature>?): String? =
        features?.let { moshi.adapter<List<Feature>>(Types.newParameterizedType(List::class.java, Feature::class.java)).toJson(it) }

    fun parseLastPassing(lastPassing: String?): LastPassing? =
        lastPassing?.let { moshi.adapter(LastPassing::class.java).fromJson(it) }

    fun formatShortcuts(shortcuts: List<ListShortcut>?): String? =
        shortcuts?.let { moshi.adapter<List<ListShortcut>>(Types.newParameterizedType(List::class.java, ListShortcut::class.java)).toJson(it) }

    fun parseParticipantEvent(participantEvent: String?): ParticipantEvent? =
        participantEvent?.let { moshi.adapter(ParticipantEvent::class.java).fromJson(it) }

    fun parseParticipant(participant: String?): Participant? =
        participant?.let { moshi.adapter(Participant::class.java).fromJson(it) }

    fun parseParticipantProfile(participantProfile: String?): ParticipantProfile? =
        participantProfile?.let { moshi.adapter(ParticipantProfile::class.java).fromJson(it) }

    /**
     * Unlike its siblings, wraps the adapter in nullSafe, so a JSON literal null yields a null
     * Positions instead of reaching the Positions adapter.
     */
    fun parsePositions(positions: String?): Positions? =
        positions?.let { moshi.adapter(Positions::class.java).nullSafe().fromJson(it) }

    fun parseRace(race: String?): Race? =
        race?.let { moshi.adapter(Race::class.java).fromJson(it) }

    fun parseSports(sports: String?): List<Sport>? =
        sports?.let { moshi.adapter<List<Sport>>(Types.newParameterizedType(List::class.java, Sport::class.java)).fromJson(it) }

    fun formatSports(sports: List<Sport>?): String? =
        sports?.let { moshi.adapter<List<Sport>>(Types.newParameterizedType(List::class.java, Sport::class.java)).toJson(it) }

    /**
     * Reads the type that formatShortcuts writes, so a shortcut list round-trips through these two
     * methods.
     */
    fun parseShortcuts(shortcuts: String?): List<ListShortcut>? =
        shortcuts?.let { moshi.adapter<List<ListShortcut>>(Types.newParameterizedType(List::class.java, ListShortcut::class.java)).fromJson(it) }

    /**
     * Declares both keys and values as String, so input must be a flat JSON object of string
     * values; for example {"a":"b"} gives a one-entry map.
     */
    fun parseStringMap(stringMap: String?): Map<String, String>? =
        stringMap?.let { moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)).fromJson(it) }

    fun parseRaceStats(raceStats: String?): RaceStats? =
        raceStats?.let { moshi.adapter(RaceStats::class.java).fromJson(it) }

    fun parseTimingLoops(timingLoops: String?): List<TimingLoop>? =
        timingLoops?.let { moshi.adapter<List<TimingLoop>>(Types.newParameterizedType(List::class.java, TimingLoop::class.java)).fromJson(it) }

    fun formatTimingLoops(timingLoops: List<TimingLoop>?): String? =
        timingLoops?.let { moshi.adapter<List<TimingLoop>>(Types.newParameterizedType(List::class.java, TimingLoop::class.java)).toJson(it) }

    /**
     * Needs a ZonedDateTime adapter on the Moshi instance, because Moshi will not build one for
     * this platform class by reflection; the input is JSON text, so a quoted string if that
     * adapter reads strings.
     */
    fun parseDateTime(dateTime: String?): ZonedDateTime? =
        dateTime?.let { moshi.adapter(ZonedDateTime::class.java).fromJson(it) }

    /**
     * Returns JSON text, so the result carries whatever quoting the registered adapter writes, and
     * parseDateTime reads it back.
     */
    fun formatDateTime(dateTime: ZonedDateTime?): String? =
        dateTime?.let { moshi.adapter(ZonedDateTime::class.java).toJson(it) }

    /**
     * Emits the bare constant name without JSON quoting, matching what parseRaceState expects.
     */
    fun formatRaceState(state: RaceState?): String? =
        state?.name

    fun formatRaceStats(raceStats: RaceStats?): String? =
        raceStats?.let { moshi.adapter(RaceStats::class.java).toJson(it) }

    /**
     * Writes the same FeatureCollection type that parseMetadata reads.
     */
    fun formatMetadata(metadata: FeatureCollection?): String? =
        metadata?.let { moshi.adapter(FeatureCollection::class.java).toJson(it) }
}
