package app.json

import com.squareup.moshi.p_2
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

class EventJsonConverter(
    private val moshi: p_2,
) {
    fun parseRaceState(state: String?): RaceState? =
        state?.let { RaceState.valueOf(it) }

    fun parseEventCategoryCollection(collection: String?): EventCategoryCollection? =
        collection?.let { moshi.a(EventCategoryCollection::class.java).b(it) }

    fun formatEventCategoryCollection(collection: EventCategoryCollection?): String? =
        collection?.let { moshi.a(EventCategoryCollection::class.java).f(it) }

    fun parseEventSettings(settings: String?): EventSettings? =
        settings?.let { moshi.a(EventSettings::class.java).b(it) }

    fun parseEvents(events: String?): List<Event>? =
        events?.let { moshi.b<List<Event>>(Types.newParameterizedType(List::class.java, Event::class.java)).b(it) }

    fun parseMetadata(metadata: String?): FeatureCollection? =
        metadata?.let { moshi.a(FeatureCollection::class.java).b(it) }

    fun parseFeatures(features: String?): List<Feature>? =
        features?.let { moshi.b<List<Feature>>(Types.newParameterizedType(List::class.java, Feature::class.java)).b(it) }

    fun formatFeatures(features: List<Feature>?): String? =
        features?.let { moshi.b<List<Feature>>(Types.newParameterizedType(List::class.java, Feature::class.java)).f(it) }

    fun parseLastPassing(lastPassing: String?): LastPassing? =
        lastPassing?.let { moshi.a(LastPassing::class.java).b(it) }

    fun formatShortcuts(shortcuts: List<ListShortcut>?): String? =
        shortcuts?.let { moshi.b<List<ListShortcut>>(Types.newParameterizedType(List::class.java, ListShortcut::class.java)).f(it) }

    fun parseParticipantEvent(participantEvent: String?): ParticipantEvent? =
        participantEvent?.let { moshi.a(ParticipantEvent::class.java).b(it) }

    fun parseParticipant(participant: String?): Participant? =
        participant?.let { moshi.a(Participant::class.java).b(it) }

    fun parseParticipantProfile(participantProfile: String?): ParticipantProfile? =
        participantProfile?.let { moshi.a(ParticipantProfile::class.java).b(it) }

    fun parsePositions(positions: String?): Positions? =
        positions?.let { moshi.a(Positions::class.java).e().b(it) }

    fun parseRace(race: String?): Race? =
        race?.let { moshi.a(Race::class.java).b(it) }

    fun parseSports(sports: String?): List<Sport>? =
        sports?.let { moshi.b<List<Sport>>(Types.newParameterizedType(List::class.java, Sport::class.java)).b(it) }

    fun formatSports(sports: List<Sport>?): String? =
        sports?.let { moshi.b<List<Sport>>(Types.newParameterizedType(List::class.java, Sport::class.java)).f(it) }

    fun parseShortcuts(shortcuts: String?): List<ListShortcut>? =
        shortcuts?.let { moshi.b<List<ListShortcut>>(Types.newParameterizedType(List::class.java, ListShortcut::class.java)).b(it) }

    fun parseStringMap(stringMap: String?): Map<String, String>? =
        stringMap?.let { moshi.b<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)).b(it) }

    fun parseRaceStats(raceStats: String?): RaceStats? =
        raceStats?.let { moshi.a(RaceStats::class.java).b(it) }

    fun parseTimingLoops(timingLoops: String?): List<TimingLoop>? =
        timingLoops?.let { moshi.b<List<TimingLoop>>(Types.newParameterizedType(List::class.java, TimingLoop::class.java)).b(it) }

    fun formatTimingLoops(timingLoops: List<TimingLoop>?): String? =
        timingLoops?.let { moshi.b<List<TimingLoop>>(Types.newParameterizedType(List::class.java, TimingLoop::class.java)).f(it) }

    fun parseDateTime(dateTime: String?): ZonedDateTime? =
        dateTime?.let { moshi.a(ZonedDateTime::class.java).b(it) }

    fun formatDateTime(dateTime: ZonedDateTime?): String? =
        dateTime?.let { moshi.a(ZonedDateTime::class.java).f(it) }
}
