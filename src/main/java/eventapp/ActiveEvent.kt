package eventapp

import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.bugsnag.android.Bugsnag
import com.mylaps.eventapp.westminster.R
import app.ext.edit
import app.ext.putPair
import app.features.FeatureRegistry
import app.preferences.AppPreferences
import app.ui.DateFormatter
import nu.veldezo.event_core.data.model.DynamicOverlayData
import nu.veldezo.event_core.data.model.Event

object ActiveEvent {

    lateinit var context: Application
    var appId: Long? = null

    /** Called by the application at start: the context for colours and strings, and the app's id (null: all events). */
    fun initialize(application: Application, appId: Long?) {
        context = application
        this.appId = appId
    }

    val eventLiveData = MutableLiveData<Event?>(null)

    val currentEventLiveData: MutableLiveData<Event?> = eventLiveData

    /** The current event, as the notifications list reads its logo */
    val liveEventData: MutableLiveData<Event?> get() = eventLiveData

    /** The current event as the overview clears it */
    val event: MutableLiveData<Event?> get() = eventLiveData

    // The ID of the current event, or -1 when there is none
    val raceId: Long
        get() = currentEventLiveData.value?.eventId ?: AppPreferences.selectedEventId ?: -1

    /** The ID of the current event under the name the explore screen reads, -1 when there is none */
    val eventId: Long
        get() = raceId

    val eventName: String
        get() = currentEventLiveData.value?.eventName ?: ""

    val isActive: Boolean
        get() = raceId != -1L

    // isActive under the names the screens use, as property and as call
    val hasRace: Boolean
        get() = isActive
    fun hasRace(): Boolean = isActive

    /** The current event's id, null when none is selected. */
    fun currentEventId(): Long? = raceId.takeIf { it != -1L }


    val primaryColor: Int
        get() = eventLiveData.value?.let { event ->
            // Night mode uses the dark variant when the event has one
            val isNightMode = (context.resources.configuration.uiMode and 0x30) == 32
            val color = (if (isNightMode) event.colorPrimaryDark else null) ?: event.colorPrimary
            color?.let { Color.parseColor(it) }
        } ?: ContextCompat.getColor(context, R.color.colorPrimary)

    val primaryColorStateList: ColorStateList
        get() = ColorStateList.valueOf(primaryColor)

    val secondaryColor: Int
        get() = eventLiveData.value?.let { event ->
            // Night mode uses the dark variant when the event has one
            val isNightMode = (context.resources.configuration.uiMode and 0x30) == 32
            val color = (if (isNightMode) event.colorSecondaryDark else null) ?: event.colorSecondary
            color?.let { Color.parseColor(it) }
        } ?: ContextCompat.getColor(context, R.color.colorAccent)

    val secondaryColorStateList: ColorStateList
        get() = ColorStateList.valueOf(secondaryColor)

    // The getter-call form that the components and fragments use (JvmName keeps it apart from the property getters)
    @JvmName("raceIdOf") fun getRaceId(): Long = raceId
    @JvmName("primaryColorOf") fun getPrimaryColor(): Int = primaryColor
    @JvmName("primaryColorStateListOf") fun getPrimaryColorStateList(): ColorStateList = primaryColorStateList
    @JvmName("secondaryColorOf") fun getSecondaryColor(): Int = secondaryColor
    @JvmName("secondaryColorStateListOf") fun getSecondaryColorStateList(): ColorStateList = secondaryColorStateList

    val privacyPolicyUrl: String
        get() = eventLiveData.value?.privacyPolicyUrl ?: context.getString(R.string.privacy_policy_url)

    val termsUrl: String
        get() = eventLiveData.value?.termsConditionsUrl ?: context.getString(R.string.terms_conditions_url)

    val overlayData: DynamicOverlayData
        get() = currentEventLiveData.value?.selfieOverlayType?.data ?: DynamicOverlayData.TracxOverlay


    /**
     * Switches to the given event when its ID differs from the ID of the current event.
     *
     * If the event has the same ID as the event that is already set
     * NOTHING will happen.
     */
    fun selectEvent(event: Event) {
        // Check if the event instance we're trying to set is different from what we already have
        // by checking if the event ID's are different
        if (currentEventLiveData.value?.let { event.eventId != it.eventId } != false) {

            // Different event ID should reset progress
            if (AppPreferences.selectedEventId != event.eventId) {
                // Reset last viewed race and leaderboard
                AppPreferences.defaultPreferences.edit {
                    putPair("last_viewed_race" to -1L)
                }
                AppPreferences.defaultPreferences.edit {
                    putPair("last_viewed_ranking_race" to -1L)
                }
                AppPreferences.lastViewedRanking = null
            }

            // Replace the enabled features with those of the event
            with(FeatureRegistry) {
                definitionOverrides.clear()
                definitionOverrides.addAll(event.features)
            }

            // Store the active event ID in preferences and notify others
            AppPreferences.selectedEventId = event.eventId
            eventLiveData.value = event

            // Bugsnag meta data
            Bugsnag.clearMetadata("Event")
            Bugsnag.addMetadata(
                "Event",
                linkedMapOf(
                    "id" to event.eventId,
                    "name" to event.eventName,
                    "city" to event.city,
                    "country" to event.country.code,
                    "date" to event.dateFrom?.let { DateFormatter.toDateString(it) },
                    "app_id" to appId.toString(),
                )
            )
        }
    }

}
