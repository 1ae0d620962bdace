package app.repository.coroutines

import eventapp.ActiveEvent
import java.time.ZonedDateTime

/** Marks the participant's current race as stopped */
internal suspend fun ParticipantsRepository.sendGpsStop(
    eventId: Long, gpsStopTimes: Map<String, ZonedDateTime>
) = participantApi.stopParticipant(eventId, ActiveEvent.raceId, gpsStopTimes).also {
    updateParticipant(it)
}
