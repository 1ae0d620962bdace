package config

import app.preferences.AppPreferences
import nu.veldezo.event_core.global.Feature

/** The features an event offers by default, and those that are on now. */
object FeatureConfig {

    val defaultFeatures: List<Feature> =
        listOf(Feature.LIVE_TRACKING, Feature.RANKINGS, Feature.GPS_TRACKING, Feature.PROFILE)

    /** Starts as the features the user has enabled; the selected event's features replace them. */
    val enabledFeatures: MutableList<Feature> by lazy { AppPreferences.getEnabledFeatures().toMutableList() }
}
