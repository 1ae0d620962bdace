package nu.veldezo.event_core.feature.settings.feature

import androidx.core.content.edit
import features.FeatureState
import nu.veldezo.event_core.global.Feature
import prefs.Preferences

/**
 * Flips a feature: an enabled one is taken out of the stored and active features,
 * a disabled one is added to both.
 */
object FeatureToggler : (Feature) -> Unit {

    override fun invoke(feature: Feature) {
        if (feature.isEnabled) {
            if (Preferences.enabledFeatures.contains(feature)) {
                val list = Preferences.enabledFeatures.toMutableList()
                list.remove(feature)
                Preferences.defaultPreferences.edit {
                    putString("enabled_features", list.joinToString(";"))
                }
            }
            FeatureState.activeFeatures.remove(feature)
        } else {
            if (!Preferences.enabledFeatures.contains(feature)) {
                val list = Preferences.enabledFeatures.toMutableList()
                list.add(feature)
                Preferences.defaultPreferences.edit {
                    putString("enabled_features", list.joinToString(";"))
                }
            }
            FeatureState.activeFeatures.add(feature)
        }
    }
}
