/*
 * A callable that asks the fragment's activity-shared main view model to update the push token.
 */
package nu.veldezo.event_core.feature.profile

internal class MainLogoutAction(private val fragment: ProfileFragment) : () -> Unit {
  override fun invoke() {
    fragment.mainViewModel.updatePushToken()
  }
}
