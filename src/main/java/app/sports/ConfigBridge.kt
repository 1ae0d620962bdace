package app.sports

import nu.veldezo.event_core.data.model.Sport

interface ConfigBridge {

    fun refresh()

    fun reset()

    fun onStart()

    fun onStop()

    fun getSports(): List<Sport>

    /** Whether the app lists events by their distance to the user (the event filter sheet reads it). */
    fun isOrderedByDistance(): Boolean

    fun getSelectedId(): String?

    fun isLoggedIn(): Boolean

    fun getEventId(): Long?

    fun getEventKey(): String

    fun isEnabled(): Boolean

    /** The app's id on the event platform, sent with its requests. */
    val appId: Long?

    /** The app's key, sent to Sport ID with registrations and password resets. */
    fun appName(): String

    val useFirebase: Boolean

    /** The name of the environment the app runs against (production, staging), shown in bug reports. */
    val safeEnv: String

    /** The name in the app's own request headers: X-<prefix>-Version-Code. */
    fun headerPrefix(): String

    /** Reads the installed package's version once. */
    fun load()

    fun versionCode(): Long

    fun versionName(): String

    fun loadVersion(): String

    fun loadBuild(): Long

    /** A single-event app opens its own event. */
    fun applySingleEventConfig()

    fun onNoEventSelected()

    fun onEventNotFound()

    /** Forgets the selected event and whether the app holds a single event. */
    fun clear()

    /** The race whose timeline the app shows (null: none); the review prompt waits while one is set. */
    fun getActiveRace(): Long?

    fun setActiveRace(raceId: Long)

    /** The package name the stores list the app under. */
    fun getPackageName(): String

    /** The package of the store app that installed the app (null: installed otherwise). */
    fun getStoreType(): String?
}
