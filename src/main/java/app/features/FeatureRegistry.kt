package app.features

import config.FeatureConfig
import nu.veldezo.event_core.global.Feature

/** The features that the active event offers; ActiveEvent replaces them when another event is selected. */
object FeatureRegistry {
    // The list that Feature.isEnabled reads
    val definitionOverrides: MutableList<Feature>
        get() = FeatureConfig.enabledFeatures
}
