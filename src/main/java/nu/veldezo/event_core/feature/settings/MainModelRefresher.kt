package nu.veldezo.event_core.feature.settings

/** Refreshes the activity-wide main view model of the given settings screen. */
class MainModelRefresher(private val fragment: SettingsFragment) : () -> Unit {

    override fun invoke() {
        fragment.mainViewModel.fetchProfile()
    }
}
