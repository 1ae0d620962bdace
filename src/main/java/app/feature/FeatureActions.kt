package app.feature

import android.view.View
import extensions.applyForFeature
import nu.veldezo.event_core.global.Feature

/** Runs [action] on a click while all [features] are enabled; with [applyVisibility] the view shows only then. */
fun View.bindFeatureAction(features: Array<Feature>, applyVisibility: Boolean, action: () -> Unit) =
    applyForFeature(features, applyVisibility) { setOnClickListener { action() } }
