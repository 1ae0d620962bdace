package tracking

/** What the tracking screens ask of the activity that hosts them. */
interface ActivityCallbacks {
    suspend fun setTracking(isTracking: Boolean)
}
