/*
 * Reads and writes any Notification by its "category" string, and hands the rest of the object to
 * the adapter for the matching subclass. Both methods only forward to one delegate, which is built
 * once from the given Moshi.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
    /**
     * The factory's create returns a loosely typed adapter, hence the cast. No default subtype is
     * set, so reading fails on a missing category or one that is not among these six labels.
     */
    @Suppress("UNCHECKED_CAST")
    private val delegate = PolymorphicJsonAdapterFactory.of(Notification::class.java, "category")
        .withSubtype(Notification.Article::class.java, "article")
        .withSubtype(Notification.General::class.java, "general")
        .withSubtype(Notification.OfficialResults::class.java, "official_results")
        .withSubtype(Notification.ParticipantFinished::class.java, "participant_finished")
        .withSubtype(Notification.ParticipantPassed::class.java, "participant_passed")
        .withSubtype(Notification.ParticipantStarted::class.java, "participant_started")
        .create(Notification::class.java, setOf(), moshi) as JsonAdapter<Notification>

    override fun fromJson(reader: JsonReader): Notification? {
        return delegate.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: Notification?) {
        delegate.toJson(writer, value)
    }
}
