/*
 * Forwards a clicked position to the holder's onItemClick callback, together with the feature
 * captured when this listener was created.
 */
package app.ui.viewholders

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.global.Feature

class FeatureClickListener(val holder: FeatureViewHolder, val feature: Feature) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(position: Int) {
        holder.onItemClick.invoke(position, feature)
    }
}
