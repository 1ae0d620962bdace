/*
 * Wraps an ImageOverlayType as navigation directions for the global image overlay action, and
 * stores it in the argument Bundle under "type" in a form Android can carry.
 */
package app.imageloader

import android.os.Bundle
import android.os.Parcelable
import com.mylaps.eventapp.westminster.R
import java.io.Serializable
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType
import androidx.navigation.NavDirections

data class ActionGlobalImageOverlayFragment(
  val type: ImageOverlayType
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_imageOverlayFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
    val result = Bundle()
    // The check is on the declared class ImageOverlayType, not on the runtime value. Parcelable
    // wins when the class implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(ImageOverlayType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ImageOverlayType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      // Thrown on every call when neither interface applies.
      throw UnsupportedOperationException(ImageOverlayType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
