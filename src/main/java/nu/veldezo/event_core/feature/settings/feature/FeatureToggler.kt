/*
 * Switches one feature on or off in both the saved preference and FeatureConfig.enabledFeatures;
 * the preference is written only when membership changes, the in-memory collection always.
 */
package nu.veldezo.event_core.feature.settings.feature

import androidx.core.content.edit
import config.FeatureConfig
import nu.veldezo.event_core.global.Feature
import app.preferences.AppPreferences as Preferences

/**
 * Flips a feature: an enabled one is taken out of the stored and active features,
 * a disabled one is added to both.
 */
object FeatureToggler : (Feature) -> Unit {

    override fun invoke(feature: Feature) {
        // Direction comes from feature.isEnabled; the stored list only decides whether a write is
        // needed.
        if (feature.isEnabled) {
            if (Preferences.getEnabledFeatures().contains(feature)) {
                val list = Preferences.getEnabledFeatures().toMutableList()
                list.remove(feature)
                Preferences.defaultPreferences.edit {
                    // The whole list is saved as one ';'-joined string, so stored A;B minus B
                    // becomes A.
                    putString("enabled_features", list.joinToString(";"))
                }
            }
            FeatureConfig.enabledFeatures.remove(feature)
        } else {
            if (!Preferences.getEnabledFeatures().contains(feature)) {
                val list = Preferences.getEnabledFeatures().toMutableList()
                list.add(feature)
                Preferences.defaultPreferences.edit {
                    putString("enabled_features", list.joinToString(";"))
                }
            }
            FeatureConfig.enabledFeatures.add(feature)
        }
    }
}
