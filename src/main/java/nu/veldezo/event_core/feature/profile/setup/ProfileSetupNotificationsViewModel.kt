/*
 * Holds notification settings as a map from setting key to on/off flag, exposed read-only through
 * settings while mutableSettings stays writable.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

class ProfileSetupNotificationsViewModel : BaseViewModel() {
    val mutableSettings = MutableLiveData<Map<String, Boolean>>()
    val settings: LiveData<Map<String, Boolean>> = mutableSettings
}
