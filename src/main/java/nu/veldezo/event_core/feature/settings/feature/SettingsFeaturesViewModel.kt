/*
 * Holds the feature list for the settings screen: every Feature value except UNKNOWN, fixed at
 * creation.
 */
package nu.veldezo.event_core.feature.settings.feature

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import nu.veldezo.event_core.global.Feature

class SettingsFeaturesViewModel : BaseViewModel() {

    val features = MutableLiveData(
        Feature.values().filterNot { it == Feature.UNKNOWN }.toList()
    )

}
