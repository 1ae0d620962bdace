/*
 * Navigation directions from saved events to the filter-map destination, carrying an optional
 * filter preset, an event id that defaults to -1 and a focus flag. getArguments packs these into a
 * Bundle under fixed keys, and equals and hashCode treat two instances with equal fields as equal.
 */
package app.savedevents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R
import java.io.Serializable
import nu.veldezo.event_core.data.model.EventFilterPreset

class ActionSavedEventsToFilterMapArgs(
  public val filterPreset: EventFilterPreset? = null,
  public val eventId: Long = -1,
  public val requestFocus: Boolean = false
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_saved_events_to_zalleVikFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override fun getArguments(): Bundle {
      val result = Bundle()
      // The preset is stored as Parcelable or Serializable, depending on which interface
      // EventFilterPreset implements; if it implements neither, no filterPreset key is written.
      if (Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
        result.putParcelable("filterPreset", this.filterPreset as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
        result.putSerializable("filterPreset", this.filterPreset as Serializable?)
      }
      result.putLong("eventId", this.eventId)
      result.putBoolean("requestFocus", this.requestFocus)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionSavedEventsToFilterMapArgs) return false
    if (filterPreset != other.filterPreset) return false
    if (eventId != other.eventId) return false
    if (requestFocus != other.requestFocus) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = filterPreset?.hashCode() ?: 0
    // Folds the 64-bit id into an Int by XORing its high and low halves, as Long.hashCode does.
    result = 31 * result + (eventId xor (eventId ushr 32)).toInt()
    result = 31 * result + (if (requestFocus) 1 else 0)
    return result
  }

  /**
   * The text names the action rather than this class.
   */
  public override fun toString(): String =
      "ActionSavedEventsToZalleVikFragment(filterPreset=$filterPreset, eventId=$eventId, requestFocus=$requestFocus)"
}
