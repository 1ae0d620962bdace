package extensions

import android.view.View
import androidx.core.view.isVisible
import nu.veldezo.event_core.global.Feature

/**
 * Runs [block] on the view when all [features] are enabled; with [applyVisibility] the view is shown only then.
 */
fun <T : View> T.applyForFeature(features: Array<Feature>, applyVisibility: Boolean = false, block: T.() -> Unit) {
    val enabled = features.all { it.isEnabled }
    if (applyVisibility) isVisible = enabled
    if (enabled) block()
}

@JvmName("applyForFeatures")
fun <T : View> T.applyForFeature(vararg features: Feature, applyVisibility: Boolean = false, block: T.() -> Unit) =
    applyForFeature(arrayOf(*features), applyVisibility, block)
