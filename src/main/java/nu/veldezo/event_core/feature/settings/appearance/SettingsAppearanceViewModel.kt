/*
 * Exposes the stored app appearance as LiveData, seeded once from AppPreferences when the
 * ViewModel is created.
 */
package nu.veldezo.event_core.feature.settings.appearance

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.preferences.AppPreferences

class SettingsAppearanceViewModel : BaseViewModel() {
    private val mutableAppearance = MutableLiveData(AppPreferences.appAppearance)
    val appearance = mutableAppearance
}
