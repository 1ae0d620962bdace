/*
 * Forwards a clicked position to the holder's onItemClick callback, together with the captured
 * unit's unitType.
 */
package app.ui.viewholders

import kotlin.jvm.internal.Lambda
import app.event.cache.EventUnit

class ItemClickListener(val holder: ItemViewHolder, val value: EventUnit) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(position: Int) {
        holder.onItemClick.invoke(position, value.unitType)
    }
}
