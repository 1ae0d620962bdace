package app.tracking

/**
 * Data model for GPS tracking information.
 *
 * @property participantId The id of the participant
 * @property raceId The id of the race
 */
data class GpsTrackingData(val participantId: Long, val raceId: Long)
