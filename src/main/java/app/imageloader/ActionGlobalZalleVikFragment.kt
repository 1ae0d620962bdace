package app.imageloader

import android.os.Bundle
import android.os.Parcelable
import com.mylaps.eventapp.westminster.R
import java.io.Serializable
import nu.veldezo.event_core.data.model.EventFilterPreset
import androidx.navigation.NavDirections

/**
 * Навигационное действие к ZalleVikFragment. Аргументы: [filterPreset]
 * ([EventFilterPreset]), [eventId] (по умолчанию `-1`),
 * [requestFocus] — запрашивать ли фокус после открытия карты.
 *
 * Arguments:
 * - [filterPreset] : [EventFilterPreset]? = `null`;
 * - [eventId] : Long = `-1`;
 * - [requestFocus] : Boolean = `false`.
 *
 * @see filterPreset
 * @see eventId
 * @see requestFocus
 */
data class ActionGlobalZalleVikFragment(
    val filterPreset: EventFilterPreset? = null,
    val eventId: Long = -1,
    val requestFocus: Boolean = false
) : NavDirections {

    override fun getActionId(): Int = R.id.action_global_zalleVikFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
            bundle.putParcelable("filterPreset", filterPreset)
        } else if (Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
            bundle.putSerializable("filterPreset", filterPreset as Serializable?)
        }
        bundle.putLong("eventId", eventId)
        bundle.putBoolean("requestFocus", requestFocus)
        return bundle
    }
}
