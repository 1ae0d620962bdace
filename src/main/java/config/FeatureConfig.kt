package config

import app.preferences.AppPreferences
import nu.veldezo.event_core.global.Feature

/** The features an event offers by default, and those the user has enabled. */
object FeatureConfig {

    val defaultFeatures: List<Feature> =
        listOf(Feature.LIVE_TRACKING, Feature.RANKINGS, Feature.GPS_TRACKING, Feature.PROFILE)

    val enabledFeatures: List<Feature>
        get() = AppPreferences.getEnabledFeatures()
}
