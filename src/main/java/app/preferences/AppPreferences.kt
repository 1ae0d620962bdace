/*
 * Keeps app settings in one private SharedPreferences file and exposes them as typed values.
 * initialize must run before anything else, because moshi and defaultPreferences are lateinit and
 * would throw if read first. The unit getters fall back to locale-based defaults when nothing is
 * stored, and unitSpeed follows unitDistance. Id lists are stored as semicolon-joined strings, and
 * optional ids use -1 to mean absent. selectedRole reads and writes the entry for selectedEventId
 * in a JSON map of event id to role.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import app.ext.edit
import app.ext.putPair
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature
import nu.veldezo.event_core.global.Feature
import java.util.Locale

object AppPreferences {

    lateinit var moshi: Moshi
    /**
     * Moshi needs this runtime type to adapt the generic map; the boxed Long class is used because
     * a type argument cannot be a primitive.
     */
    private val rolesType = Types.newParameterizedType(
        Map::class.java,
        Long::class.javaObjectType,
        ProfileRole::class.java
    )

    lateinit var defaultPreferences: SharedPreferences

    fun initialize(context: Context, moshi: Moshi) {
        this.moshi = moshi
        // This file name follows the same packageName_preferences pattern that Android's default
        // shared preferences file uses.
        defaultPreferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    }

    var appAppearance: AppAppearance
        get() {
            val settingValue = defaultPreferences.getInt("dark_mode_setting", -1)
            // first throws NoSuchElementException unless some AppAppearance has a matching
            // setting, so an unset key, read as -1, needs an entry whose setting is -1.
            return AppAppearance.values().first { it.setting == settingValue }
        }
        set(value) = defaultPreferences.edit { putInt("dark_mode_setting", value.setting) }

    val unitDistance: UnitDistance
        get() {
            // For example, country "GB" is lowercased to "gb" and gives MILES, while "DE" gives
            // KILOMETERS.
            val defaultUnitDistance = if (Locale.getDefault().country.lowercase() in listOf("us", "gb", "lr", "mm")) {
                UnitDistance.MILES
            } else {
                UnitDistance.KILOMETERS
            }
            val settingValue = defaultPreferences.getString("unit_distance", defaultUnitDistance.name)
            // A stored name that matches no UnitDistance entry makes first throw.
            return UnitDistance.values().first { it.name == settingValue }
        }

    val unitSpeed: UnitSpeed
        get() = UnitSpeed.valueOf(defaultPreferences.getString("unit_speed", null)
            ?: if (unitDistance == UnitDistance.MILES) UnitSpeed.MILES_PER_HOUR.name else UnitSpeed.KILOMETERS_PER_HOUR.name)

    val unitTemperature: UnitTemperature
        get() = UnitTemperature.valueOf(defaultPreferences.getString("unit_temperature", null)
            ?: if (Locale.getDefault().country.lowercase() in listOf("us", "lr", "mm")) UnitTemperature.FAHRENHEIT.name else UnitTemperature.CELSIUS.name)

    fun getEnabledFeatures(): List<Feature> {
        // If the key is unset, every Feature name is joined, so all features count as enabled; a
        // stored empty string yields none.
        val enabledFeatures = defaultPreferences.getString("enabled_features", Feature.values().joinToString(";"))
        return if (enabledFeatures.isNullOrEmpty()) {
            emptyList()
        } else {
            enabledFeatures.split(";").map { Feature.valueOf(it) }
        }
    }

    @JvmStatic
    var lastViewedRanking: Long?
        get() {
            // -1 stands for "not set", so a real id of -1 reads back as null.
            return defaultPreferences.getLong("last_viewed_ranking", -1L).takeIf { it != -1L }
        }
        set(value) {
            defaultPreferences.edit {
                // A null value is written as -1 so that the getter returns null.
                putPair(Pair("last_viewed_ranking", value ?: -1L))
            }
        }

    val newsletterAsked: List<Long>
        get() {
            val storedIds = defaultPreferences.getString("newsletter_asked", null)
            return if (storedIds.isNullOrEmpty()) {
                emptyList()
            } else {
                // Entries that do not parse become -1 instead of failing the whole list.
                storedIds.split(";").map { it.toLongOrNull() ?: -1L }
            }
        }

    /** Records that the user signed up for the active race's newsletter, so that it is not asked for again */
    fun setNewsletterSignupCompleted() {
        // distinct keeps the race id only once when this is called again for the same race.
        val asked = (newsletterAsked + eventapp.ActiveEvent.raceId).distinct()
        defaultPreferences.edit { putString("newsletter_asked", asked.joinToString(";")) }
    }

    var selectedEventId: Long?
        get() {
            return defaultPreferences.getLong("selected_event_id", -1L).takeIf { it != -1L }
        }
        set(value) {
            defaultPreferences.edit {
                putPair(Pair("selected_event_id", value ?: -1L))
            }
        }

    var selectedRole: ProfileRole?
        get() {
            // With no selected event the lookup uses key -1, which the setter never writes.
            return getSelectedRoles()[selectedEventId ?: -1L]
        }
        set(value) {
            // Without a selected event the new role is dropped and nothing is written.
            val eventId = selectedEventId ?: return
            val roles = getSelectedRoles().toMutableMap()
            if (value != null) {
                roles[eventId] = value
            } else {
                roles.remove(eventId)
            }
            defaultPreferences.edit {
                // The whole map is serialized again on every change, replacing the stored JSON.
                putString("selected_roles", moshi.adapter<Map<Long, ProfileRole>>(rolesType).toJson(roles))
            }
        }

    fun getSelectedRoles(): Map<Long, ProfileRole> {
        val storedEventRoles = defaultPreferences.getString("selected_roles", null)
        // If nothing is stored, or fromJson returns null, the result is an empty map.
        return storedEventRoles?.let { moshi.adapter<Map<Long, ProfileRole>>(rolesType).fromJson(it) } ?: emptyMap()
    }

    fun getWelcomeShown(): List<Long> {
        val shownIds = defaultPreferences.getString("welcome_shown", null)
        return if (shownIds.isNullOrEmpty()) {
            return emptyList()
        } else {
            // This uses the same semicolon format as newsletterAsked, and unparsable ids become
            // -1.
            shownIds.split(";").map { it.toLongOrNull() ?: -1L }
        }
    }

    fun getLastViewedRace(): Long? {
        // Uses the same -1 convention as lastViewedRanking for a race that was never viewed.
        return defaultPreferences.getLong("last_viewed_race", -1L).takeIf { it != -1L }
    }

    fun getString(key: String): String? = defaultPreferences.getString(key, null)

    fun saveString(key: String, value: String) = defaultPreferences.edit { putString(key, value) }

    fun saveLong(key: String, value: Long) = defaultPreferences.edit { putLong(key, value) }

    fun markReviewDialogShown() {
        defaultPreferences.edit {
            putPair(Pair("review_dialog_shown", true))
        }
    }
}
