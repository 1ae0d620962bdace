/*
 * Supplies a fixed event configuration through ConfigBridge: the event id, key and sport list are
 * constants, package details come from the platform, and the selected event lives in
 * AppPreferences. PackageInfo is fetched lazily and cached. load, loadVersion, loadBuild, refresh
 * and onStart fill it, and onStop drops it. versionCode and versionName must therefore follow one
 * of the loaders, or their !! throws.
 */
package app.eventconfig

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import app.ext.edit
import app.preferences.AppPreferences
import com.mylaps.eventapp.westminster.R
import app.sports.ConfigBridge
import app.di2.Constants
import appcontext.AppContext
import nu.veldezo.event_core.data.model.Sport
import session.AppSession

class DefaultEventConfig : ConfigBridge {
    private var packageInfo: PackageInfo? = null
    private var activeRace: Long? = null

    override fun getActiveRace(): Long? = activeRace

    // -1 is ActiveEvent's id when no event is selected
    override fun setActiveRace(raceId: Long) {
        // For example, setActiveRace(-1) makes getActiveRace() return null, while setActiveRace(7)
        // makes it return 7.
        activeRace = raceId.takeIf { it != -1L }
    }

    override fun getPackageName(): String = AppContext.context.packageName

    @Suppress("DEPRECATION")
    override fun getStoreType(): String? = AppContext.context.packageManager.getInstallerPackageName(getPackageName())

    override fun getEventId(): Long? =
        Constants.DEFAULT_LIMIT

    override fun getEventKey(): String =
        "asics_london_10k"

    override fun getSports(): List<Sport> =
        Sport.entries

    override fun isOrderedByDistance(): Boolean =
        AppContext.context.resources.getBoolean(R.bool.config_events_ordered_by_distance)

    override fun isEnabled(): Boolean =
        true

    /**
     * appId and appName simply reuse getEventId and getEventKey.
     */
    override val appId: Long?
        get() = getEventId()

    override fun appName(): String = getEventKey()

    override val useFirebase: Boolean = true

    // The release stage Bugsnag reports under (EventBaseApplication)
    override val safeEnv: String = "production"

    override fun headerPrefix(): String = "EventApp"

    override fun load() {
        // Fetches only when nothing is cached, so repeated calls are cheap; refresh clears the
        // cache first to force a new lookup.
        if (packageInfo == null) {
            val context = AppContext.context
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        }
    }

    override fun versionCode(): Long = PackageInfoCompat.getLongVersionCode(packageInfo!!)

    /**
     * A null versionName from the platform becomes an empty string.
     */
    override fun versionName(): String = packageInfo!!.versionName.orEmpty()

    override fun loadVersion(): String {
        load()
        return versionName()
    }

    override fun loadBuild(): Long {
        load()
        return versionCode()
    }

    override fun refresh() {
        packageInfo = null
        load()
    }

    // Forgets whether the app holds a single event (the timeline counts the events again); the selected event stays
    override fun reset() {
        AppPreferences.defaultPreferences.edit { remove("is_single_event") }
    }

    override fun onStart() = load()

    override fun onStop() {
        packageInfo = null
    }

    override fun getSelectedId(): String? = AppPreferences.selectedEventId?.toString()

    override fun isLoggedIn(): Boolean = AppSession.loggedIn

    override fun applySingleEventConfig() {
        // isEnabled is always true here, so this always stores getEventId as the selected event.
        if (isEnabled()) AppPreferences.selectedEventId = getEventId()
    }

    override fun onNoEventSelected() = applySingleEventConfig()

    override fun onEventNotFound() = clear()

    /**
     * Unlike reset, this also clears the selected event id.
     */
    override fun clear() {
        AppPreferences.selectedEventId = null
        AppPreferences.defaultPreferences.edit { remove("is_single_event") }
    }
}
