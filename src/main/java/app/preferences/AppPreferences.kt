package app.preferences

import android.content.SharedPreferences
import app.ext.edit
import app.ext.putPair
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.global.Feature
import java.util.Locale

object AppPreferences {

    lateinit var moshi: Moshi
    private val rolesType = Types.newParameterizedType(
        Map::class.java,
        Long::class.javaObjectType,
        ProfileRole::class.java
    )

    lateinit var defaultPreferences: SharedPreferences

    fun getAppAppearance(): AppAppearance {
        val settingValue = defaultPreferences.getInt("dark_mode_setting", -1)
        return AppAppearance.values().first { it.setting == settingValue }
    }

    fun getUnitDistance(): UnitDistance {
        val defaultUnitDistance = if (Locale.getDefault().country.lowercase() in listOf("us", "gb", "lr", "mm")) {
            UnitDistance.MILES
        } else {
            UnitDistance.KILOMETERS
        }
        val settingValue = defaultPreferences.getString("unit_distance", defaultUnitDistance.name)
        return UnitDistance.values().first { it.name == settingValue }
    }

    fun getEnabledFeatures(): List<Feature> {
        val enabledFeatures = defaultPreferences.getString("enabled_features", Feature.values().joinToString(";"))
        return if (enabledFeatures.isNullOrEmpty()) {
            emptyList()
        } else {
            enabledFeatures.split(";").map { Feature.valueOf(it) }
        }
    }

    fun getLastViewedRanking(): Long? {
        return defaultPreferences.getLong("last_viewed_ranking", -1L).takeIf { it != -1L }
    }

    fun setLastViewedRanking(value: Long?) {
        defaultPreferences.edit {
            putPair(Pair("last_viewed_ranking", value ?: -1L))
        }
    }

    fun getNewsletterAsked(): List<Long> {
        val storedIds = defaultPreferences.getString("newsletter_asked", null)
        return if (storedIds.isNullOrEmpty()) {
            emptyList()
        } else {
            storedIds.split(";").map { it.toLongOrNull() ?: -1L }
        }
    }

    fun getSelectedEventId(): Long? {
        return defaultPreferences.getLong("selected_event_id", -1L).takeIf { it != -1L }
    }

    fun setSelectedEventId(value: Long?) {
        defaultPreferences.edit {
            putPair(Pair("selected_event_id", value ?: -1L))
        }
    }

    fun getSelectedRole(): ProfileRole? {
        return getSelectedRoles()[getSelectedEventId() ?: -1L]
    }

    fun setSelectedRole(value: ProfileRole?) {
        val eventId = getSelectedEventId() ?: return
        val roles = getSelectedRoles().toMutableMap()
        if (value != null) {
            roles[eventId] = value
        } else {
            roles.remove(eventId)
        }
        defaultPreferences.edit {
            putString("selected_roles", moshi.adapter<Map<Long, ProfileRole>>(rolesType).toJson(roles))
        }
    }

    fun getSelectedRoles(): Map<Long, ProfileRole> {
        val storedEventRoles = defaultPreferences.getString("selected_roles", null)
        return storedEventRoles?.let { moshi.adapter<Map<Long, ProfileRole>>(rolesType).fromJson(it) } ?: emptyMap()
    }

    fun getWelcomeShown(): List<Long> {
        val shownIds = defaultPreferences.getString("welcome_shown", null)
        return if (shownIds.isNullOrEmpty()) {
            return emptyList()
        } else {
            shownIds.split(";").map { it.toLongOrNull() ?: -1L }
        }
    }

    fun markReviewDialogShown() {
        defaultPreferences.edit {
            putPair(Pair("review_dialog_shown", true))
        }
    }
}
