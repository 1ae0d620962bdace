/*
 * Room access to the event table by id. Batch saves loop through saveEvent inside one transaction,
 * so a failure part way leaves none of the batch written.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.data.model.EventUpdate
import nu.veldezo.event_core.data.model.Event

@Dao
interface EventDataSource {
    /**
     * Emits again whenever the event table changes, not only when this row does.
     */
    @Query("SELECT * FROM event WHERE id = :id")
    fun observeById(id: Long): LiveData<Event>

    @Query("SELECT * FROM event WHERE id = :id")
    suspend fun getById(id: Long): Event?

    @Update(entity = Event::class)
    suspend fun update(eventUpdate: EventUpdate)

    /**
     * saveEvent calls this only when no row has the id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: Event)

    @Query("DELETE FROM event WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Wrapping the loop makes all the saves one transaction; the nested transaction of each
     * saveEvent joins it.
     */
    @Transaction
    suspend fun saveAll(events: List<Event>) {
        events.forEach { saveEvent(it) }
    }

    // Updates the stored event when it already exists (keeping what only the app stores), otherwise inserts it
    @Transaction
    suspend fun saveEvent(event: Event) {
        // Chooses the path by a fresh read: an event already stored under this eventId takes the
        // update path, and an unknown one is inserted whole.
        if (getById(event.eventId) != null) {
            // The update finds the row by EventUpdate's id and writes only the fields listed here,
            // so any column that EventUpdate lacks keeps its stored value.
            update(
                EventUpdate(
                    id = event.eventId,
                    name = event.eventName,
                    imageUrl = event.imageUrl,
                    logoUrl = event.logoUrl,
                    timelineWelcomeImageUrl = event.timelineWelcomeImageUrl,
                    timelineWelcomeTitle = event.timelineWelcomeTitle,
                    timelineWelcomeText = event.timelineWelcomeText,
                    trackingImageUrl = event.trackingImageUrl,
                    liveTrackingTitle = event.liveTrackingTitle,
                    liveTrackingText = event.liveTrackingText,
                    dateFrom = event.dateFrom,
                    colorPrimary = event.colorPrimary,
                    colorSecondary = event.colorSecondary,
                    city = event.city,
                    country = event.country,
                    latitude = event.latitude,
                    longitude = event.longitude,
                    description = event.description,
                    allSports = event.allSports,
                    state = event.state,
                    isFavorite = event.isFavorite,
                    privacyPolicyUrl = event.privacyPolicyUrl,
                    termsConditionsUrl = event.termsConditionsUrl,
                    selfieOverlayType = event.selfieOverlayType,
                    features = event.features,
                )
            )
        } else {
            insert(event)
        }
    }
}
