package app.features

import nu.veldezo.event_core.global.Feature

/** The features that the active event offers; ActiveEvent replaces them when another event is selected. */
object FeatureRegistry {
    val definitionOverrides: MutableList<Feature> = mutableListOf()
}
